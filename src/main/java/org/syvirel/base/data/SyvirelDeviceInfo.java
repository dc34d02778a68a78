/*
 * Describes a device registered for a user: either an Android push entry whose identifier is a
 * push token, or a mobile entry whose identifier is a number, plus its verification state. Because
 * the constructor is private, code here creates instances only through the static factories. Each
 * factory sets device_type to one of the two constants, and the ...With... variants then add an
 * identifier. ItemParser reads and writes one device wrapped under a "device" key.
 */
package org.syvirel.base.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SyvirelDeviceInfo implements Serializable {
	private static final long serialVersionUID = -7981360918285188512L;

	public static final String MOBILE_DEVICE_TYPE = "mobile";

	public static final String ANDROID_DEVICE_TYPE = "gcm";

	public static class ItemParser {
		@SerializedName("device")
		public SyvirelDeviceInfo device;

		@Nullable
		public static SyvirelDeviceInfo deserialize(Gson gson, String json) {
			ItemParser parser = gson.fromJson(json, ItemParser.class);
			return parser == null //
					? null //
					: parser.device;
		}

		@Nullable
		public static String serialize(Gson gson, SyvirelDeviceInfo device) {
			ItemParser parser = new ItemParser();
			parser.device = device;
			return gson.toJson(parser);
		}
	}

	public static SyvirelDeviceInfo createDefaultAndroidDeviceInfo() {
		SyvirelDeviceInfo devicInfo = new SyvirelDeviceInfo();
		devicInfo.setDeviceType(ANDROID_DEVICE_TYPE);
		return devicInfo;
	}

	public static SyvirelDeviceInfo createDefaultMobileDeviceInfo() {
		SyvirelDeviceInfo devicInfo = new SyvirelDeviceInfo();
		devicInfo.setDeviceType(MOBILE_DEVICE_TYPE);
		return devicInfo;
	}

	/**
	 * Starts from the default Android entry, so device_type is "gcm" and the identifier holds the
	 * token; the verification fields stay null.
	 */
	public static SyvirelDeviceInfo createAndroidDeviceInfoWithPushToken(String pushToken) {
		SyvirelDeviceInfo devicInfo = createDefaultAndroidDeviceInfo();
		devicInfo.setIdentifier(pushToken);
		return devicInfo;
	}

	public static SyvirelDeviceInfo createMobileDeviceInfoWithNumber(String number) {
		SyvirelDeviceInfo devicInfo = createDefaultMobileDeviceInfo();
		devicInfo.setIdentifier(number);
		return devicInfo;
	}

	private SyvirelDeviceInfo() {
	}

	@SerializedName("identifier")
	private String mIdentifier = null;

	@SerializedName("device_type")
	private String mDeviceType = null;

	@SerializedName("verified")
	private Boolean mVerified;

	@SerializedName("verification_token")
	private String mVerificationCode;

	public String getIdentifier() {
		return mIdentifier;
	}

	/**
	 * A missing verified flag reads as false, so a device without that field counts as unverified.
	 */
	@NonNull
	public Boolean getVerified() {
		return (mVerified == null ? false : mVerified);
	}

	public void setIdentifier(String identifier) {
		mIdentifier = identifier;
	}

	public void setDeviceType(String deviceType) {
		mDeviceType = deviceType;
	}

	public void setVerified(Boolean verified) {
		mVerified = verified;
	}

	public void setVerificationCode(String verificationCode) {
		mVerificationCode = verificationCode;
	}

	/**
	 * The verification code is left out of the printed text.
	 */
	@Override
	public String toString() {
		return "SyvirelDeviceToken [mIdentifier=" + mIdentifier + ", mDeviceType=" + mDeviceType + ", mVerified=" + mVerified + "]";
	}

}
