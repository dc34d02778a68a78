/*
 * Alternative entry read from JSON by Gson, carrying a type with its name, link and image, a name,
 * an image url and an order, plus a count that starts at 1. CollectionParser converts between a
 * list of these and a JSON object that wraps it under the alternatives key. Identity for equals
 * and hashCode rests on the six string fields alone.
 */
package org.syvirel.base.data;

import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SyvirelAlternative implements Serializable {

	private static final long serialVersionUID = 4759735470344936840L;

	@SerializedName("type")
	private String type;

	@SerializedName("type_name")
	private String typeName;

	@SerializedName("type_href")
	private String typeURL;

	@SerializedName("type_image_url")
	private String typeImageURL;

	@SerializedName("name")
	private String name;

	@SerializedName("image_url")
	private String imageURL;

	@SerializedName("order")
	private int order;

	/**
	 * Starts at 1 for each new instance, including ones Gson builds through the no-argument
	 * constructor; volatile so a count set on one thread is seen by reads on others. count is left
	 * out of equals, hashCode and toString.
	 */
	private volatile int count = 1;

	/**
	 * Default public constructor
	 */
	public SyvirelAlternative() {
	}

	/**
	 * Copy constructor
	 */
	public SyvirelAlternative(SyvirelAlternative obj) {
		// Copies every field including order and count; the String fields share the same immutable
		// instances.
		type = obj.type;
		typeName = obj.typeName;
		typeURL = obj.typeURL;
		typeImageURL = obj.typeImageURL;
		name = obj.name;
		imageURL = obj.imageURL;
		order = obj.order;
		count = obj.count;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @return the typeName
	 */
	public String getTypeName() {
		return typeName;
	}

	/**
	 * @return the typeURL
	 */
	public String getTypeURL() {
		return typeURL;
	}

	/**
	 * @return the typeImageURL
	 */
	public String getTypeImageURL() {
		return typeImageURL;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	/**
	 * @return the order
	 */
	public int getOrder() {
		return order;
	}
	
	public int getCount() {
		return count;
	}
	
	public void setCount(int count) {
		this.count = count;
	}

	public boolean isPremium() {
		// Any positive order counts as premium; 0, the int default when JSON has no order, and
		// negatives do not.
		return order > 0;
	}
	
	@Override
	public String toString() {
		return "SyvirelAlternative [type=" + type + ", typeName=" + typeName + ", typeURL=" + typeURL + ", typeImageURL=" + typeImageURL + ", name=" + name + ", imageURL=" + imageURL + ", order=" + order + "]";
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		// order and count are left out, so two entries differing only in them hash and compare
		// equal, e.g. the same name and urls with order 0 and order 2.
		int result = 1;
		result = prime * result + ((imageURL == null) ? 0 : imageURL.hashCode());
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result + ((type == null) ? 0 : type.hashCode());
		result = prime * result + ((typeImageURL == null) ? 0 : typeImageURL.hashCode());
		result = prime * result + ((typeName == null) ? 0 : typeName.hashCode());
		result = prime * result + ((typeURL == null) ? 0 : typeURL.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		SyvirelAlternative other = (SyvirelAlternative) obj;
		if (imageURL == null) {
			if (other.imageURL != null) {
				return false;
			}
		}
		else if (!imageURL.equals(other.imageURL)) {
			return false;
		}
		if (name == null) {
			if (other.name != null) {
				return false;
			}
		}
		else if (!name.equals(other.name)) {
			return false;
		}
		if (type == null) {
			if (other.type != null) {
				return false;
			}
		}
		else if (!type.equals(other.type)) {
			return false;
		}
		if (typeImageURL == null) {
			if (other.typeImageURL != null) {
				return false;
			}
		}
		else if (!typeImageURL.equals(other.typeImageURL)) {
			return false;
		}
		if (typeName == null) {
			if (other.typeName != null) {
				return false;
			}
		}
		else if (!typeName.equals(other.typeName)) {
			return false;
		}
		if (typeURL == null) {
			if (other.typeURL != null) {
				return false;
			}
		}
		else if (!typeURL.equals(other.typeURL)) {
			return false;
		}
		return true;
	}

	public static class CollectionParser {

		@SerializedName("alternatives")
		public List<SyvirelAlternative> alternatives;

		@Nullable
		public static List<SyvirelAlternative> deserialize(Gson gson, String json) {
			// Expects an object like {"alternatives": [...]}; returns null when Gson yields null,
			// as for a null input string, and also when the object lacks the alternatives key.
			CollectionParser collection = gson.fromJson(json, CollectionParser.class);
			return collection == null ? null : collection.alternatives;
		}

		@Nullable
		public static String serialize(Gson gson, List<SyvirelAlternative> alternatives) {
			final CollectionParser collectionParser = new CollectionParser();
			collectionParser.alternatives = alternatives;
			// Wraps the list under the alternatives key so deserialize can read the result back.
			return gson.toJson(collectionParser);
		}

	}

}
