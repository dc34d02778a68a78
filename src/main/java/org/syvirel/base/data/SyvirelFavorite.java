/*
 * Represents a saved place: a location plus a user-given name and a category such as home or work.
 * Both parsers recompute each favorite's title with createTitleText after Gson fills the fields,
 * and the location-copying constructor does the same. The overridden makePrimaryText returns the
 * name, and makeSecondaryText joins the location's own primary and secondary text with a comma.
 * Static helpers filter a list down to non-commute entries or pick the first entry of a given
 * category.
 */
package org.syvirel.base.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.syvirel.base.data.update.SyvirelFavoriteCategory;
import org.syvirel.util.StringUtils;

public class SyvirelFavorite extends SyvirelLocation {
	private static final long serialVersionUID = -5996011986950454840L;

	public static class ItemParser {
		@SerializedName("favorite")
		public SyvirelFavorite favorite;

		@Nullable
		public static SyvirelFavorite deserialize(Gson gson, String json) {
			ItemParser parser = gson.fromJson(json, ItemParser.class);
			SyvirelFavorite favorite = (parser == null //
					? null //
					: parser.favorite);

			// The title is not kept as parsed but rebuilt once all fields are set; a null favorite
			// is returned without change.
			if (favorite != null) {
				favorite.setTitle(favorite.createTitleText());
			}

			return favorite;
		}

		@Nullable
		public static String serialize(Gson gson, SyvirelFavorite favorite) {
			ItemParser parser = new ItemParser();
			parser.favorite = favorite;
			return gson.toJson(parser);
		}
	}

	public static class CollectionParser {
		@SerializedName("favorites")
		public List<SyvirelFavorite> favorites;

		@Nullable
		public static List<SyvirelFavorite> deserialize(Gson gson, String json) {
			CollectionParser parser = gson.fromJson(json, CollectionParser.class);
			List<SyvirelFavorite> favorites = (parser == null //
					? null //
					: parser.favorites);

			// Rebuilds each element's title the same way ItemParser does.
			if (favorites != null) {
				for (SyvirelFavorite favorite : favorites) {
					favorite.setTitle(favorite.createTitleText());
				}
			}

			return favorites;
		}

		@Nullable
		public static String serialize(Gson gson, List<SyvirelFavorite> favorites) {
			CollectionParser parser = new CollectionParser();
			parser.favorites = favorites;
			return gson.toJson(parser);
		}
	}

	@SerializedName("name")
	private String name;

	@SerializedName("category")
	private SyvirelFavoriteCategory category;

	/**
	 * Keeps list order and skips null entries and those in home or work; every other category,
	 * including none, is kept. The result is a new list, and the input is not changed.
	 */
	@NonNull
	public static List<SyvirelFavorite> findAllNonCommuteFavorites(@NonNull List<SyvirelFavorite> favorites) {
		List<SyvirelFavorite> favoritesNoCommute = new ArrayList<>(favorites.size());

		for (SyvirelFavorite favorite : favorites) {
			if (favorite == null) {
				continue;
			}

			SyvirelFavoriteCategory category = favorite.getCategory();

			if (category == SyvirelFavoriteCategory.home || category == SyvirelFavoriteCategory.work) {
				continue;
			}

			favoritesNoCommute.add(favorite);
		}

		return favoritesNoCommute;
	}

	/**
	 * Returns the first non-null favorite whose category equals the one asked for, or null. A
	 * favorite with no category reads as none, so asking for none also matches it.
	 */
	@Nullable
	public static SyvirelFavorite findSpecialFavorite(@NonNull List<SyvirelFavorite> favorites, @NonNull SyvirelFavoriteCategory category) {
		for (SyvirelFavorite favorite : favorites) {
			if (favorite == null //
					|| !favorite.getCategory().equals(category)) {
				continue;
			}

			return favorite;
		}

		return null;
	}

	public SyvirelFavorite() {
	}

	/**
	 * Copies the address parts and the coordinate one by one; the title is not copied but rebuilt
	 * from the copied values.
	 */
	public SyvirelFavorite(SyvirelLocation location) {
		super.setCity(location.getCity());
		super.setCoordinate(location.getCoordinate());
		super.setCountry(location.getCountry());
		super.setCounty(location.getCounty());
		super.setPostcode(location.getPostcode());
		super.setStreet(location.getStreet());
		super.setStreetNumber(location.getStreetNumber());
		setTitle(createTitleText());
	}

	public SyvirelFavorite(SyvirelLocation location, SyvirelFavoriteCategory favoriteCategory, String name) {
		this(location);
		setCategory(favoriteCategory);
		setName(name);
	}

	@Override
	@NonNull
	protected String makePrimaryText() {
		return getName();
	}

	@Override
	@NonNull
	protected String makeSecondaryText() {
		// Example: a location primary text "Main St 5" and secondary text "Berlin" give "Main St
		// 5, Berlin".
		return StringUtils.join(", ", StringUtils.listIfNotEmpty(super.makePrimaryText(), super.makeSecondaryText()));
	}

	@NonNull
	public String getName() {
		return ModelUtil.nonNull(name);
	}

	@NonNull
	public SyvirelFavoriteCategory getCategory() {
		return (category == null //
				? SyvirelFavoriteCategory.none //
				: category);
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCategory(SyvirelFavoriteCategory favoriteCategory) {
		this.category = favoriteCategory;
	}

	/**
	 * Builds a new waypoint with the same address and coordinate and a freshly computed title; the
	 * name and category are not carried over.
	 */
	public SyvirelWaypoint getAsWaypoint() {
		SyvirelWaypoint waypoint = new SyvirelWaypoint();
		waypoint.setCoordinate(getCoordinate());
		waypoint.setCountry(this.getCountry());
		waypoint.setCounty(this.getCounty());
		waypoint.setCity(this.getCity());
		waypoint.setPostcode(this.getPostcode());
		waypoint.setStreet(this.getStreet());
		waypoint.setStreetNumber(this.getStreetNumber());
		waypoint.setTitle(this.createTitleText());

		return waypoint;
	}

	@Override
	public String toString() {
		return "SyvirelFavorite [super=" + super.toString() + ", name=" + name + "]";
	}

	/**
	 * After the class and superclass checks, a non-null name decides on its own and category is
	 * ignored; category decides only when both names are null. Example: two favorites named "Gym",
	 * one in home and one in none, are equal.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		
		if (!super.equals(obj)) {
			return false;
		}
		
		SyvirelFavorite other = (SyvirelFavorite) obj;

		if (name != null) {
			return name.equals(other.name);
		} else if (other.name == null) {
			return (category == null ? other.category == null : category.equals(other.category));
		}

		return false;
	}

	/**
	 * Matches equals: category counts only when name is null, so favorites that are equal by name
	 * alone get the same hash.
	 */
	@Override
	public int hashCode() {
		final int prime = 31;

		int result = super.hashCode();
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		result = prime * result + ((name != null || category == null) ? 0 : category.hashCode());

		return result;
	}

}
