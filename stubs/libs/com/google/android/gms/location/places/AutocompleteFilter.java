// Stand-in for Google Play services' Places API AutocompleteFilter: restricts predictions to a
// country and/or a kind of place (Place.TYPE_* of the stand-in table, 0 = any).
package com.google.android.gms.location.places;

import android.support.annotation.Nullable;

public final class AutocompleteFilter {

    @Nullable private final String country;
    private final int typeFilter;

    private AutocompleteFilter(@Nullable String country, int typeFilter) {
        this.country = country;
        this.typeFilter = typeFilter;
    }

    @Nullable
    public String getCountry() {
        return country;
    }

    public int getTypeFilter() {
        return typeFilter;
    }

    public static final class Builder {

        private String country;
        private int typeFilter;

        public Builder setCountry(String countryCode) {
            this.country = countryCode;
            return this;
        }

        public Builder setTypeFilter(int typeFilter) {
            this.typeFilter = typeFilter;
            return this;
        }

        public AutocompleteFilter build() {
            return new AutocompleteFilter(country, typeFilter);
        }
    }
}
