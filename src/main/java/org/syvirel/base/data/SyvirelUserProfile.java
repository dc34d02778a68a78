/*
 * A Gson-mapped user profile exchanged with a REST API as JSON. Fields hold the raw JSON values,
 * mostly boxed and nullable, and the getters turn missing values into defaults (empty string,
 * Unknown gender, primitive booleans), though some getters still return null. Write-side flags
 * such as deleteAvatar and deleteResidence are set through setters so that a serialized request
 * can ask the server to remove data. Address parts are kept as flat fields and regrouped into a
 * SyvirelLocation by getHomeLocation and setHomeLocation. The nested ItemParser and
 * CollectionParser wrap profiles under a "profile" or "users" key for parsing and sending.
 */
package org.syvirel.base.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

import org.syvirel.location.GeoCoordinate;
import org.syvirel.preferences.SelectedUserType;
import org.syvirel.util.time.DayDate;
import org.syvirel.util.time.RawDate;

/**
 * Overrides the avatar hooks of SyvirelAvatarContainer, and toString reads the inherited avatars
 * field, so changes to the superclass's avatar contract affect this class.
 */
public class SyvirelUserProfile extends SyvirelAvatarContainer {

    /**
     * Fixed so that Java serialization of stored instances stays readable across builds; changing
     * it makes earlier serialized profiles fail to deserialize.
     */
    private static final long serialVersionUID = 5277806868914173510L;

    // Basic user data

    @SerializedName("firstname")
    private String firstname; // nullable

    @SerializedName("lastname")
    private String lastname; // nullable

    @SerializedName("age")
    private Integer age; // Nullable

    @SerializedName("gender")
    private SyvirelUserGender gender; // nullable

    /**
     * Stored as a DayDate and converted to and from java.util.Date only in getBirthdate and
     * setBirthdate.
     */
    @SerializedName("dateofbirth")
    private DayDate birthdate; // Nullable

    @SerializedName("phone_number")
    private String phoneNumber; // Nullable

    @SerializedName("phone_number_verified")
    private Boolean phoneNumberVerified; // Nullable

    /**
     * Kept raw as received; getLastSeenAt converts it to a Date in the local timezone on each
     * call.
     */
    @SerializedName("last_seen_at")
    private RawDate lastSeenAtRaw; // Nullable

    @SerializedName("currency")
    private String currency; // nullable

    @SerializedName("last_offer_price")
    private Integer lastOfferPrice; // Nullable

    /**
     * The JSON key is the singular "statistic" while the field is plural, so renaming the field
     * needs no change to the key, but the key must match the server.
     */
    @SerializedName("statistic")
    private SyvirelUserStatistics statistics;

    // Avatar data

    @SerializedName("avatar_data_uri")
    private String avatarDataUri; // nullable

    // Contact data

    @SerializedName("has_common_contacts")
    private Boolean hasCommonContacts; // Nullable! Read only!

    /**
     * This and the following contact and avatar flags come from the server; the class exposes
     * getters for them but no setters.
     */
    @SerializedName("has_common_groups")
    private Boolean hasCommonGroups; // Nullable! Read only!

    @SerializedName("is_contact")
    private Boolean contact; // Nullable! Read only!

    @SerializedName("is_requested_contact")
    private Boolean requestedContact; // Nullable! Read only!

    @SerializedName("is_requesting_contact")
    private Boolean requestingContact; // Nullable! Read only!

    @SerializedName("avatar_processing")
    private Boolean avatarProcessing; // Nullable!

    @SerializedName("uploaded_custom_avatar")
    private Boolean customAvatar; // Nullable! Read only!

    // Misc

    @SerializedName("confirmed")
    private Boolean confirmed; // Nullable!

    // Location data

    @SerializedName("residence")
    private String residence; // Nullable

    /**
     * latitude and longitude are written together through setCoordinate, which keeps the
     * both-or-none rule; getCoordinate treats either one missing as no coordinate.
     */
    @SerializedName("lat")
    private Double latitude; // Nullable; Both or none set!

    @SerializedName("lng")
    private Double longitude; // Nullable; Both or none set!

    @SerializedName("country")
    private String country; // Nullable

    @SerializedName("county")
    private String county; // Nullable

    @SerializedName("city")
    private String city; // Nullable

    @SerializedName("street")
    private String street; // Nullable

    @SerializedName("street_number")
    private String streetNumber; // Nullable

    @SerializedName("postcode")
    private String postcode; // Nullable

    // Contact data

    @NonNull
    public String getAboutMe() {
        // The aboutMe field is declared below its accessors; Gson maps it by its annotation, so
        // its position in the class does not matter.
        return ModelUtil.nonNull(this.aboutMe);
    }

    public void setAboutMe(final String aboutMe) {
        this.aboutMe = aboutMe;
    }

    @SerializedName("about_me")
    private String aboutMe; // Nullable

    @SerializedName("email")
    private String email; // Nullable

    @SerializedName("selected_user_type")
    private SelectedUserType selectedUserType; // nullable

    // Helper fields

    @SerializedName("mobile_device")
    private SyvirelDeviceInfo mobileDevice; // Nullable

    // Remove properties

    @SerializedName("delete_residence")
    private Boolean deleteResidence; // Nullable

    /**
     * Set only by setAvatarForUpload, which always writes true or false, so after any upload call
     * the flag is never null.
     */
    @SerializedName("delete_avatar")
    private Boolean deleteAvatar; // Nullable

    /**
     * Alias that returns the first name only, never the full name, and inherits the empty-string
     * default of getFirstname.
     */
    public String getName() {
        return getFirstname();
    }

    @NonNull
    public String getFirstname() {
        // A missing first name is reported as an empty string so callers can concatenate or
        // measure it without null checks.
        if (this.firstname == null) {
            return "";
        }
        return this.firstname;
    }

    public void setFirstname(final String firstname) {
        this.firstname = firstname;
    }

    @NonNull
    public String getLastname() {
        if (this.lastname == null) {
            return "";
        }
        return this.lastname;
    }

    public void setLastname(final String lastname) {
        this.lastname = lastname;
    }

    public Integer getAge() {
        return this.age;
    }

    public void setAge(final Integer age) {
        this.age = age;
    }

    @NonNull
    public SyvirelUserGender getGender() {
        // A missing or unmapped gender falls back to Unknown rather than null.
        if (this.gender == null) {
            return SyvirelUserGender.Unknown;
        }
        return this.gender;
    }

    public void setGender(final SyvirelUserGender gender) {
        this.gender = gender;
    }

    public Date getBirthdate() {
        if (this.birthdate != null) {
            return this.birthdate.getDate();
        }
        return null;
    }

    public void setBirthdate(final Date value) {
        // A null Date clears the stored birthdate instead of wrapping null in a DayDate.
        if (value == null) {
            this.birthdate = null;
        } else {
            this.birthdate = new DayDate(value);
        }
    }

    public String getPhoneNumber() {
        return this.phoneNumber;
    }

    public void setPhoneNumber(final String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public boolean isPhoneNumberVerified() {
        // Null means the server never reported the flag, and that case counts as unverified.
        return this.phoneNumberVerified != null && this.phoneNumberVerified;
    }

    public void setPhoneNumberVerified(final boolean phoneNumberVerified) {
        // Takes a primitive, so once it is set through this method the field cannot go back to
        // null.
        this.phoneNumberVerified = phoneNumberVerified;
    }

    /**
     * Unlike setPhoneNumberVerified, this takes a Boolean, so passing null drops the value from
     * the profile again.
     */
    public void setConfirmed(final Boolean value) {
        this.confirmed = value;
    }

    public SyvirelDeviceInfo getMobileDevice() {
        return this.mobileDevice;
    }

    public void setMobileDevice(final SyvirelDeviceInfo mobileDevice) {
        this.mobileDevice = mobileDevice;
    }

    // -----------------------------------------------------------------------------------------------------------------
    // Avatar data

    @Override
    public void setAvatarForUpload(@Nullable final String dataUri) {
        // A new data URI replaces the pending upload; passing null both clears it and marks the
        // avatar for deletion. For example, setAvatarForUpload(null) gives avatarDataUri == null
        // and deleteAvatar == true, and setAvatarForUpload("data:...") gives deleteAvatar ==
        // false.
        this.avatarDataUri = dataUri;
        // Send delete data if the old avatar is to be removed.
        this.deleteAvatar = (dataUri == null);
    }

    public Date getLastSeenAt() {
        if (this.lastSeenAtRaw != null) {
            return this.lastSeenAtRaw.getWithLocalTimezone();
        }
        return null;
    }

    public String getCurrency() {
        return this.currency;
    }

    public void setCurrency(final String currency) {
        this.currency = currency;
    }

    public SyvirelUserStatistics getStatistics() {
        return this.statistics;
    }

    public void setStatistics(final SyvirelUserStatistics statistics) {
        this.statistics = statistics;
    }

    // -----------------------------------------------------------------------------------------------------------------
    // Residence data

    public void setDeleteResidence(final boolean deleteResidence) {
        // setHomeLocation never touches this flag, so clearing the location fields and asking the
        // server to drop the residence are separate steps.
        this.deleteResidence = deleteResidence;
    }

    // -----------------------------------------------------------------------------------------------------------------

    // ----------------------------------------------------------------------------------------
    // Additional getters

    public String getFullName() {
        // Joins whichever names are present with a single space, only when both are non-empty.
        // "Ana" and "Ruiz" give "Ana Ruiz"; a null first name with "Ruiz" gives "Ruiz" without a
        // leading space; "" with "Ruiz" also gives "Ruiz" because of the length check; both null
        // give "".
        String name = "";
        if (this.firstname != null) {
            name = this.firstname;
        }
        if (this.lastname != null) {
            if (name.length() > 0) {
                name += " ";
            }
            name += this.lastname;
        }
        return name;
    }

    public GeoCoordinate getCoordinate() {
        // Either half missing yields null, so a half-set pair never produces a coordinate at 0.
        if (this.latitude == null || this.longitude == null) {
            return null;
        }

        return new GeoCoordinate(this.latitude, this.longitude);
    }

    /**
     * A null coordinate clears both latitude and longitude, keeping the both-or-none rule.
     */
    public void setCoordinate(final GeoCoordinate coordinate) {
        if (coordinate != null) {
            this.latitude = coordinate.getLatitude();
            this.longitude = coordinate.getLongitude();
        } else {
            this.latitude = null;
            this.longitude = null;
        }
    }

    public SyvirelLocation getHomeLocation() {
        if (getCoordinate() != null) {
            final SyvirelLocation location = new SyvirelLocation();
            location.setCoordinate(getCoordinate());
            location.setPostcode(getPostcode());
            location.setCity(getCity());
            location.setCounty(getCounty());
            location.setCountry(getCountry());
            location.setStreet(getStreet());
            location.setStreetNumber(getStreetNumber());
            // The title is derived from the location only after every address part has been copied
            // in.
            location.setTitle(location.createTitleText());
            return location;
        } else {
            return null;
        }
    }

    /**
     * The residence argument is stored only when a location is given; a null location wipes the
     * residence, the coordinate and all six address parts, and ignores the residence argument.
     */
    public void setHomeLocation(final SyvirelLocation location, final String residence) {
        if (location != null) {
            setResidence(residence);
            // If the location has no coordinate, setCoordinate(null) clears both latitude and
            // longitude while the address text is still copied, so getHomeLocation will then
            // return null.
            setCoordinate(location.getCoordinate());
            setPostcode(location.getPostcode());
            setCity(location.getCity());
            setCounty(location.getCounty());
            setCountry(location.getCountry());
            setStreet(location.getStreet());
            setStreetNumber(location.getStreetNumber());
        } else {
            setResidence(null);
            setCoordinate(null);
            setPostcode(null);
            setCity(null);
            setCounty(null);
            setCountry(null);
            setStreet(null);
            setStreetNumber(null);
        }
    }

    // ----------------------------------------------------------------------------------------

    public boolean hasCommonGroups() {
        // Collapses the nullable server flag into a primitive through ModelUtil.nonNull; the same
        // pattern follows in the other boolean getters.
        return ModelUtil.nonNull(this.hasCommonGroups);
    }

    public boolean isContact() {
        return ModelUtil.nonNull(this.contact);
    }

    public boolean isRequestedContact() {
        return ModelUtil.nonNull(this.requestedContact);
    }

    public boolean isRequestingContact() {
        return ModelUtil.nonNull(this.requestingContact);
    }

    @Override
    public boolean isAvatarProcessing() {
        return ModelUtil.nonNull(this.avatarProcessing);
    }

    public void setAvatarProcessing(final Boolean avatarProcessing) {
        this.avatarProcessing = avatarProcessing;
    }

    @Override
    public boolean isAvatarMarkedForDeletion() {
        // Reads the flag that setAvatarForUpload writes, so it reports a pending deletion on this
        // client, not the server's state.
        return ModelUtil.nonNull(this.deleteAvatar);
    }

    @Override
    public boolean hasCustomAvatar() {
        return ModelUtil.nonNull(this.customAvatar);
    }

    public boolean isConfirmed() {
        return ModelUtil.nonNull(this.confirmed);
    }

    @NonNull
    public String getResidence() {
        return ModelUtil.nonNull(this.residence);
    }

    public void setResidence(final String residence) {
        this.residence = residence;
    }

    @NonNull
    public String getCountry() {
        return ModelUtil.nonNull(this.country);
    }

    public void setCountry(final String country) {
        this.country = country;
    }

    @NonNull
    public String getCounty() {
        return ModelUtil.nonNull(this.county);
    }

    public void setCounty(final String county) {
        this.county = county;
    }

    @NonNull
    public String getCity() {
        return ModelUtil.nonNull(this.city);
    }

    public void setCity(final String city) {
        this.city = city;
    }

    @NonNull
    public String getStreet() {
        return ModelUtil.nonNull(this.street);
    }

    public void setStreet(final String street) {
        this.street = street;
    }

    @NonNull
    public String getStreetNumber() {
        return ModelUtil.nonNull(this.streetNumber);
    }

    public void setStreetNumber(final String streetNumber) {
        this.streetNumber = streetNumber;
    }

    @Nullable
    public SelectedUserType getSelectedUserType() {
        return this.selectedUserType;
    }

    public void setSelectedUserType(final SelectedUserType selectedUserType) {
        this.selectedUserType = selectedUserType;
    }

    @NonNull
    public String getPostcode() {
        return ModelUtil.nonNull(this.postcode);
    }

    public void setPostcode(final String postcode) {
        this.postcode = postcode;
    }

    @NonNull
    public String getEmail() {
        return ModelUtil.nonNull(this.email);
    }

    public void setEmail(final String email) {
        this.email = email;
    }

    public String getAvatarDataUri() {
        return this.avatarDataUri;
    }

    // ---------------------------------------------------------------------------------------------
    // Parsers

    // REST method support

    public static class CollectionParser {
        /**
         * Wrapper for a JSON object whose "users" key holds an array of profiles.
         */
        @SerializedName("users")
        public List<SyvirelUserProfile> users;
    }

    /**
     * Wrapper for a single profile nested under the "profile" key, used in both directions by
     * deserialize and serialize.
     */
    public static class ItemParser {
        @SerializedName("profile")
        public SyvirelUserProfile profile;

        @Nullable
        public static SyvirelUserProfile deserialize(final Gson gson, final String dataContentJson) {
            // Gson returns null for null or empty input, and the ternary below turns that into a
            // null profile instead of a NullPointerException.
            final SyvirelUserProfile.ItemParser parser = gson.fromJson(dataContentJson, SyvirelUserProfile.ItemParser.class);
            // A payload without a "profile" key also yields null, so callers must handle null in
            // both cases.
            return parser == null ? null : parser.profile;
        }

        @Nullable
        public static String serialize(final Gson gson, final SyvirelUserProfile profile) {
            final SyvirelUserProfile.ItemParser parser = new SyvirelUserProfile.ItemParser();
            parser.profile = profile;
            // With Gson's default settings, null fields are left out of the output, so unset
            // nullable properties are not sent at all rather than sent as null.
            return gson.toJson(parser);
        }
    }

    @Override
    public String toString() {
        // Reads the raw fields rather than the getters, so missing values print as "null" instead
        // of their getter defaults, which shows what will actually be serialized.
        return "SyvirelUserProfile [super=" + super.toString() + ", firstname=" + this.firstname + ", lastname="
                + this.lastname + ", age=" + this.age + ", gender=" + this.gender + ", birthdate=" + this.birthdate
                + ", phoneNumber=" + this.phoneNumber + ", phoneNumberVerified=" + this.phoneNumberVerified
                + ", lastSeenAtRaw=" + this.lastSeenAtRaw + ", currency=" + this.currency + ", lastOfferPrice="
                + this.lastOfferPrice + ", statistics=" + this.statistics + ", avatarDataUri=" + this.avatarDataUri
                + ", hasCommonContacts=" + this.hasCommonContacts + ", hasCommonGroups=" + this.hasCommonGroups
                + ", contact=" + this.contact + ", requestedContact=" + this.requestedContact + ", requestingContact="
                + this.requestingContact + ", avatarProcessing=" + this.avatarProcessing + ", customAvatar="
                + this.customAvatar + ", residence=" + this.residence + ", latitude=" + this.latitude + ", longitude="
                + this.longitude + ", country=" + this.country + ", county=" + this.county + ", city=" + this.city
                + ", street=" + this.street + ", streetNumber=" + this.streetNumber + ", postcode=" + this.postcode
                + ", email=" + this.email + ", deleteAvatar=" + this.deleteAvatar + ", deleteResidence="
                + this.deleteResidence + ", mobileDevice=" + this.mobileDevice + ", avatars=" + this.avatars + "]";
    }
}
