/*
 * Gson-mapped postal location with an optional coordinate that builds display strings from its
 * address parts. getTextFull joins the overridable primary text (the city) with the secondary text
 * (street plus number), so a subclass that overrides makePrimaryText or makeSecondaryText also
 * changes the full text. The deprecated title is either stored explicitly or, while it is null,
 * computed on each getTitle call. Getters pass raw fields through ModelUtil.nonNull, while equals,
 * hashCode and toString work on the raw fields, including title.
 */
package org.syvirel.base.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import org.syvirel.base.data.types.SyvirelExtendedWaypointType;
import org.syvirel.location.GeoCoordinate;
import org.syvirel.util.StringUtils;

public class SyvirelLocation extends SyvirelBase implements Cloneable
{
    private static final long serialVersionUID = 878807548449432530L;
    /**
     * Once setTitle stores a value here, it no longer follows later address changes, because
     * getTitle only falls back to computed text while this field is null.
     */
    @SerializedName("title")
    @Deprecated
    protected String title;
    /**
     * Latitude and longitude are boxed so either can be absent; getCoordinate needs both of them.
     */
    @SerializedName("lat")
    private Double latitude;
    @SerializedName("lng")
    private Double longitude;
    @SerializedName("country")
    private String country;
    @SerializedName("county")
    private String county;
    @SerializedName("city")
    private String city;
    @SerializedName("postcode")
    private String postcode;
    @SerializedName("street")
    private String street;
    @SerializedName("street_number")
    private String streetNumber;

    @NonNull
    public String getTextFull()
    {
        // Built from the overridable make methods rather than the fields, so a subclass override
        // also reaches this text and getTitle's fallback.
        return StringUtils.join(", ", StringUtils.listIfNotEmpty(makePrimaryText(), makeSecondaryText()));
    }

    @NonNull
    public String getTextPrimary()
    {
        return makePrimaryText();
    }

    /**
     * Hook for subclasses; the base version is the city alone.
     */
    @NonNull
    protected String makePrimaryText() {
        return getCity();
    }

    @NonNull
    public String getTextSecondary()
    {
        return makeSecondaryText();
    }

    @NonNull
    protected String makeSecondaryText()
    {
        // Without a street the number is dropped as well, so a lone street number never shows.
        if (StringUtils.isEmpty(street)) return "";
        else return StringUtils.join(" ", StringUtils.listIfNotEmpty(street, streetNumber));
    }

    /**
     * Helper to create a fully text copy of the location.
     *
     * @return Single-line, comma-separated text
     */
    public String createTitleText()
    {
        // Repeats the street-plus-number rule of makeSecondaryText directly on the field, so
        // subclass overrides of the make methods do not affect the title text.
        final String streetPortion = (StringUtils.isEmpty(street) ? "" : StringUtils.join(" ", StringUtils.listIfNotEmpty(street, streetNumber)));

        // The street part comes first, then postcode and city joined by a space, which is the
        // reverse of getTextFull's city-first order; country and county are not part of the
        // result.
        return StringUtils.join(", ", StringUtils.listIfNotEmpty(streetPortion, StringUtils.join(" ", StringUtils.listIfNotEmpty(getPostcode(), getCity()))));
    }

    public void setTitle(String title)
    {
        // An empty or null argument does not clear the title; it stores a snapshot of
        // createTitleText, so getTitle then returns that snapshot rather than the live
        // getTextFull.
        if (StringUtils.isEmpty(title)) this.title = createTitleText();
        else this.title = title;
    }

    public @NonNull String getTitle()
    {
        // Null means no stored title, so the text is recomputed from the current fields on each
        // call.
        if (title == null) return getTextFull();
        else return title;
    }

    public @Nullable GeoCoordinate getCoordinate()
    {
        // A half-set coordinate counts as no coordinate; a new GeoCoordinate is built on every
        // call and is not held by this location.
        if (latitude == null || longitude == null) return null;
        else return new GeoCoordinate(latitude, longitude);
    }

    public void setCoordinate(GeoCoordinate coordinate)
    {
        // Null clears both halves together, so this setter never leaves only one of them set.
        if (coordinate == null)
        {
            this.latitude = null;
            this.longitude = null;
            return;
        }
        this.latitude = coordinate.getLatitude();
        this.longitude = coordinate.getLongitude();
    }

    public @NonNull String getCountry()
    {
        return ModelUtil.nonNull(country);
    }

    public void setCountry(String country)
    {
        this.country = country;
    }

    public @NonNull String getCounty()
    {
        return ModelUtil.nonNull(county);
    }

    public void setCounty(String county)
    {
        this.county = county;
    }

    public @NonNull String getCity()
    {
        return ModelUtil.nonNull(city);
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public @NonNull String getPostcode()
    {
        return ModelUtil.nonNull(postcode);
    }

    public void setPostcode(String postcode)
    {
        this.postcode = postcode;
    }

    public @NonNull String getStreet()
    {
        return ModelUtil.nonNull(street);
    }

    public void setStreet(String street)
    {
        this.street = street;
    }

    public @NonNull String getStreetNumber()
    {
        return ModelUtil.nonNull(streetNumber);
    }

    public void setStreetNumber(String streetNumber)
    {
        this.streetNumber = streetNumber;
    }

    @Override
    public String toString()
    {
        return "SyvirelLocation [super=" + super.toString() + ", title=" + title + ", latitude=" + latitude
                + ", longitude=" + longitude + ", country=" + country + ", county=" + county + ", city=" + city
                + ", postcode=" + postcode + ", street=" + street + ", streetNumber=" + streetNumber + "]";
    }

    @Override
    public int hashCode()
    {
        final int prime = 31;
        // Starts from the superclass hash and mixes in every field that equals compares, including
        // title, so equal locations hash alike.
        int result = super.hashCode();
        result = prime * result + ((city == null) ? 0 : city.hashCode());
        result = prime * result + ((country == null) ? 0 : country.hashCode());
        result = prime * result + ((county == null) ? 0 : county.hashCode());
        result = prime * result + ((latitude == null) ? 0 : latitude.hashCode());
        result = prime * result + ((longitude == null) ? 0 : longitude.hashCode());
        result = prime * result + ((postcode == null) ? 0 : postcode.hashCode());
        result = prime * result + ((street == null) ? 0 : street.hashCode());
        result = prime * result + ((streetNumber == null) ? 0 : streetNumber.hashCode());
        result = prime * result + ((title == null) ? 0 : title.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj) return true;
        if (!super.equals(obj)) return false;
        // Exact class match, so a subclass such as SyvirelOneTimeEvent never equals a plain
        // SyvirelLocation with the same fields.
        if (getClass() != obj.getClass()) return false;

        SyvirelLocation other = (SyvirelLocation) obj;

        // Fields are compared raw, not through the getters, so a null field and an empty one count
        // as different here.
        if (city == null)
        {
            if (other.city != null) return false;
        }
        else if (!city.equals(other.city))
        {
            return false;
        }
        if (country == null)
        {
            if (other.country != null) return false;
        }
        else if (!country.equals(other.country))
        {
            return false;
        }
        if (county == null)
        {
            if (other.county != null) return false;
        }
        else if (!county.equals(other.county))
        {
            return false;
        }
        // Double.equals compares bit patterns, so 0.0 and -0.0 differ while two NaN values are
        // equal.
        if (latitude == null)
        {
            if (other.latitude != null) return false;
        }
        else if (!latitude.equals(other.latitude))
        {
            return false;
        }
        if (longitude == null)
        {
            if (other.longitude != null) return false;
        }
        else if (!longitude.equals(other.longitude))
        {
            return false;
        }
        if (postcode == null)
        {
            if (other.postcode != null) return false;
        }
        else if (!postcode.equals(other.postcode))
        {
            return false;
        }
        if (street == null)
        {
            if (other.street != null) return false;
        }
        else if (!street.equals(other.street))
        {
            return false;
        }
        if (streetNumber == null)
        {
            if (other.streetNumber != null) return false;
        }
        else if (!streetNumber.equals(other.streetNumber))
        {
            return false;
        }
        // Title takes part, so two locations with the same address differ when only one of them
        // has a stored title.
        if (title == null)
        {
            if (other.title != null) return false;
        }
        else if (!title.equals(other.title))
        {
            return false;
        }
        return true;
    }

    public SyvirelExtendedWaypointType getExtendedTypeForDriver(String driverId)
    {
        // The base class reports Unknown whatever driverId is given.
        return SyvirelExtendedWaypointType.Unknown;
    }
}
