/*
 * Maps integer gender codes to constants, each of which keeps its code in value.
 */
package org.syvirel.base.data;

public enum SyvirelUserGender {

	Unknown(0),
	Female(1),
	Male(2),
	;
	
	private final int value;
	
	private SyvirelUserGender(int value) {
		this.value = value;
	}
	
	public static SyvirelUserGender create(int gender) {
		// Matches against ordinal(), which equals value for all three constants (0, 1 and 2).
		// create(2) returns Male, and any other input, such as 5 or -1, gives Unknown.
		if (gender == SyvirelUserGender.Female.ordinal()) {
			return SyvirelUserGender.Female;
		} else if(gender == SyvirelUserGender.Male.ordinal()) {
			return SyvirelUserGender.Male;
		}
		return SyvirelUserGender.Unknown;
	}
	

	
	public int getValue() {
		return value;
	}
	
}
