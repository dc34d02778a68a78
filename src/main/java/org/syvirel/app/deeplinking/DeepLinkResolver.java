/*
 * Maps a relative push URL path to a DeepLink for a ride detail, ride match, profile or contacts
 * screen. forUrl normalizes the path into segments with pathSegments and picks a target from the
 * first segment via DeepLinkTarget.lookupDeepLinkTarget. It then switches on that target to read
 * the id and any sub-path. Input it cannot map yields null rather than an exception, so callers
 * only need a null check.
 */
package org.syvirel.app.deeplinking;

import org.syvirel.app.profile.ProfileActivity;
import org.syvirel.app.profile.contacts.my.MyContactsActivity;
import org.syvirel.app.ride.detail.RideDetailActivity;
import org.syvirel.app.ride.match.RideMatchActivity;
import org.syvirel.util.SyvirelMatchId;
import org.syvirel.util.SyvirelTypedRideId;

public class DeepLinkResolver {

    public static DeepLink forUrl(String typedUrl) {

        if (typedUrl == null) {
            return null;
        }

        // For "/offers//abc/matches/42" this gives [offers, abc, matches, 42], which leads to a
        // match link for offer abc and match 42.
        String[] parts = pathSegments(typedUrl);

        // 1st part: type
        // 2nd part: id | contacts
        // 3rd part: matches | overview
        // 4th part: id

        if (parts.length < 2) {
            // A lone type segment such as "offers" names no screen, so it maps to nothing.
            return null;
        }

        DeepLinkTarget target = DeepLinkTarget
                .lookupDeepLinkTarget(parts);

        if (target == null) {
            return null;
        }

        // Read before the switch because every target uses the second segment, though the
        // users/contacts/overview path ignores it.
        final String firstId = parts[1];

        switch (target) {
            case RideOffer:
            case RideSearch:

                final boolean isOffer = target == DeepLinkTarget.RideOffer;

                // Both the "matches" keyword and a fourth segment are needed; "offers/abc/matches"
                // falls through to the ride detail link for abc.
                if (parts.length > 3 && "matches".equals(parts[2])) {
                    String matchId = parts[3];
                    return isOffer
                            ? RideMatchActivity.createDeepLink(new SyvirelMatchId(firstId, true, matchId))
                            : RideMatchActivity.createDeepLink(new SyvirelMatchId(firstId, false, matchId));
                }

                return RideDetailActivity.createDeepLink(new SyvirelTypedRideId(firstId, isOffer));

            case User:

                // Only the exact path users/contacts/overview opens the contact list; any other
                // user path treats the second segment as a profile id, as in "user/xyz".
                if (parts.length == 3 && "contacts".equals(parts[1]) && "overview".equals(parts[2])) {
                    return new DeepLink(MyContactsActivity.class);
                }

                return ProfileActivity.createDeepLink(firstId);

            default:
                return null;
        }
    }

    private static String[] pathSegments(String typedUrl) {

        if (typedUrl == null) {
            return new String[]{};
        }

        String url = typedUrl.trim();

        // remove leading slashes
        url = url.replaceFirst("^/*", "");

        // replace any number of successive slashes
        url = url.replaceAll("/+", "/");

        // String.split drops trailing empty strings, so "offers/abc/" still yields two segments,
        // while an empty or all-slash input yields one empty segment.
        return url.split("/");
    }

    private enum DeepLinkTarget {

        RideOffer,
        RideSearch,
        User;

        /**
         * Matching is exact and case-sensitive on the first segment; both "users" and "user"
         * select User, and anything else yields null.
         */
        private static DeepLinkTarget lookupDeepLinkTarget(String[] segments) {

            if (segments == null || segments.length == 0) {
                return null;
            }

            switch (segments[0]) {
                case "offers":
                    return RideOffer;
                case "searches":
                    return RideSearch;
                case "users":
                case "user":
                    return User;
            }

            return null;
        }
    }
}
