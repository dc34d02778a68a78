/*
 * Models a vehicle as Gson reads it from JSON, with String and Boolean fields that may be null
 * after parsing. Getters route those fields through ModelUtil.nonNull, and the validity checks
 * compare the lengths of the getter results with fixed minimums. Avatar state is read and written
 * through overrides of SyvirelAvatarContainer methods. The two nested parser classes wrap one
 * vehicle under a "vehicle" key, or a list under a "vehicles" key.
 */
package org.syvirel.base.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SyvirelVehicle extends SyvirelAvatarContainer {

	/** serialVersionUID */
	private static final long	serialVersionUID			= -6116447795959503636L;

	@SerializedName("user_id")
	private String				ownerId;

	@SerializedName("manufacturer")
	private String				manufacturer;

	/**
	 * Maps the JSON key "name", not "model".
	 */
	@SerializedName("name")
	private String				model;

	@SerializedName("color")
	private String				color;

	@SerializedName("license_plate")
	private String				licensePlate;

	@SerializedName("default")
	private Boolean				defaultVehicle;

	/**
	 * Has no accessor, so it is read only in toString.
	 */
	@SerializedName("deletable")
	private Boolean				deletable;

	/**
	 * Written only by setAvatarForUpload.
	 */
	@SerializedName("avatar_data_uri")
	private String				avatarDataUri;

	@SerializedName("avatar_processing")
	private Boolean				avatarProcessing;

	@SerializedName("uploaded_custom_avatar")
	private Boolean				uploadedCustomAvatar;

	@SerializedName("delete_avatar")
	private Boolean				deleteAvatar;

	public String getOwnerId() {
		return this.ownerId;
	}

	@NonNull
	public String getManufacturer() {
		return ModelUtil.nonNull(this.manufacturer);
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	@NonNull
	public String getModel() {
		return ModelUtil.nonNull(this.model);
	}

	public void setModel(String model) {
		this.model = model;
	}

	@NonNull
	public String getColor() {
		return ModelUtil.nonNull(this.color);
	}

	public void setColor(String color) {
		this.color = color;
	}

	@NonNull
	public String getLicensePlate() {
		return ModelUtil.nonNull(this.licensePlate);
	}

	public void setLicensePlate(String licensePlate) {
		this.licensePlate = licensePlate;
	}

	public boolean isDefaultVehicle() {
		return ModelUtil.nonNull(this.defaultVehicle);
	}

	public void setDefaultVehicle(Boolean defaultVehicle) {
		this.defaultVehicle = defaultVehicle;
	}

	@Override
	public boolean hasCustomAvatar() {
		return ModelUtil.nonNull(this.uploadedCustomAvatar);
	}

	@Override
	public boolean isAvatarProcessing() {
		return ModelUtil.nonNull(this.avatarProcessing);
	}

	@Override
	public boolean isAvatarMarkedForDeletion() {
		return ModelUtil.nonNull(this.deleteAvatar);
	}

	@Override
	public void setAvatarForUpload(@Nullable String avatarDataUri) {
		this.avatarDataUri = avatarDataUri;
		this.deleteAvatar = avatarDataUri == null;
	}

	/**
	 * Reads the raw fields, so null parts are skipped. For example, manufacturer "M1", no model
	 * and color "red" give "M1 (red)". trim drops the trailing space left when color is null.
	 */
	public String toUIString() {
		String result = "";
		if (this.manufacturer != null) {
			result += this.manufacturer + " ";
		}
		if (this.model != null) {
			result += this.model + " ";
		}
		if (this.color != null) {
			result += "(" + this.color + ")";
		}
		return result.trim();
	}

	/**
	 * Adds the separating space only when a manufacturer was already appended. For example, model
	 * "X2" alone gives "X2", and both fields null give an empty string.
	 */
	public String getFullName() {
		String result = "";
		if (this.manufacturer != null) {
			result += this.manufacturer;
		}
		if (this.model != null) {
			if (result.length() > 0) {
				result += " ";
			}
			result += this.model;
		}
		return result;
	}

	@Override
	public String toString() {
		return "SyvirelVehicle [ownerId=" + this.ownerId + ", manufacturer=" + this.manufacturer + ", model="
				+ this.model + ", color=" + this.color + ", licensePlate=" + this.licensePlate + ", defaultVehicle="
				+ this.defaultVehicle + ", deletable=" + this.deletable + ", avatars=" + this.avatars
				+ ", avatarDataUri=" + this.avatarDataUri + ", avatarProcessing=" + this.avatarProcessing
				+ ", uploadedCustomAvatar=" + this.uploadedCustomAvatar + ", deleteAvatar=" + this.deleteAvatar
				+ "]";
	}

	/**
	 * Goes through the getter, which is annotated NonNull, so length() is taken on the
	 * ModelUtil.nonNull result. The minimums are 2 for manufacturer and color, 4 for the license
	 * plate and 1 for the model.
	 */
	public boolean isManufacturerValid() {
		return getManufacturer().length() >= 2;
	}

	public boolean isColorValid() {
		return getColor().length() >= 2;
	}

	public boolean isLicensePlateValid() {
		return getLicensePlate().length() >= 4;
	}

	public boolean isModelValid() {
		return getModel().length() >= 1;
	}

	public static class ItemParser {

		@SerializedName("vehicle")
		public SyvirelVehicle vehicle;

		@Nullable
		public static SyvirelVehicle deserialize(Gson gson, String json) {
			ItemParser parsed = gson.fromJson(json, ItemParser.class);
			if(parsed == null) {
				return null;
			} else {
				return parsed.vehicle;
			}
		}

		@Nullable
		public static String serialize(Gson gson, SyvirelVehicle vehicle) {
			ItemParser parser = new ItemParser();
			parser.vehicle = vehicle;
			return gson.toJson(parser);
		}
	}

	public static class CollectionParser {

		@SerializedName("vehicles")
		public List<SyvirelVehicle> vehicles;

		@Nullable
		public static List<SyvirelVehicle> deserialize(Gson gson, String json) {
			CollectionParser parsed = gson.fromJson(json, CollectionParser.class);
			if(parsed == null) {
				return null;
			} else {
				return parsed.vehicles;
			}
		}

		@Nullable
		public static String serialize(Gson gson, List<SyvirelVehicle> vehicles) {
			CollectionParser parser = new CollectionParser();
			parser.vehicles = vehicles;
			return gson.toJson(parser);
		}
	}
}
