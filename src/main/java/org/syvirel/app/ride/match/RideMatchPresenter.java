/*
 * Presents one ride match in a retained fragment that the hosting RideMatchActivity renders,
 * keeping the ride, the match, the chat messages and the pending outbox across activity
 * recreation. After injection in onCreate, onActivityCreated reads the match id from the activity
 * intent, and onResume starts loading: first a message page, then a self-rescheduling poll for
 * newer messages every few seconds, plus the ride itself and a once-a-minute adapter refresh.
 * Downloaded data feeds buildItems, which flattens header, comment, day headers, messages and
 * outbox entries into the MatchItem list bound to the activity. Match actions share one blocking
 * subscription and reload ride and messages when they end, while EventBus events from the outbox,
 * pushes and ride changes trigger partial reloads.
 */
package org.syvirel.app.ride.match;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;

import javax.inject.Inject;

import org.syvirel.analytics.Analytics;
import org.syvirel.analytics.HasAnalyticsPageUrl;
import org.syvirel.api.RxApi;
import org.syvirel.api.match.RxMatchApi;
import org.syvirel.api.message.RxMessageApi;
import org.syvirel.api.ride.RxRideApi;
import org.syvirel.api.route.RxRouteApi;
import org.syvirel.app.Syvirel;
import org.syvirel.app.R;
import org.syvirel.app.gcm.handlers.PrivateMessagePushHandler;
import org.syvirel.app.ride.match.util.MatchMapMarkerUtil;
import org.syvirel.app.ride.match.util.MatchMapUtil;
import org.syvirel.app.ride.match.util.MatchUtil;
import org.syvirel.app.util.FlexibilityUtil;
import org.syvirel.base.data.SyvirelConversationMessage;
import org.syvirel.base.data.SyvirelMessageCategory;
import org.syvirel.base.data.SyvirelRideBase;
import org.syvirel.base.data.SyvirelRideMatch;
import org.syvirel.base.data.SyvirelRideOffer;
import org.syvirel.base.data.SyvirelRideSearch;
import org.syvirel.base.data.SyvirelUserProfile;
import org.syvirel.base.data.SyvirelVehicle;
import org.syvirel.base.data.SyvirelWaypoint;
import org.syvirel.base.data.types.SyvirelRideMatchCategory;
import org.syvirel.bus.Bus;
import org.syvirel.preferences.SyvirelSharedPreferences;
import org.syvirel.util.SyvirelMatchId;
import org.syvirel.util.SyvirelTypedRideId;
import org.syvirel.util.Logger;
import org.syvirel.util.time.Clock;
import org.syvirel.util.time.DateFormatUtils;
import org.syvirel.util.time.DateUtils;
import org.syvirel.util.time.Duration;

import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Actions;

public class RideMatchPresenter extends RxFragment implements HasAnalyticsPageUrl, MessageContainer.NewStatusMessageCallback {

    /**
     * Intent extra holding the SyvirelMatchId; onActivityCreated throws if the hosting activity
     * was started without it.
     */
    static final String KEY_MATCH_ID = "KEY_MATCH_ID";

    /**
     * Delay between the end of one messages-since download and the start of the next while the
     * fragment is resumed.
     */
    private static final long POLLING_INTERVAL = Duration.seconds(4);

    private final Logger log = Logger.get(getClass());

    @Inject Handler handler;
    @Inject RxApi rxApi;
    @Inject RxRouteApi rxRouteApi;
    @Inject RxRideApi rxRideApi;
    @Inject RxMatchApi rxMatchApi;
    @Inject RxMessageApi rxMessageApi;
    @Inject Analytics analytics;
    @Inject EventBus eventBus;
    @Inject Gson gson;
    @Inject ChatOutbox chatOutbox;
    @Inject SyvirelSharedPreferences preferences;

    /**
     * Read from preferences in onCreate; isOwnMessage compares message authors against its full
     * ident to split own and foreign messages.
     */
    SyvirelUserProfile ownProfile;
    private SyvirelMatchId matchId;
    @Nullable
    private SyvirelRideBase ride;
    @Nullable
    private SyvirelRideMatch match;
    /**
     * Derived from match and role in setRide and null before that, in which case every show* CTA
     * method returns false.
     */
    private RideMatchState matchState;

    @Nullable
    private Subscription loadRideSubscription;
    /**
     * Not part of isLoading or isBlocking, so the background poll never shows a loading state or
     * disables the screen.
     */
    private Subscription loadMessagesSinceSubscription;
    private Subscription loadMessagePageSubscription;
    /**
     * Shared by every match action; starting a second action cancels the first, and while one runs
     * isBlocking stays true.
     */
    private Subscription blockingActionSubscription;

    /**
     * The list last bound to the activity; rebuildItemsAndBind replaces it, and
     * refreshSendingMessages edits only its trailing outbox entries in place.
     */
    private List<MatchItem> items = Collections.emptyList();
    @NonNull
    final MessageContainer messageContainer = new MessageContainer(this);
    private MatchMapMarkerUtil matchMapMarkerUtil;

    /**
     * One poll step; loadMessagesNow and loadMessagesDelayed post it, and downloadMessagesSince
     * re-posts it after finishing, which keeps the poll loop going.
     */
    private final Runnable loadMessagesRunner = new Runnable() {
        @Override
        public void run() {
            downloadMessagesSince();
        }
    };

    /**
     * Re-posts itself only while the fragment is resumed; onPause removes the pending post and
     * onResume starts the cycle again.
     */
    private final Runnable invalidateItemsEveryMinuteRunner = new Runnable() {
        @Override
        public void run() {
            if (isResumed()) {
                refreshMatchAdapter();
                // repeat the refresh every minute
                handler.postDelayed(invalidateItemsEveryMinuteRunner, /* 1 minute */60 * 1000);
            }
        }
    };

    /**
     * Used as doAfterTerminate for ride and message page loads so the loading and blocking views
     * update after success, error or cancellation alike.
     */
    private Action0 updateLoadingAndBlocking = new Action0() {
        @Override
        public void call() {
            updateLoadingAndBlockingViews();
        }
    };


    /**
     * Used after match actions: besides updating the views it reloads the ride and new messages,
     * because an action changes the match on the server.
     */
    private Action0 updateLoadingAndBlockingAndReload = new Action0() {
        @Override
        public void call() {
            updateLoadingAndBlockingViews();
            downloadRide();
            downloadMessagesSince();
        }
    };

    /**
     * These three items are single instances reused by every buildItems call rather than created
     * anew.
     */
    private final MatchItem.MatchInfoWithMapItem matchInfoWithMapItem = new MatchItem.MatchInfoWithMapItem();
    private final MatchItem.LoadEarlierMessagesItem loadEarlierMessagesItem = new MatchItem.LoadEarlierMessagesItem();
    private final MatchItem.EmptyChatItem emptyChatItem = new MatchItem.EmptyChatItem();


    /**
     * Injection has to happen first because the fields used below come from it; setRetainInstance
     * keeps ride, messages and subscriptions alive when the activity is recreated.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Syvirel.getComponent().inject(this);
        setRetainInstance(true);

        matchMapMarkerUtil = new MatchMapMarkerUtil(getContext());

        ownProfile = preferences.getProfile();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The match id comes from the activity intent rather than fragment arguments, so the
        // activity must be started with KEY_MATCH_ID.
        SyvirelMatchId matchId = getActivity().getIntent().getParcelableExtra(KEY_MATCH_ID);
        if (matchId == null) {
            throw new IllegalArgumentException("matchId must not be null");
        }
        setMatchId(matchId);

        // Binds whatever state exists right away; after recreation a retained fragment can show
        // its old items before any reload finishes.
        rebuildItemsAndBind(false, "activity created");
    }

    @Override
    public void onResume() {
        super.onResume();
        eventBus.register(this);

        // No chat response yet means no page was ever loaded, so the first page is fetched;
        // otherwise only messages newer than the last poll are requested.
        if (messageContainer.getLastChatResponse() == null) {
            // load message page when showing activity the first time
            downloadNextMessagePage(true);
        } else {
            // load new messages after returning to activity
            loadMessagesNow();
        }
        downloadRide();
        handler.postDelayed(invalidateItemsEveryMinuteRunner, /* 1 minute */60 * 1000);
        removeChatNotification();
    }

    /**
     * Stops both runnables; a messages-since download that finishes after this point does not
     * re-post, because its doAfterTerminate checks isResumed.
     */
    @Override
    public void onPause() {
        eventBus.unregister(this);
        handler.removeCallbacks(loadMessagesRunner);
        handler.removeCallbacks(invalidateItemsEveryMinuteRunner);
        super.onPause();
    }

    /**
     * Clears the map before drawing so repeated calls do not stack markers, and zooms only when
     * markers were drawn, i.e. when a ride is loaded.
     */
    public void drawOnAndZoomMap(@NonNull Context context, @NonNull GoogleMap map) {
        map.clear();
        Set<Marker> waypointMarkers = drawMarkers(map);

        if (waypointMarkers != null) {
            MatchMapUtil.zoomToMarkers(context, map, waypointMarkers, 0);
        }
    }

    @Nullable
    private Set<Marker> drawMarkers(@NonNull GoogleMap map) {
        // only draw markers if ride is set
        if (ride != null) {
            final List<SyvirelWaypoint> waypoints;
            if (match == null) {
                waypoints = Collections.emptyList();
            } else {
                waypoints = MatchUtil.getPreviewMarkerWaypoints(match, isUserOfferer());
            }
            return matchMapMarkerUtil.addWaypointsAsMarkers(ride, match, map, waypoints);
        } else {
            return null;
        }
    }

    @Nullable
    private RideMatchActivity getRideMatchActivity() {
        if (isAdded()) {
            return (RideMatchActivity) getActivity();
        } else {
            return null;
        }
    }

    /**
     * Sets the title from the role encoded in the match id, so it works before any ride is loaded;
     * without an attached activity only the id is stored.
     */
    public void setMatchId(SyvirelMatchId matchId) {
        this.matchId = matchId;

        RideMatchActivity activity = getRideMatchActivity();
        if (activity != null) {
            activity.setTitle(isUserOfferer() ? R.string.ride_match_title_offer : R.string.ride_match_title_search);
        }
    }

    /**
     * Looks the match up inside the ride by id; if it is missing, the previously loaded ride,
     * match and state stay in place, a snackbar is shown and items are rebuilt anyway.
     */
    public void setRide(@NonNull SyvirelRideBase ride) {
        SyvirelRideMatch match = ride.getRideMatch(matchId.getMatchId());
        if (match == null) {
            log.w("match with matchId %s not found", matchId.getMatchId());
            final RideMatchActivity activity = getRideMatchActivity();
            if (activity != null) {
                activity.showSnackbarLoadMatchFailed();
            }
        } else {
            this.ride = ride;
            this.match = match;

            matchState = RideMatchState.getState(match, isUserOfferer());
        }

        rebuildItemsAndBind(false, "set ride");
    }

    /**
     * Whether the last chat item was visible is checked before binding, since after new items are
     * bound it would no longer be; only a list that was already at the bottom follows the new
     * items.
     */
    private void rebuildItemsAndBind(boolean scrollToLastPositionOnInsert, String reason) {
        items = buildItems(reason);

        RideMatchActivity activity = getRideMatchActivity();
        if (activity != null) {
            log.d("rebinding items");
            final boolean wasScrolledToLastPosition = activity.isLastChatItemDisplayed();
            getRideMatchActivity().bindItems(items);
            if (wasScrolledToLastPosition) {
                scrollToLastPosition(scrollToLastPositionOnInsert);
            }
        }
    }

    public void refreshScrollToBottomFabVisibility() {
        if (getRideMatchActivity() != null) {
            getRideMatchActivity().refreshScrollToBottomFabVisibility();
        }
    }

    private void updateLoadingAndBlockingViews() {
        final RideMatchActivity activity = getRideMatchActivity();
        if (activity != null) {
            activity.updateLoadingViews(isLoading());
            activity.updateBlockingViews();
        }
    }

    public void refreshMatchAdapter() {
        if (getRideMatchActivity() != null) {
            getRideMatchActivity().refreshMatchAdapter();
        }
    }

    private void scrollToLastPosition(boolean animate) {
        if (getRideMatchActivity() != null) {
            getRideMatchActivity().scrollToPosition(items.size() - 1, animate);
        }
    }

    /**
     * The role comes from the match id, not from the loaded ride, so it is known before any
     * download.
     */
    public boolean isUserOfferer() {
        return matchId.isRideOffer();
    }

    public boolean isUserSearcher() {
        return matchId.isRideSearch();
    }

    /**
     * Removing the pending runnable first keeps at most one poll queued, however often this is
     * called.
     */
    private void loadMessagesDelayed() {
        handler.removeCallbacks(loadMessagesRunner);
        handler.postDelayed(loadMessagesRunner, POLLING_INTERVAL);
    }

    /**
     * Also drops any delayed poll so the immediate one replaces it instead of running twice.
     */
    private void loadMessagesNow() {
        handler.removeCallbacks(loadMessagesRunner);
        handler.post(loadMessagesRunner);
    }

    /**
     * Does nothing if phone verification is required or no activity is attached; the message goes
     * to the outbox, and only the trailing outbox items are redrawn instead of rebuilding the
     * whole list.
     */
    public void sendMessage(String text) {
        if (verifyPhoneIfNeeded()) {
            return;
        }

        final SyvirelConversationMessage message = new SyvirelConversationMessage();
        message.setBody(text);

        chatOutbox.send(matchId, message);

        refreshSendingMessages();
        scrollToLastPosition(true);
    }

    /**
     * The sent message moves into the message container and the list is rebuilt, then a
     * messages-since request picks up anything else that arrived on the server.
     */
    public void onEventMainThread(ChatOutbox.MessageSent event) {
        messageContainer.put(Collections.singletonList(event.message.conversationMessage));

        rebuildItemsAndBind(true, "message sent");

        // after new message is sent: scroll to bottom and load new messages.
        scrollToLastPosition(false);
        downloadMessagesSince();
    }

    /**
     * Pushes for other matches are ignored; for this match the poll runs immediately instead of
     * waiting for the next interval.
     */
    public void onEventMainThread(PrivateMessagePushHandler.NewPrivateMessageEvent event) {
        if (matchId.equals(event.matchId)) {
            loadMessagesNow();
        }
    }

    /**
     * Redraws the outbox tail and scrolls to the bottom so the failed message is in view.
     */
    public void onEventMainThread(ChatOutbox.MessageFailed event) {
        refreshSendingMessages();
        scrollToLastPosition(true);
    }

    /**
     * Reloads only when the changed ride is the one this match belongs to, compared by typed ride
     * id.
     */
    public void onEventMainThread(Bus.RideChangedEvent event) {
        if (getTypedRideId().equals(event.typedRideId)) {
            log.d("got RideChangedEvent, reloading ride");
            downloadRide();
        }
    }

    /**
     * Item order is fixed: match info (only with ride and match), foreign ride comment, empty
     * placeholder, load-earlier item, dated conversation, then outbox messages; outbox entries
     * must stay last because deleteSendingItems strips them from the end.
     */
    public List<MatchItem> buildItems(String reason) {
        final long start = Clock.start();

        final List<SyvirelConversationMessage> messages = messageContainer.getMessages();
        final List<MatchItem> items = new ArrayList<>();

        if (ride != null && match != null) {
            items.add(matchInfoWithMapItem);
        }
        addForeignRideComment(items);

        if (isChatEmpty()) {
            items.add(emptyChatItem);
        }

        // The load-earlier item only appears once a first page has been loaded and the container
        // reports another page.
        if (messageContainer.getLastChatResponse() != null && messageContainer.hasNextPage()) {
            items.add(loadEarlierMessagesItem);
        }

        addConversationItems(items, messages);

        addOutboxMessages(items, chatOutbox.getMessages(matchId));

        log.d("rebuild %s items took %sms, reason: %s", items.size(), Clock.end(start), reason);
        return items;
    }

    /**
     * Adds the comment item only when the foreign ride has a non-empty comment and an owner;
     * without a match nothing is added.
     */
    private void addForeignRideComment(List<MatchItem> items) {
        if (match == null) {
            return;
        }
        final SyvirelRideBase foreignRide = MatchUtil.getForeignRide(match, isUserOfferer());
        if (foreignRide != null) {
            final String comment = foreignRide.getComment();
            if (!TextUtils.isEmpty(comment)) {
                final SyvirelUserProfile owner = foreignRide.getOwner();
                if (owner != null) {
                    items.add(new MatchItem.ForeignRideCommentItem(owner, comment));
                }
            }
        }
    }

    /**
     * A foreign ride comment counts as chat content, so the empty placeholder only shows when
     * there is no comment, no stored message and no outbox message.
     */
    public boolean isChatEmpty() {
        return !hasForeignRideComment() && isMessageListEmpty();
    }

    public boolean isMessageListEmpty() {
        return messageContainer.getMessages().isEmpty() && chatOutbox.getMessages(matchId).isEmpty();
    }

    private boolean hasForeignRideComment() {
        if (match != null) {
            final SyvirelRideBase ride = MatchUtil.getForeignRide(match, isUserOfferer());
            if (ride != null) {
                return !TextUtils.isEmpty(ride.getComment());
            }
        }
        return false;
    }

    /**
     * Inserts a day header whenever a message falls on a different day than the last header, so
     * messages are expected in time order. Consecutive foreign messages show the avatar only on
     * the first: foreign A, foreign B, own C, foreign D become avatar, no avatar, own, avatar.
     * Chat messages without an author add no item and leave the avatar flag unchanged.
     */
    private void addConversationItems(List<MatchItem> items, List<SyvirelConversationMessage> messages) {
        final Calendar temp = Calendar.getInstance();
        Calendar lastHeader = null;
        boolean lastMessageFromForeignUser = false;
        for (SyvirelConversationMessage message : messages) {
            // A single Calendar is reused for every message to avoid allocating one per message.
            temp.setTime(message.getCreatedAt());

            if (lastHeader == null || !DateUtils.isSameDay(lastHeader, temp)) {
                lastHeader = DateUtils.getStartOfDay(temp);
                items.add(new MatchItem.DayHeaderItem(lastHeader.getTime()));
            }

            if (isChatMessage(message)) {
                final SyvirelUserProfile author = message.getAuthor();
                if (author != null) {
                    if (isOwnMessage(author)) {
                        items.add(new MatchItem.OwnMessageItem(message));
                        lastMessageFromForeignUser = false;
                    } else {
                        items.add(lastMessageFromForeignUser ? new MatchItem.ForeignMessageNoAvatarItem(message) : new MatchItem.ForeignMessageWithAvatarItem(message));
                        lastMessageFromForeignUser = true;
                    }
                }
            } else {
                // Status messages are any category other than Default.
                items.add(new MatchItem.StatusItem(message));
                // the first chat message after a status message needs the avatar
                lastMessageFromForeignUser = false;
            }
        }
    }

    /**
     * Replaces only the trailing outbox items of the bound list and refreshes the adapter, which
     * is cheaper than a full buildItems and rebind.
     */
    private void refreshSendingMessages() {
        deleteSendingItems(items);
        addOutboxMessages(items, chatOutbox.getMessages(matchId));

        refreshMatchAdapter();
    }

    private void addOutboxMessages(List<MatchItem> items, SortedSet<ChatOutbox.Message> messages) {
        for (ChatOutbox.Message msg : messages) {
            items.add(new MatchItem.OutboxMessageItem(msg));
        }
    }

    /**
     * Walks backwards from the end and stops at the first non-outbox item, so only the contiguous
     * outbox tail is removed.
     */
    private void deleteSendingItems(List<MatchItem> items) {
        for (int i = items.size() - 1; i >= 0; i--) {
            final MatchItem item = items.get(i);
            final boolean isOutboxMessage = item instanceof MatchItem.OutboxMessageItem;
            if (isOutboxMessage) {
                items.remove(i);
            } else {
                return;
            }
        }
    }

    /**
     * The parameter is the author profile; ownership is decided by equal full idents.
     */
    private boolean isOwnMessage(@NonNull SyvirelUserProfile message) {
        return message.getFullIdent().equals(ownProfile.getFullIdent());
    }

    private boolean isChatMessage(SyvirelConversationMessage message) {
        return message.getCategory() == SyvirelMessageCategory.Default;
    }

    private SyvirelTypedRideId getTypedRideId() {
        return matchId.getTypedRideId();
    }

    /**
     * The analytics path depends only on the user's role in this match.
     */
    @Override
    public String getAnalyticsPageURL() {
        return isUserOfferer() ? "/rides/rideoffer/ridematch" : "/rides/ridesearch/ridematch";
    }

    /**
     * Called by the activity once the newest chat message is visible; marking as read is skipped
     * if nothing foreign is unseen.
     */
    public void onLastChatMessageIsDisplayed() {
        sendMessagesHaveBeenRead();
    }

    /**
     * Needs phone verification and an attached activity; the foreign user is chosen by role and
     * the dialog is skipped if there is none.
     */
    public void showRateDialog() {
        if (verifyPhoneIfNeeded()) {
            return;
        }

        final RideMatchActivity activity = getRideMatchActivity();
        if (activity != null) {
            final SyvirelUserProfile foreignUser = MatchUtil.getForeignUser(match, isUserSearcher());
            if (foreignUser != null) {
                activity.showRateDialog(foreignUser.getFullName(), isUserSearcher());
            }
        }
    }

    public void showConfirmAbandonDialog() {
        if (verifyPhoneIfNeeded()) {
            return;
        }

        final RideMatchActivity activity = getRideMatchActivity();
        if (activity != null) {
            activity.showConfirmAbandonDialog(matchId.getMatchId());
        }
    }

    /**
     * The confirmation carries a plain match id string; a confirmation for a different match is
     * ignored.
     */
    public void onAbandonMatchConfirmed(String matchId) {
        if (this.matchId.getMatchId().equals(matchId)) {
            sendAbandonMatch();
        }
    }

    public boolean isVehicleIconVisible() {
        return isUserSearcher() && getVehicle() != null;
    }

    public void showVehicleDetailsDialog() {
        final RideMatchActivity activity = getRideMatchActivity();
        if (activity != null) {
            final SyvirelVehicle vehicle = getVehicle();
            if (vehicle != null) {
                activity.showVehicleDetailsDialog(vehicle);
            }
        }
    }

    /**
     * A suggested recurring match first asks via a dialog whether to reject permanently; every
     * other match, recurring or not, is rejected directly.
     */
    public void onRejectMatchClick() {
        if (match == null) {
            return;
        }
        final boolean showConfirmDialogForSuggestion = match.getCategory() == SyvirelRideMatchCategory.Suggested && match.isRecurring();
        if (showConfirmDialogForSuggestion) {
            final RideMatchActivity activity = getRideMatchActivity();
            if (activity != null) {
                activity.showSelectRejectPermanentlyDialog();
            }
        } else {
            sendRejectMatch();
        }
    }

    /**
     * The vehicle belongs to the match's ride offer, so null without a match or offer.
     */
    @Nullable
    private SyvirelVehicle getVehicle() {
        if (match != null
                && match.getRideOffer() != null) {
            return match.getRideOffer().getVehicle();
        }
        return null;
    }

    public boolean isIgnoreItemVisible() {
        return isIgnorable();
    }

    /**
     * The menu entry only acts in the SendRequest state and then takes the same path as the reject
     * button.
     */
    public void onMenuIgnorePressed() {
        if (verifyPhoneIfNeeded()) {
            return;
        }

        if (isIgnorable()) {
            onRejectMatchClick();
        }
    }

    private boolean isIgnorable() {
        return matchState == RideMatchState.SendRequest;
    }

    /**
     * Loading covers ride, message page and blocking action requests but not the background poll.
     */
    private boolean isLoading() {
        return RxApi.isLoading(loadRideSubscription)
                || RxApi.isLoading(loadMessagePageSubscription)
                || RxApi.isLoading(blockingActionSubscription);
    }

    /**
     * Blocking adds the missing-ride case to the loading conditions, so the screen is disabled
     * until a ride is present.
     */
    private boolean isBlocking() {
        return ride == null
                || RxApi.isLoading(loadRideSubscription)
                || RxApi.isLoading(loadMessagePageSubscription)
                || RxApi.isLoading(blockingActionSubscription);
    }

    public boolean isEnabled() {
        return !isBlocking();
    }

    /**
     * Null when there is no match or no searcher pickup time; otherwise formatted as day and time
     * text.
     */
    @Nullable
    public String getPickupTime() {
        if (match == null || match.getSearcherPickupTime() == null) {
            return null;
        } else {
            return DateFormatUtils.textDaytime(getContext(), match.getSearcherPickupTime());
        }
    }

    /**
     * The ride search is picked from ride and match according to role; any missing piece yields an
     * empty string instead of null.
     */
    public String getPickupLocationText() {
        final SyvirelRideSearch rideSearch = MatchUtil.getRideSearch(ride, match, isUserOfferer());
        if (rideSearch != null) {
            final SyvirelWaypoint waypoint = rideSearch.getStartWaypoint();
            if (waypoint != null) {
                return waypoint.getTextFull();
            }
        }
        return "";
    }

    public String getDestinationLocationPrimaryText() {
        final SyvirelRideSearch rideSearch = MatchUtil.getRideSearch(ride, match, isUserOfferer());
        if (rideSearch != null) {
            final SyvirelWaypoint waypoint = rideSearch.getDestinationWaypoint();
            if (waypoint != null) {
                return waypoint.getTextPrimary();
            }
        }
        return "";
    }

    public String getDestinationLocationSecondaryText() {
        final SyvirelRideSearch rideSearch = MatchUtil.getRideSearch(ride, match, isUserOfferer());
        if (rideSearch != null) {
            final SyvirelWaypoint waypoint = rideSearch.getDestinationWaypoint();
            if (waypoint != null) {
                return waypoint.getTextSecondary();
            }
        }
        return "";
    }

    @Nullable
    public String getPrice() {
        if (match == null) {
            return null;
        } else {
            return MatchUtil.getPriceToShow(isUserOfferer(), match);
        }
    }

    /**
     * Negative detours are shown as zero and the value is divided by 1000 for the km string: 2500
     * becomes 2.5, and -300 becomes 0.0.
     */
    @Nullable
    public String getDetour() {
        final Integer detourDistance = match == null ? null : match.getDetourDistance();
        if (detourDistance == null) {
            return null;
        } else {
            final int detourDistanceOrZero = detourDistance < 0 ? 0 : detourDistance;
            return getString(R.string.ride_match_detour_km, detourDistanceOrZero / 1000.0);
        }
    }

    /**
     * Only offerers see this; the searcher's ride is the foreign ride, and the resource with or
     * without flexibility is chosen by whether the flexibility text is empty.
     */
    public String getDesiredPickupText() {
        if (match != null && isUserOfferer()) {
            final SyvirelRideBase searcherRide = MatchUtil.getForeignRide(match, true);
            if (searcherRide != null) {
                final Context context = getContext();
                final String flexibility = FlexibilityUtil.getDisplayedFlexibility(context, searcherRide, false);
                return context.getString(TextUtils.isEmpty(flexibility) ? R.string.ride_match_place_and_time_flexibility_none : R.string.ride_match_place_and_time_flexibility_given,
                        DateFormatUtils.textDaytime(context, searcherRide.getDepartureDate()), flexibility);
            }
        }
        return "";
    }

    public SyvirelUserProfile getOtherUser() {
        return MatchUtil.getForeignUser(match, isUserSearcher());
    }

    public void scrollToBottom() {
        scrollToLastPosition(true);
    }

    public void onPhoneClick() {
        RideMatchActivity activity = getRideMatchActivity();
        if (activity != null && match != null) {
            activity.onPhoneCallClick(MatchUtil.getForeignUser(match, isUserSearcher()));
        }
    }

    /**
     * Returns true when the caller must stop, either because verification is needed or because no
     * activity is attached.
     */
    private boolean verifyPhoneIfNeeded() {
        RideMatchActivity activity = getRideMatchActivity();
        // without an activity no verification dialog can be shown, so the action is not performed
        return activity == null || activity.verifyPhoneIfNeeded();
    }

    /**
     * Uses the foreign user's first name; an empty hint when there is no foreign user.
     */
    public String getChatEditTextHint() {
        final SyvirelUserProfile foreignUser = MatchUtil.getForeignUser(match, isUserSearcher());
        if (foreignUser != null) {
            return getString(R.string.ride_match_send_edit_text_hint, foreignUser.getFirstname());
        } else {
            return "";
        }
    }

    /**
     * True in exactly the four states SendRequest, RequestReceived, RequestSent and Accepted; the
     * separator line shows in all other cases, including a null state.
     */
    public boolean showCtaArea() {
        return showSendRequest() || showAcceptOrRejectRequest() || showRevokeRequest() || showRateOrAbandonMatch();
    }

    public boolean showSendRequest() {
        return matchState == RideMatchState.SendRequest;
    }

    public boolean showAcceptOrRejectRequest() {
        return matchState == RideMatchState.RequestReceived;
    }

    public boolean showRevokeRequest() {
        return matchState == RideMatchState.RequestSent;
    }

    public boolean showRateOrAbandonMatch() {
        return matchState == RideMatchState.Accepted;
    }

    public boolean showSeparatorLine() {
        return !showCtaArea();
    }

    /**
     * False without a foreign user, otherwise taken from the profile's common group flag.
     */
    public boolean showCommonGroupsIcon() {
        final SyvirelUserProfile foreignUser = MatchUtil.getForeignUser(match, isUserSearcher());
        return foreignUser != null && foreignUser.hasCommonGroups();
    }

    /**
     * Requires ride and match because the map activity is started with an id built from both.
     */
    public void onMapClick() {
        final RideMatchActivity activity = getRideMatchActivity();
        if (activity != null && ride != null && match != null) {
            final Intent intent = RideMatchMapActivity.createIntent(activity, SyvirelMatchId.from(ride, match));
            activity.startActivity(intent);
        }
    }

    /**
     * Builds the error handler shared by match actions: it logs the error and shows the given text
     * as a snackbar if an activity is attached.
     */
    private Action1<Throwable> showSnackbarOnError(@StringRes final int textId) {
        return new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                log.e(throwable, "rx error");

                final RideMatchActivity activity = getRideMatchActivity();
                if (activity != null) {
                    activity.showSnackbar(textId);
                }
            }
        };
    }

    /**
     * Treated as seen while no ride is loaded, so no read request goes out before the ride owner
     * id is known.
     */
    public boolean userSawLatestForeignMessage() {
        return ride == null || messageContainer.userSawLatestForeignMessage(ride.getOwnerId());
    }

    /**
     * Cancels any previous ride load, binds the request to the fragment until destroy, and hands
     * the result to setRide; the final view update shows the loading state at once, and the
     * after-terminate action clears it.
     */
    public void downloadRide() {
        loadRideSubscription = RxApi.cancel(loadRideSubscription);
        loadRideSubscription = rxRideApi.getOwn(getTypedRideId())
                .compose(this.<SyvirelRideBase>bindUntilEvent(FragmentEvent.DESTROY))
                .compose(rxApi.<SyvirelRideBase>ioMain())
                .doAfterTerminate(updateLoadingAndBlocking)
                .subscribe(new Subscriber<SyvirelRideBase>() {
                    @Override
                    public void onCompleted() {
                        // nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.e(e, "error loading ride");

                        if (getRideMatchActivity() != null) {
                            getRideMatchActivity().showSnackbarLoadRideFailed(e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(SyvirelRideBase ride) {
                        setRide(ride);
                    }
                });
        updateLoadingAndBlockingViews();
    }

    /**
     * Skips when a page load is running or no further page exists; on success the first page also
     * starts the poll loop through loadMessagesDelayed.
     */
    public void downloadNextMessagePage(final boolean scrollToBottomAfterLoading) {
        if (RxApi.isLoading(loadMessagePageSubscription)) {
            log.d("already loading next message page");
            return;
        }

        // Reached only when the previous page request is no longer loading, so the finished
        // subscription is dropped before a new one is created.
        loadMessagePageSubscription = RxApi.cancel(loadMessagePageSubscription);

        if (!messageContainer.hasNextPage()) {
            log.w("no next page available");
            return;
        }

        // Taken before the request so that messages created while it runs are still covered by the
        // next since poll.
        final Date lastTimePolled = new Date();
        final int page = messageContainer.getNextPage();

        loadMessagePageSubscription = rxMessageApi.get(matchId, page)
                .compose(this.<RxApi.PaginatedResponse<SyvirelConversationMessage.CollectionParser>>bindUntilEvent(FragmentEvent.DESTROY))
                .compose(rxApi.<RxApi.PaginatedResponse<SyvirelConversationMessage.CollectionParser>>ioMain())
                .doAfterTerminate(updateLoadingAndBlocking)
                .subscribe(new Subscriber<RxApi.PaginatedResponse<SyvirelConversationMessage.CollectionParser>>() {
                    @Override
                    public void onCompleted() {
                        // nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.e(e, "error loading message page");

                        final RideMatchActivity activity = getRideMatchActivity();
                        if (activity != null) {
                            activity.showSnackbarLoadNextMessagesFailed();
                        }
                    }

                    @Override
                    public void onNext(RxApi.PaginatedResponse<SyvirelConversationMessage.CollectionParser> response) {
                        messageContainer.setLastTimePolled(lastTimePolled);
                        messageContainer.put(response);
                        rebuildItemsAndBind(true, "message page " + page + " loaded");

                        loadMessagesDelayed();

                        // Scrolls only when there are messages, as the list otherwise has no chat
                        // item to scroll to.
                        if (scrollToBottomAfterLoading) {
                            if (!messageContainer.getMessages().isEmpty()) {
                                scrollToLastPosition(false);
                            }
                        }

                        refreshScrollToBottomFabVisibility();
                    }
                });

        updateLoadingAndBlockingViews();
    }

    /**
     * The scroll position is captured before the request because after new items are bound
     * isLastChatItemDisplayed no longer tells whether the user was at the bottom.
     */
    private void downloadMessagesSince() {
        // flag is required to check if scrolling to bottom is necessary before loading new messages. do not use isLastChatItemDisplayed after loading messages
        final RideMatchActivity activity = getRideMatchActivity();
        final boolean wasScrolledToLastPosition = activity != null && activity.isLastChatItemDisplayed();
        final Date since = messageContainer.getLoadSinceDate();
        final Date lastTimePolled = new Date();

        loadMessagesSinceSubscription = RxApi.cancel(loadMessagesSinceSubscription);
        // Asks from one minute before the load-since date so the windows overlap; a since value of
        // 10:05 requests messages from 10:04 on, and a null date is passed on unchanged.
        loadMessagesSinceSubscription = rxMessageApi.getSince(matchId, minusOneMinute(since))
                .compose(this.<SyvirelConversationMessage.CollectionParser>bindUntilEvent(FragmentEvent.DESTROY))
                .compose(rxApi.<SyvirelConversationMessage.CollectionParser>ioMain())
                .doAfterTerminate(new Action0() {
                    @Override
                    public void call() {
                        if (isResumed()) {
                            loadMessagesDelayed();
                        }
                    }
                })
                .subscribe(new Subscriber<SyvirelConversationMessage.CollectionParser>() {
                    @Override
                    public void onCompleted() {
                        // nothing
                    }

                    @Override
                    public void onError(Throwable e) {
                        // we do not inform the user here, just write to log
                        log.e(e, "can not load messages");
                    }

                    @Override
                    public void onNext(SyvirelConversationMessage.CollectionParser response) {
                        messageContainer.setLastTimePolled(lastTimePolled);

                        // An empty result only moves the poll time forward and skips the rebuild.
                        if (response.messages.isEmpty()) {
                            return;
                        }

                        messageContainer.put(response.messages);
                        rebuildItemsAndBind(true, "messages since " + since + " loaded");

                        // if we are already scrolled to bottom before loading new messages we do not have to inform user about non-displayed messages any more and scroll to bottom
                        if (wasScrolledToLastPosition) {
                            final RideMatchActivity activity = getRideMatchActivity();
                            if (activity != null && !activity.isLastChatItemDisplayed()) {
                                scrollToLastPosition(true);
                            }
                        }

                        refreshScrollToBottomFabVisibility();
                    }
                });
    }

    @Nullable
    private Date minusOneMinute(@Nullable Date date) {
        return date == null ? null : new Date(date.getTime() - /* 1 minute */60 * 1000);
    }

    /**
     * Skipped when the user already saw the latest foreign message; failures are only logged.
     */
    private void sendMessagesHaveBeenRead() {
        if (userSawLatestForeignMessage()) {
            return;
        }
        rxMessageApi.markMessagesAsRead(matchId)
                .compose(this.<Void>bindUntilEvent(FragmentEvent.DESTROY))
                .compose(rxApi.<Void>ioMain())
                .subscribe(Actions.empty(), RxApi.<Void>logError(log));
    }

    public void removeChatNotification() {
        removeChatNotification(getContext(), matchId);
    }

    /**
     * Cancels the notification posted under the match id's tag with id 100, so opening the match
     * clears its chat notification.
     */
    public static void removeChatNotification(Context context, SyvirelMatchId matchId) {
        NotificationManagerCompat.from(context).cancel(matchId.getTag(), 100);
    }

    /**
     * Uses the same accept call as sendAcceptMatch, but without the analytics event.
     */
    public void sendRequestMatch() {
        if (verifyPhoneIfNeeded()) {
            return;
        }

        blockingActionSubscription = RxApi.cancel(blockingActionSubscription);
        blockingActionSubscription = rxMatchApi.accept(matchId, match)
                .compose(this.<Void>bindUntilEvent(FragmentEvent.DESTROY))
                .compose(rxApi.<Void>ioMain())
                .doAfterTerminate(updateLoadingAndBlockingAndReload)
                .subscribe(Actions.empty(), showSnackbarOnError(R.string.ride_match_error_send_request));

        updateLoadingAndBlockingViews();
    }

    /**
     * Like every match action: needs phone verification, replaces any running blocking action, and
     * reloads ride and messages once it ends.
     */
    public void sendRevokeRequest() {
        if (verifyPhoneIfNeeded()) {
            return;
        }

        blockingActionSubscription = RxApi.cancel(blockingActionSubscription);
        blockingActionSubscription = rxMatchApi.revoke(matchId)
                .compose(this.<Void>bindUntilEvent(FragmentEvent.DESTROY))
                .compose(rxApi.<Void>ioMain())
                .doAfterTerminate(updateLoadingAndBlockingAndReload)
                .subscribe(Actions.empty(), showSnackbarOnError(R.string.ride_match_error_revoke_request));

        updateLoadingAndBlockingViews();
    }

    public void sendAcceptMatch() {
        if (verifyPhoneIfNeeded()) {
            return;
        }

        // Only accepting and abandoning send an analytics event; the other match actions do not.
        analytics.trackEvent("Interaction", "Request");

        blockingActionSubscription = RxApi.cancel(blockingActionSubscription);
        blockingActionSubscription = rxMatchApi.accept(matchId, match)
                .compose(this.<Void>bindUntilEvent(FragmentEvent.DESTROY))
                .compose(rxApi.<Void>ioMain())
                .doAfterTerminate(updateLoadingAndBlockingAndReload)
                .subscribe(Actions.empty(), showSnackbarOnError(R.string.ride_match_error_accept_request));

        updateLoadingAndBlockingViews();
    }

    private void sendRejectMatch() {
        if (verifyPhoneIfNeeded()) {
            return;
        }

        blockingActionSubscription = RxApi.cancel(blockingActionSubscription);
        blockingActionSubscription = rxMatchApi.reject(matchId, match)
                .compose(this.<Void>bindUntilEvent(FragmentEvent.DESTROY))
                .compose(rxApi.<Void>ioMain())
                .doAfterTerminate(updateLoadingAndBlockingAndReload)
                .subscribe(Actions.empty(), showSnackbarOnError(R.string.ride_match_error_reject_request));

        updateLoadingAndBlockingViews();
    }

    /**
     * The permanently flag is passed to the recurring reject call as given.
     */
    public void sendRejectRecurringMatch(boolean permanently) {
        if (verifyPhoneIfNeeded()) {
            return;
        }

        blockingActionSubscription = RxApi.cancel(blockingActionSubscription);
        blockingActionSubscription = rxMatchApi.rejectRecurring(matchId, permanently)
                .compose(this.<Void>bindUntilEvent(FragmentEvent.DESTROY))
                .compose(rxApi.<Void>ioMain())
                .doAfterTerminate(updateLoadingAndBlockingAndReload)
                .subscribe(Actions.empty(), showSnackbarOnError(R.string.ride_match_error_reject_request));

        updateLoadingAndBlockingViews();
    }

    public void sendRateMatch(boolean positive) {
        if (verifyPhoneIfNeeded()) {
            return;
        }

        blockingActionSubscription = RxApi.cancel(blockingActionSubscription);
        blockingActionSubscription = rxMatchApi.rate(matchId, positive)
                .compose(this.<Void>bindUntilEvent(FragmentEvent.DESTROY))
                .compose(rxApi.<Void>ioMain())
                .doAfterTerminate(updateLoadingAndBlockingAndReload)
                .subscribe(Actions.empty(), showSnackbarOnError(R.string.ride_match_error_rate_match));

        updateLoadingAndBlockingViews();
    }

    public void sendAbandonMatch() {
        if (verifyPhoneIfNeeded()) {
            return;
        }

        analytics.trackEvent("Interaction", "AbandonRide", isUserOfferer() ? "RideOffer" : "RideSearch");

        blockingActionSubscription = RxApi.cancel(blockingActionSubscription);
        blockingActionSubscription = rxMatchApi.abandon(matchId)
                .compose(this.<Void>bindUntilEvent(FragmentEvent.DESTROY))
                .compose(rxApi.<Void>ioMain())
                .doAfterTerminate(updateLoadingAndBlockingAndReload)
                .subscribe(Actions.empty(), showSnackbarOnError(R.string.ride_match_error_abandon_match));

        updateLoadingAndBlockingViews();
    }

    /**
     * Only searchers see the icon, and only the offer of the first negotiated match of the loaded
     * ride is checked for live navigation.
     */
    public boolean showIsLiveIcon() {
        if (ride == null || isUserOfferer()) {
            return false;
        }

        final List<SyvirelRideMatch> negotiatedMatches = ride.findNegotiatedMatches();
        if (negotiatedMatches.isEmpty()) {
            return false;
        }

        final SyvirelRideOffer otherRide = MatchUtil.getRideOffer(ride, negotiatedMatches.get(0), false);
        return otherRide != null && otherRide.isLiveNavigation();
    }

    /**
     * A new status message makes the loaded ride stale, so it is downloaded again.
     */
    @Override
    public void onNewStatusMessage() {
        downloadRide();
    }
}
