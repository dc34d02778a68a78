package org.syvirel.app.ride.match.util;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.syvirel.app.util.CurrencyUtil;
import org.syvirel.base.data.SyvirelRideBase;
import org.syvirel.base.data.SyvirelRideMatch;
import org.syvirel.base.data.SyvirelRideOffer;
import org.syvirel.base.data.SyvirelRideSearch;
import org.syvirel.base.data.SyvirelUserProfile;
import org.syvirel.base.data.SyvirelWaypoint;
import org.syvirel.base.data.types.SyvirelRideMatchCategory;

/**
 * Static helpers that pick waypoints, rides, users, prices and profiles of a match for display.
 */
public class MatchUtil {

	/**
	 * Returns all mandatory waypoints for the given match
	 *
	 * @param rideMatch the match
	 * @return an empty list if the given match is {@code null} or of another category, otherwise list of {@link SyvirelWaypoint}
	 */
	public static List<SyvirelWaypoint> getWaypoints(SyvirelRideMatch rideMatch) {
		if (rideMatch == null) {
			return Collections.emptyList();
		} else {
			// The category must be non-null. Suggested and Negotiation prefer the offer's
			// waypoints and fall back to the match's own. Negotiated uses the match's waypoints,
			// and every other category yields an empty list.
			switch (rideMatch.getCategory()) {
				case Suggested:
				case Negotiation: {
					final SyvirelRideOffer rideOffer = rideMatch.getRideOffer();
					if (rideOffer != null) {
						return rideOffer.getMandatoryWaypoints();
					} else {
						return SyvirelWaypoint.getMandatoryWaypoints(rideMatch.getWaypoints());
					}
				}
				case Negotiated: {
					return SyvirelWaypoint.getMandatoryWaypoints(rideMatch.getWaypoints());
				}
				default:
					return Collections.emptyList();
			}
		}
	}

	/**
	 * Returns the mandatory waypoints that are common for search and offer,
	 * or an empty list in case of {@link org.syvirel.base.data.types.SyvirelRideMatchCategory#Negotiated}.
	 *
	 * @return the mandatory waypoints of {@link org.syvirel.base.data.SyvirelRideMatch#getWaypoints()}
	 */
	@NonNull
	public static List<SyvirelWaypoint> getSharedWaypoints(SyvirelRideMatch rideMatch) {
		// rideMatch must be non-null.
		if (rideMatch.getCategory() == SyvirelRideMatchCategory.Negotiated) {
			return Collections.emptyList();
		} else {
			return SyvirelWaypoint.getMandatoryWaypoints(rideMatch.getWaypoints());
		}
	}

	/**
	 * Returns waypoints that are to be used on the map for match
	 *
	 * @return see{@link #getSharedWaypoints(org.syvirel.base.data.SyvirelRideMatch)} and {@link #getWaypoints(org.syvirel.base.data.SyvirelRideMatch)}
	 */
	@NonNull
	public static List<SyvirelWaypoint> getMarkerWaypoints(SyvirelRideMatch match) {
		// Needed because getSharedWaypoints returns an empty list for Negotiated.
		if (match.getCategory() == SyvirelRideMatchCategory.Negotiated) {
			return getWaypoints(match);
		} else {
			return getSharedWaypoints(match);
		}
	}

	@NonNull
	public static List<SyvirelWaypoint> getPreviewMarkerWaypoints(@NonNull SyvirelRideMatch rideMatch, boolean userIsOffer) {
		// The foreign ride is the other side of the match: the search for an offering user, the
		// offer otherwise.
		final SyvirelRideBase foreignRide = getForeignRide(rideMatch, userIsOffer);

		if (foreignRide != null) {
			return SyvirelWaypoint.getMandatoryWaypoints(foreignRide.getWaypoints());
		} else {
			return Collections.emptyList();
		}
	}

	@Nullable
	public static SyvirelRideBase getForeignRide(@NonNull SyvirelRideMatch rideMatch, boolean userIsOffer) {
		SyvirelRideBase foreignRide;
		if (userIsOffer) {
			foreignRide = rideMatch.getRideSearch();
		} else {
			foreignRide = rideMatch.getRideOffer();
		}
		return foreignRide;
	}

	@Nullable
	public static SyvirelRideSearch getRideSearch(@Nullable SyvirelRideBase ride, @Nullable SyvirelRideMatch match, boolean isOffer) {
		if (isOffer) {
			return match == null ? null : match.getRideSearch();
		} else {
			// When isOffer is false, ride must be a SyvirelRideSearch or null. Any other type throws
			// ClassCastException.
			return (SyvirelRideSearch) ride;
		}
	}

	@Nullable
	public static SyvirelRideOffer getRideOffer(@Nullable SyvirelRideBase ride, @Nullable SyvirelRideMatch match, boolean isOffer) {
		if (isOffer) {
			// When isOffer is true, ride must be a SyvirelRideOffer or null. Any other type throws
			// ClassCastException.
			return (SyvirelRideOffer) ride;
		} else {
			return match == null ? null : match.getRideOffer();
		}
	}

	@NonNull
	public static String getPriceToShow(boolean userIsOffer, @NonNull SyvirelRideMatch rideMatch) {
		String price = null;
		if (userIsOffer) {
			final Integer earningsForOfferer = rideMatch.getEarningsForOfferer();
			final String earningsForOffererCurrency = rideMatch.getEarningsForOffererCurrency();
			
			if (earningsForOfferer != null && earningsForOffererCurrency!= null) {
				// Amounts are in hundredths of the currency unit. For example, 1250 formats as
				// 12.50, and the short currency string is appended with no separator. If the
				// amount or the currency is missing, the price stays null.
				price = CurrencyUtil.getCurrencyNumberFormat().format(earningsForOfferer.intValue() / 100d) + CurrencyUtil.getShortCurrencyString(earningsForOffererCurrency);
			}
		} else {
			final Integer fareForSearcher = rideMatch.getFareForSearcher();
			final String fareForSearcherCurrency = rideMatch.getFareForSearcherCurrency();

			if (fareForSearcher != null && fareForSearcherCurrency != null) {
				price = CurrencyUtil.getCurrencyNumberFormat().format(fareForSearcher.intValue() / 100d) + CurrencyUtil.getShortCurrencyString(fareForSearcherCurrency);
			}
		}

		// Never returns null. A missing amount or currency gives "".
		return price == null ? "" : price;
	}

	@Nullable
	public static SyvirelUserProfile getForeignUser(SyvirelRideMatch rideMatch, boolean userIsSearcher) {
		if (rideMatch == null) {
			return null;
		} else {
			SyvirelUserProfile foreignUser;
			if (userIsSearcher) {
				foreignUser = rideMatch.getRideOfferUser();
			} else {
				foreignUser = rideMatch.getRideSearchUser();
			}

			return foreignUser;
		}
	}

	/**
	 * Returns all profiles related to users on given ride
	 * <ul>
	 * <li>The publishing user</li>
	 * <li>The other users of the ride's matches</li>
	 * </ul>
	 *
	 * @param ride for ride
	 * @return map of profiles by user id
	 */
	@NonNull
	public static Map<String, SyvirelUserProfile> getRideMatchProfiles(@NonNull SyvirelRideBase ride) {
		final Map<String, SyvirelUserProfile> profiles = new ArrayMap<>();
		final SyvirelUserProfile owner = ride.getOwner();
		// The owner must be non-null and is put in first, so a match user with the same full ident
		// replaces it.
		profiles.put(owner.getFullIdent(), owner);

		if (ride instanceof SyvirelRideOffer) {
			// The match list must be non-null. Matches without a search user are skipped.
			for (SyvirelRideMatch match : ((SyvirelRideOffer) ride).getRideMatches()) {
				final SyvirelUserProfile searchUser = match.getRideSearchUser();
				if(searchUser != null) {
					profiles.put(searchUser.getFullIdent(), searchUser);
				}
			}
		} else {
			// Any ride that is not a SyvirelRideOffer must be a SyvirelRideSearch, otherwise this cast
			// throws ClassCastException.
			for (SyvirelRideMatch match : ((SyvirelRideSearch) ride).getRideMatches()) {
				final SyvirelUserProfile offerUser = match.getRideOfferUser();
				if (offerUser != null) {
					profiles.put(offerUser.getFullIdent(), offerUser);
				}
			}
		}

		return profiles;
	}
}
