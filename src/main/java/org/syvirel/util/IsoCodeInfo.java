/*
 * Pairs an ISO 3166 country code with its calling code, and builds the list of all known pairs
 * once from the packed COUNTRIES text. getList parses and sorts that list lazily under the class
 * lock and caches it in the static field. findEntry searches the list by ISO code, and the display
 * methods name a country from the platform's Locale data. Instances travel between components as
 * Parcelables, written and read field by field in the same order.
 */
package org.syvirel.util;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * A country for phone numbers: its ISO 3166 code (e.g. "DE") and its calling code (e.g. 49).
 * Equal when both match.
 */
public class IsoCodeInfo implements Parcelable {

    /**
     * ISO code followed by calling code, comma separated.
     */
    private static final String COUNTRIES = "AD376,AE971,AF93,AG1,AI1,AL355,AM374,AO244,AR54,AS1,AT43,AU61,"
            + "AW297,AZ994,BA387,BB1,BD880,BE32,BF226,BG359,BH973,BI257,BJ229,BM1,BN673,BO591,BR55,BS1,BT975,"
            + "BW267,BY375,BZ501,CA1,CD243,CF236,CG242,CH41,CI225,CL56,CM237,CN86,CO57,CR506,CU53,CV238,CY357,"
            + "CZ420,DE49,DJ253,DK45,DM1,DO1,DZ213,EC593,EE372,EG20,ER291,ES34,ET251,FI358,FJ679,FO298,FR33,"
            + "GA241,GB44,GD1,GE995,GH233,GI350,GL299,GM220,GN224,GQ240,GR30,GT502,GU1,GW245,GY592,HK852,HN504,"
            + "HR385,HT509,HU36,ID62,IE353,IL972,IN91,IQ964,IR98,IS354,IT39,JM1,JO962,JP81,KE254,KG996,KH855,"
            + "KM269,KN1,KR82,KW965,KY1,KZ7,LA856,LB961,LC1,LI423,LK94,LR231,LS266,LT370,LU352,LV371,LY218,"
            + "MA212,MC377,MD373,ME382,MG261,MK389,ML223,MM95,MN976,MO853,MR222,MT356,MU230,MV960,MW265,MX52,"
            + "MY60,MZ258,NA264,NE227,NG234,NI505,NL31,NO47,NP977,NZ64,OM968,PA507,PE51,PG675,PH63,PK92,PL48,"
            + "PR1,PS970,PT351,PY595,QA974,RO40,RS381,RU7,RW250,SA966,SC248,SD249,SE46,SG65,SI386,SK421,SL232,"
            + "SM378,SN221,SO252,SR597,SV503,SY963,SZ268,TD235,TG228,TH66,TJ992,TM993,TN216,TR90,TT1,TW886,"
            + "TZ255,UA380,UG256,US1,UY598,UZ998,VA39,VC1,VE58,VG1,VI1,VN84,XK383,YE967,ZA27,ZM260,ZW263";

    /**
     * Null until the first getList call, then the sorted unmodifiable list; read and written only
     * inside the synchronized getList.
     */
    private static List<IsoCodeInfo> list;

    private final String isoCode;
    private final int localAreaDigits;

    public IsoCodeInfo(@NonNull String isoCode, int localAreaDigits) {
        // Upper-cased with Locale.US so casing never depends on the device language (for example
        // the Turkish dotless i); "de" is stored as "DE".
        this.isoCode = isoCode.toUpperCase(Locale.US);
        this.localAreaDigits = localAreaDigits;
    }

    /**
     * All known countries, sorted by their name in the default locale. The list is shared and
     * unmodifiable.
     */
    public static synchronized List<IsoCodeInfo> getList() {
        if (list == null) {
            final List<IsoCodeInfo> result = new ArrayList<>();
            // Each entry is two letters followed by digits: "DE49" gives code "DE" and calling
            // code 49. Several entries share a calling code, such as 1, so the calling code alone
            // does not identify a country.
            for (String entry : COUNTRIES.split(",")) {
                result.add(new IsoCodeInfo(entry.substring(0, 2), Integer.parseInt(entry.substring(2))));
            }
            // The order is fixed by the default locale at the first call; a later change of locale
            // does not resort the cached list.
            final Locale locale = Locale.getDefault();
            Collections.sort(result, new Comparator<IsoCodeInfo>() {
                @Override
                public int compare(IsoCodeInfo a, IsoCodeInfo b) {
                    return a.getCountryName(locale).compareToIgnoreCase(b.getCountryName(locale));
                }
            });
            list = Collections.unmodifiableList(result);
        }
        return list;
    }

    /**
     * The entry for an ISO code in any case (a SIM reports e.g. "de"); null when unknown or empty.
     */
    @Nullable
    public static IsoCodeInfo findEntry(@Nullable String isoCode) {
        if (isoCode == null || isoCode.isEmpty()) {
            return null;
        }
        for (IsoCodeInfo info : getList()) {
            // The argument is trimmed on each comparison, so " de " finds DE; text made only of
            // spaces passes the empty check above but then matches nothing and gives null.
            if (info.isoCode.equalsIgnoreCase(isoCode.trim())) {
                return info;
            }
        }
        return null;
    }

    public int getLocalAreaDigits() {
        return localAreaDigits;
    }

    /**
     * E.g. "+49".
     */
    public String getDisplayedLocalAreaCode(Context context) {
        return "+" + localAreaDigits;
    }

    /**
     * E.g. "Germany (+49)", the country named in the context's language.
     */
    public String getDisplayedFullText(Context context) {
        final Locale locale = context.getResources().getConfiguration().locale;
        return getCountryName(locale) + " (" + getDisplayedLocalAreaCode(context) + ")";
    }

    private String getCountryName(Locale locale) {
        final String name = new Locale("", isoCode).getDisplayCountry(locale != null ? locale : Locale.getDefault());
        // When the platform gives no display name, the ISO code itself is returned, so sorting and
        // display never see an empty name.
        return name == null || name.isEmpty() ? isoCode : name;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IsoCodeInfo)) {
            return false;
        }
        final IsoCodeInfo other = (IsoCodeInfo) o;
        return localAreaDigits == other.localAreaDigits && isoCode.equals(other.isoCode);
    }

    @Override
    public int hashCode() {
        return 31 * isoCode.hashCode() + localAreaDigits;
    }

    @Override
    public String toString() {
        return isoCode + " +" + localAreaDigits;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(isoCode);
        dest.writeInt(localAreaDigits);
    }

    public static final Creator<IsoCodeInfo> CREATOR = new Creator<IsoCodeInfo>() {
        @Override
        public IsoCodeInfo createFromParcel(Parcel source) {
            // Reads in the order writeToParcel writes, string then int; the constructor
            // upper-cases the code again, which leaves an upper-case code unchanged.
            return new IsoCodeInfo(source.readString(), source.readInt());
        }

        @Override
        public IsoCodeInfo[] newArray(int size) {
            return new IsoCodeInfo[size];
        }
    };
}
