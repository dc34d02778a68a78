/*
 * RecyclerView view holders for the ride detail list, one nested subclass per kind of row, all
 * built on an abstract base that keeps the hosting activity and its presenter. Each subclass looks
 * up its child views once in the constructor and attaches any click listener there. bindItem casts
 * the generic item to the subclass's own item type and fills the views. Listeners read fields that
 * the latest bindItem stored, so a row must be bound before it can be clicked. Most text choices
 * ask the presenter whether the ride is an offer or a search and pick the matching string
 * resource.
 */
package org.syvirel.app.ride.detail;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.Date;

import org.syvirel.app.R;
import org.syvirel.app.image.AvatarImageView;
import org.syvirel.app.ride.detail.items.AlternativeHeaderItem;
import org.syvirel.app.ride.detail.items.AlternativeItem;
import org.syvirel.app.ride.detail.items.GoToLivePositionItem;
import org.syvirel.app.ride.detail.items.MatchCategoryHeaderItem;
import org.syvirel.app.ride.detail.items.MatchItem;
import org.syvirel.app.ride.detail.items.RideDetailItem;
import org.syvirel.app.ride.detail.items.RideHeaderItem;
import org.syvirel.app.ride.detail.items.StartSendingLivePositionItem;
import org.syvirel.app.ride.detail.items.SuggestedMatchCategoryHeaderItem;
import org.syvirel.app.ride.match.RideMatchActivity;
import org.syvirel.app.ride.match.RideMatchMapActivity;
import org.syvirel.app.ride.match.util.MatchUtil;
import org.syvirel.app.ride.view.EmptyRideOfferActionsView;
import org.syvirel.app.ride.view.EmptyRideSearchActionsView;
import org.syvirel.app.ride.view.RideFullDetailsView;
import org.syvirel.base.data.SyvirelAlternative;
import org.syvirel.base.data.SyvirelRideMatch;
import org.syvirel.base.data.SyvirelUserProfile;
import org.syvirel.base.data.types.SyvirelRideMatchCategory;
import org.syvirel.util.CircleTransform;
import org.syvirel.util.SyvirelMatchId;
import org.syvirel.util.time.DateFormatUtils;

public abstract class RideDetailItemViewHolder extends RecyclerView.ViewHolder {
    protected final RideDetailActivity activity;
    /**
     * Taken from the activity once, at construction, and reused for every later bind of this
     * holder.
     */
    protected final RideDetailPresenter presenter;

    public RideDetailItemViewHolder(View itemView, RideDetailActivity activity) {
        super(itemView);
        this.activity = activity;
        // The activity must already have its presenter when holders are created; a null here only
        // fails later, when isOffer or a click handler uses it.
        this.presenter = activity.getPresenter();
    }

    /**
     * Delegates on every call rather than caching, so each bind reflects the presenter's current
     * answer.
     */
    protected boolean isOffer() {
        return presenter.isOffer();
    }

    /**
     * Implementations cast the item to one concrete subtype, so the adapter must pair each item
     * with its matching holder; a mismatch throws ClassCastException.
     */
    public abstract void bindItem(@NonNull RideDetailItem item);

    /**
     * Shows the full ride summary at the top of the list by passing the header item's ride to the
     * details view.
     */
    public static class RideHeaderViewHolder extends RideDetailItemViewHolder {

        private RideFullDetailsView fullDetails;

        public RideHeaderViewHolder(View itemView, RideDetailActivity activity) {
            super(itemView, activity);
            initViews(itemView);
        }

        private void initViews(View view) {
            fullDetails = (RideFullDetailsView) view.findViewById(R.id.ride_detail_item_header);
        }

        @Override
        public void bindItem(@NonNull RideDetailItem item) {
            bindFullDetails((RideHeaderItem) item);
        }

        private void bindFullDetails(RideHeaderItem item) {
            fullDetails.setRide(item.ride);
        }
    }

    /**
     * Titles a group of matches by category, with an optional explanatory line under suggested
     * groups that hold poorly fitting matches.
     */
    public static class MatchCategoryHeaderViewHolder extends RideDetailItemViewHolder {

        private TextView text;
        private TextView subText;

        public MatchCategoryHeaderViewHolder(View itemView, RideDetailActivity activity) {
            super(itemView, activity);
            initViews(itemView);
        }

        private void initViews(View view) {
            text = (TextView) view.findViewById(R.id.ride_detail_item_category_text);
            subText = (TextView) view.findViewById(R.id.ride_detail_item_category_header_subtext);
        }

        @Override
        public void bindItem(@NonNull RideDetailItem item) {
            // Cast once here and shared by both binders; the item must be a
            // MatchCategoryHeaderItem.
            MatchCategoryHeaderItem matchCategoryHeaderItem = (MatchCategoryHeaderItem) item;
            bindText(matchCategoryHeaderItem);
            bindSubtext(matchCategoryHeaderItem);
        }

        private void bindText(@NonNull MatchCategoryHeaderItem item) {
            text.setText(retrieveText(item));
        }

        private void bindSubtext(@NonNull MatchCategoryHeaderItem item) {
            // The cast is reached only after the category test passes, thanks to short-circuit
            // evaluation, so any item with the Suggested category must be a
            // SuggestedMatchCategoryHeaderItem.
            boolean showSubtext = item.matchCategory == SyvirelRideMatchCategory.Suggested
                    && ((SuggestedMatchCategoryHeaderItem) item).isHeaderForBadMatches;
            // Visibility is set on every bind in both directions, so a recycled row that showed a
            // subtext hides it for a category without one.
            subText.setVisibility(showSubtext ? View.VISIBLE : View.GONE);
            if (showSubtext) {
                subText.setText(retrieveSubtext((SuggestedMatchCategoryHeaderItem) item));
            }
        }

        @StringRes
        private int retrieveText(MatchCategoryHeaderItem item) {
            // Every branch picks between an offer and a search string; for example, a Negotiated
            // header whose isUserOwner is false, on an offer, yields
            // ride_detail_offer_header_category_negotiated_foreign.
            switch (item.matchCategory) {
                case Negotiation:
                    return isOffer() ? R.string.ride_detail_offer_header_category_negotiation : R.string.ride_detail_search_header_category_negotiation;
                case Negotiated:
                    if (item.isUserOwner) {
                        return isOffer() ? R.string.ride_detail_offer_header_category_negotiated : R.string.ride_detail_search_header_category_negotiated;
                    } else {
                        return isOffer() ? R.string.ride_detail_offer_header_category_negotiated_foreign : R.string.ride_detail_search_header_category_negotiated_foreign;
                    }
                case Suggested:
                {
                    // The braces give this local its own scope inside the switch, and the cast
                    // relies on Suggested items being SuggestedMatchCategoryHeaderItem.
                    SuggestedMatchCategoryHeaderItem suggestedItem = (SuggestedMatchCategoryHeaderItem) item;
                    if (suggestedItem.isHeaderForBadMatches) {
                        if (suggestedItem.rideHasOnlyBadMatches) {
                            return isOffer() ? R.string.ride_detail_offer_header_category_suggested_only_bad_matches : R.string.ride_detail_search_header_category_suggested_only_bad_matches;
                        } else {
                            return isOffer() ? R.string.ride_detail_offer_header_category_suggested_additional_bad_matches : R.string.ride_detail_search_header_category_suggested_additional_bad_matches;
                        }
                    } else {
                        return isOffer() ? R.string.ride_detail_offer_header_category_suggested : R.string.ride_detail_search_header_category_suggested;
                    }
                }
                // Any category not listed above, including ones added later, falls back to the
                // deprecated wording.
                default:
                    return isOffer() ? R.string.ride_detail_offer_header_category_deprecated : R.string.ride_detail_search_header_category_deprecated;
            }
        }

        @StringRes
        private int retrieveSubtext(SuggestedMatchCategoryHeaderItem item) {
            // Called only when the subtext is shown; on a search whose ride has only bad matches
            // this returns ride_detail_search_header_category_suggested_subtext_only_bad_matches.
            if (item.rideHasOnlyBadMatches) {
                return isOffer() ? R.string.ride_detail_offer_header_category_suggested_subtext_only_bad_matches : R.string.ride_detail_search_header_category_suggested_subtext_only_bad_matches;
            } else {
                return isOffer() ? R.string.ride_detail_offer_header_category_suggested_subtext_additional_bad_matches : R.string.ride_detail_search_header_category_suggested_subtext_additional_bad_matches;
            }
        }
    }

    /**
     * A fixed action row: the click always goes to the activity, and the row takes nothing from
     * its item.
     */
    public static class OfferShortRideViewHolder extends RideDetailItemViewHolder {
        private View offer;

        public OfferShortRideViewHolder(View itemView, RideDetailActivity activity) {
            super(itemView, activity);
            initViews(itemView);
        }

        private void initViews(View view) {
            offer = view.findViewById(R.id.ride_detail_item_action_offer_short_ride_action);
            offer.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.onOfferShortRideClick();
                        }
                    }
            );
        }

        /**
         * Nothing to bind, since the listener set in the constructor does not depend on the item.
         */
        @Override
        public void bindItem(@NonNull RideDetailItem item) {
        }
    }

    /**
     * Same pattern as the short-ride row, routing the click to the recurring-ride handler instead.
     */
    public static class OfferRecurringRideViewHolder extends RideDetailItemViewHolder {
        private View offer;

        public OfferRecurringRideViewHolder(View itemView, RideDetailActivity activity) {
            super(itemView, activity);
            initViews(itemView);
        }

        private void initViews(View view) {
            offer = view.findViewById(R.id.ride_detail_item_action_offer_recurring_ride_action);
            offer.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activity.onOfferRecurringRideClick();
                        }
                    }
            );
        }

        @Override
        public void bindItem(@NonNull RideDetailItem item) {
        }
    }

    /**
     * Here itemView itself is the card, so which of the two card types it is depends on the layout
     * the adapter inflated.
     */
    public static class NoMatchesViewHolder extends RideDetailItemViewHolder {

        public NoMatchesViewHolder(View itemView, RideDetailActivity activity) {
            super(itemView, activity);
        }

        /**
         * Hands the presenter's ride to the card, which chooses the actions it shows from it.
         */
        @Override
        public void bindItem(@NonNull RideDetailItem item) {
            // Any view that is not the offer card is cast to the search card, so inflating a third
            // view type for this holder would throw ClassCastException.
            if (itemView instanceof EmptyRideOfferActionsView) {
                ((EmptyRideOfferActionsView) itemView).setData(presenter.getRide());
            } else {
                ((EmptyRideSearchActionsView) itemView).setData(presenter.getRide());
            }
        }
    }

    /**
     * Tells the user the ride has expired, with wording chosen for offers or searches; the item's
     * own data is not read.
     */
    public static class ExpiredViewHolder extends RideDetailItemViewHolder {
        private TextView title;
        private TextView text;

        public ExpiredViewHolder(View itemView, RideDetailActivity activity) {
            super(itemView, activity);
            initViews(itemView);
        }

        private void initViews(View view) {
            title = (TextView) view.findViewById(R.id.ride_detail_item_expired_title);
            text = (TextView) view.findViewById(R.id.ride_detail_item_expired_text);
        }

        @Override
        public void bindItem(@NonNull RideDetailItem item) {
            if (isOffer()) {
                title.setText(R.string.ride_detail_item_expired_offer_title);
                text.setText(R.string.ride_detail_item_expired_offer_text);
            } else {
                title.setText(R.string.ride_detail_item_expired_search_title);
                text.setText(R.string.ride_detail_item_expired_search_text);
            }
        }
    }

    /**
     * Heading above the alternatives, with one of two texts depending on whether the item is
     * marked premium.
     */
    public static class AlternativeHeaderViewHolder extends RideDetailItemViewHolder {

        private TextView header;

        public AlternativeHeaderViewHolder(View itemView, RideDetailActivity activity) {
            super(itemView, activity);
            initViews(itemView);
        }

        private void initViews(View view) {
            // Reuses the same view id as the match category header text, so both rows can share a
            // layout shape.
            header = (TextView) view.findViewById(R.id.ride_detail_item_category_text);
        }

        @Override
        public void bindItem(@NonNull RideDetailItem item) {
            AlternativeHeaderItem alternativeHeaderItem = (AlternativeHeaderItem) item;
            header.setText(alternativeHeaderItem.isPremium ? R.string.ride_detail_alternatives_header_premium : R.string.ride_detail_alternatives_header_nonpremium);
        }
    }

    /**
     * One alternative per row: a round image, a type name and a count, and a click that hands the
     * alternative back to the activity.
     */
    public static class AlternativeViewHolder extends RideDetailItemViewHolder {

        private View root;
        private ImageView image;
        private TextView line1;
        private TextView line2;

        /**
         * Set by bindItem and read by the click listener at click time, so the click always
         * reports the alternative currently shown; it is null until the first bind.
         */
        private AlternativeItem alternativeItem;

        public AlternativeViewHolder(View itemView, RideDetailActivity activity) {
            super(itemView, activity);
            initViews(itemView);
        }

        private void initViews(View view) {
            root = view.findViewById(R.id.ride_detail_item_alternative_root);
            root.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Dereferences the stored item, so a click before any bind would throw
                            // NullPointerException.
                            activity.onAlternativeClick(alternativeItem.alternative);
                        }
                    }
            );
            image = (ImageView) view.findViewById(R.id.ride_detail_item_alternative_image);
            line1 = (TextView) view.findViewById(R.id.ride_detail_item_alternative_line1);
            line2 = (TextView) view.findViewById(R.id.ride_detail_item_alternative_line2);
        }

        @Override
        public void bindItem(@NonNull RideDetailItem item) {
            alternativeItem = (AlternativeItem) item;
            final SyvirelAlternative alternative = alternativeItem.alternative;
            bindImage(alternative);
            bindLine1(alternative);
            bindLine2(alternative);
        }

        private void bindImage(SyvirelAlternative alternative) {
            final String imageUrl = alternative.getTypeImageURL();
            // Loads through Glide tied to the activity, crops to a circle, cross-fades in, and
            // with DiskCacheStrategy.RESULT the disk cache keeps the transformed result rather
            // than the source.
            Glide.with(activity)
                    .load(imageUrl)
                    .crossFade()
                    .transform(new CircleTransform(activity))
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(image);
        }

        private void bindLine1(SyvirelAlternative alternative) {
            line1.setText(alternative.getTypeName());
        }

        private void bindLine2(SyvirelAlternative alternative) {
            final int count = alternative.getCount();
            // A count of 1 uses the singular format; 0, 2 or any other count uses the plural one,
            // and the count is passed in as the format argument either way.
            int formatStringId = count == 1 ? R.string.syvirel_ride_match_alternatives_description_singular : R.string.syvirel_ride_match_alternatives_description;
            line2.setText(activity.getString(formatStringId, count));
        }
    }

    /**
     * One match per row: the counterpart's avatar, name, pickup time and price, greyed when the
     * match is a bad suggestion, with a marker for shared groups; a click opens the match screen.
     */
    public static class MatchViewHolder extends RideDetailItemViewHolder {

        private View root;
        private AvatarImageView image;
        private TextView time;
        private TextView price;
        private TextView name;
        private View commonGroup;

        /**
         * The item of the latest bind; the click handler builds its match id from it, so a click
         * before binding would fail.
         */
        private MatchItem matchItem;

        public MatchViewHolder(View itemView, RideDetailActivity activity) {
            super(itemView, activity);
            initViews(itemView);
        }

        private void initViews(View view) {
            root = view.findViewById(R.id.ride_detail_item_match_root);
            root.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onMatchClick();
                        }
                    }
            );

            image = (AvatarImageView) view.findViewById(R.id.ride_detail_item_match_image);
            time = (TextView) view.findViewById(R.id.ride_detail_item_match_time);
            price = (TextView) view.findViewById(R.id.ride_detail_item_match_price);
            name = (TextView) view.findViewById(R.id.ride_detail_item_match_name);
            commonGroup = view.findViewById(R.id.ride_detail_item_match_common_group);
        }

        private void onMatchClick() {
            // The id combines the bound item's ride and match, so both must belong together.
            SyvirelMatchId matchId = SyvirelMatchId.from(matchItem.ride, matchItem.match);
            Intent intent = RideMatchActivity.createIntent(activity, matchId);
            activity.startActivity(intent);
        }

        @Override
        public void bindItem(@NonNull RideDetailItem item) {
            // Every binder below reads this field, so it must be assigned before any of them runs.
            matchItem = (MatchItem) item;
            bindImage();
            bindTime();
            bindPrice();
            bindName();
            bindTextColors();
            bindSameGroup();
        }

        /**
         * Only suggested matches can be bad; an unrecommended match in any other category keeps
         * the normal colour.
         */
        private static boolean isBadSuggestion(SyvirelRideMatch match) {
            return match.getCategory() == SyvirelRideMatchCategory.Suggested && match.isUnrecommended();
        }

        private void bindImage() {
            // The same counterpart lookup is repeated in bindName and bindSameGroup with the same
            // arguments, and each handles a null result by clearing its own view.
            SyvirelUserProfile counterpart = MatchUtil.getForeignUser(matchItem.match, !isOffer());
            if (counterpart != null) {
                image.setProfile(counterpart, false);
            } else {
                // Cleared explicitly so a recycled row never keeps the previous match's picture.
                Glide.clear(image);
                image.setImageDrawable(null);
            }
        }

        private void bindTime() {
            Date searcherPickupTime = matchItem.match.getSearcherPickupTime();
            // A missing pickup time becomes an empty string rather than being skipped, so a
            // recycled row does not keep the previous match's time.
            String startDate = searcherPickupTime == null ? "" : DateFormatUtils.textDaytime(activity, searcherPickupTime);
            time.setText(startDate);
        }

        private void bindPrice() {
            // The price text comes entirely from MatchUtil, given the offer flag and the match.
            price.setText(MatchUtil.getPriceToShow(isOffer(), matchItem.match));
        }

        private void bindName() {
            final SyvirelUserProfile counterpart = MatchUtil.getForeignUser(matchItem.match, !isOffer());
            if (counterpart != null) {
                name.setText(counterpart.getFullName());
            } else {
                // Setting null clears the text left by whatever match this recycled row showed
                // before.
                name.setText(null);
            }
        }

        private void bindTextColors() {
            // A bad suggestion shows all three texts in styleguide_grey4, any other match in
            // styleguide_black; all three are set on every bind so recycled rows reset.
            int textColorId = isBadSuggestion(matchItem.match) ? R.color.styleguide_grey4 : R.color.styleguide_black;
            int textColor = activity.getResources().getColor(textColorId);
            time.setTextColor(textColor);
            price.setTextColor(textColor);
            name.setTextColor(textColor);
        }

        private void bindSameGroup() {
            final SyvirelUserProfile counterpart = MatchUtil.getForeignUser(matchItem.match, !isOffer());
            if (counterpart != null) {
                final boolean hasCommonGroups = counterpart.hasCommonGroups();
                // The marker shows only when a counterpart exists and shares a group; otherwise it
                // is hidden, again so recycled rows reset.
                commonGroup.setVisibility(hasCommonGroups ? View.VISIBLE : View.GONE);
            } else {
                commonGroup.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Button that asks the presenter to toggle live position sharing for one offer, with text
     * depending on whether the ride already started.
     */
    public static class StartSendingLivePositionViewHolder extends RideDetailItemViewHolder {

        private final Button toggleButton;
        /**
         * Written by bindItem and read by the click listener at click time; before the first bind
         * the presenter would receive null.
         */
        private String offerId;

        public StartSendingLivePositionViewHolder(View itemView, RideDetailActivity activity) {
            super(itemView, activity);
           toggleButton = (Button) itemView.findViewById(R.id.ride_detail_item_toggle_live_position_button);
           toggleButton.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   presenter.onToggleActivateLivePosition(offerId);
               }
           });
           // Placeholder text only; bindItem always replaces it with one of the two live-position
           // strings.
           toggleButton.setText(R.string.ride_detail_item_go_to_live_position_searcher);
        }

        @Override
        public void bindItem(@NonNull RideDetailItem item) {
            final StartSendingLivePositionItem startSendingLiveLocationItem = (StartSendingLivePositionItem) item;
            offerId = startSendingLiveLocationItem.offerId;
            toggleButton.setText(getButtonText(startSendingLiveLocationItem));
        }

        @StringRes
        private int getButtonText(StartSendingLivePositionItem startSendingLiveLocationItem) {
            // rideAlreadyStartedEarlier true gives the give-permission text, false the intro text.
            return startSendingLiveLocationItem.rideAlreadyStartedEarlier
                    ? R.string.live_position_button_offerer_give_permission
                    : R.string.live_position_button_offerer_intro;
        }
    }

    /**
     * Button that opens the map screen for one match's live position.
     */
    public static class GoToLivePositionViewHolder extends RideDetailItemViewHolder {

        /**
         * Set by bindItem and read when the button is clicked, so the map opens for the match of
         * the latest bind, or with null before any bind.
         */
        private SyvirelMatchId matchId;

        public GoToLivePositionViewHolder(View itemView, RideDetailActivity activity) {
            super(itemView, activity);
           final Button button = (Button) itemView.findViewById(R.id.ride_detail_item_go_to_live_position_button);
           button.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   final Intent intent = RideMatchMapActivity.createIntent(activity, matchId);
                   activity.startActivity(intent);
               }
           });
           // Unlike the start-sending row, this text is set only here and bindItem never changes
           // it.
           button.setText(R.string.ride_detail_item_go_to_live_position_searcher);
        }

        @Override
        public void bindItem(@NonNull RideDetailItem item) {
            final GoToLivePositionItem goToLivePositionItem = (GoToLivePositionItem) item;
            matchId = goToLivePositionItem.matchId;
        }
    }
}
