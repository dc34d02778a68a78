/*
 * Loads the signed-in user's own ride (an offer or a search), keeps it fresh by polling while the
 * screen is resumed, and turns it into the list of detail items the host RideDetailActivity draws.
 * Ride loading, polling, fetching alternatives and deletion each run as an Rx chain on a
 * background scheduler, deliver on the main thread, and finish by calling back into the activity
 * to redraw or update the loading indicator. The ride field is the shared state: null until the
 * first load arrives, cleared on a RideChangedEvent for the same id, and replaced by each poll
 * result. Each change of ride refetches alternatives, which are split into premium and non-premium
 * lists. setTypedRideId has to run before isOffer, getRideId or getTitle, since they dereference
 * typedRideId.
 */
package org.syvirel.app.ride.detail;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.trello.rxlifecycle.FragmentEvent;
import com.trello.rxlifecycle.components.support.RxFragment;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import javax.inject.Inject;

import org.syvirel.api.RxApi;
import org.syvirel.api.alternatives.RxAlternativeApi;
import org.syvirel.api.ride.RxRideApi;
import org.syvirel.api.ride.offer.DiscardRideOfferTask;
import org.syvirel.api.ride.search.DiscardRideSearchTask;
import org.syvirel.app.Syvirel;
import org.syvirel.app.R;
import org.syvirel.app.liveposition.offerer.DepartureIntentService;
import org.syvirel.app.liveposition.offerer.SendPositionService;
import org.syvirel.app.ride.detail.items.GoToLivePositionItem;
import org.syvirel.app.ride.detail.items.RideDetailItem;
import org.syvirel.app.ride.detail.items.StartSendingLivePositionItem;
import org.syvirel.app.ride.detail.util.AlternativeComparator;
import org.syvirel.app.ride.match.util.MatchUtil;
import org.syvirel.base.data.SyvirelAlternative;
import org.syvirel.base.data.SyvirelRideBase;
import org.syvirel.base.data.SyvirelRideMatch;
import org.syvirel.base.data.SyvirelRideOffer;
import org.syvirel.base.data.SyvirelRideSearch;
import org.syvirel.base.data.SyvirelUserProfile;
import org.syvirel.base.data.types.SyvirelRideUpdateBehavior;
import org.syvirel.bus.Bus;
import org.syvirel.preferences.SyvirelSharedPreferences;
import org.syvirel.util.SyvirelMatchId;
import org.syvirel.util.SyvirelTypedRideId;
import org.syvirel.util.Logger;
import org.syvirel.util.PermissionUtil;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * As an RxFragment it provides bindUntilEvent, which each chain below uses so its subscription
 * ends on DESTROY or PAUSE instead of outliving the fragment.
 */
public class RideDetailPresenter extends RxFragment {

    private final Logger log = Logger.get(getClass());
    /**
     * One entry per alternative type, rebuilt by setAlternatives and sorted with
     * AlternativeComparator; shown before the non-premium list.
     */
    private final List<SyvirelAlternative> premiumAlternatives = new ArrayList<>(1);
    /**
     * One entry per non-premium alternative type, left in the iteration order of the map built by
     * getTypedAlternatives.
     */
    private final List<SyvirelAlternative> nonPremiumAlternatives = new ArrayList<>(1);
    /**
     * Kept as a field so deleteRide can hand the same action to doAfterTerminate, updating the
     * loading indicator once the delete stream ends.
     */
    private final Action0 refreshLoadingViewAction = new Action0() {
        @Override
        public void call() {
            RideDetailPresenter.this.refreshLoadingView();
        }
    };
    @Inject RxRideApi rxRideApi;
    @Inject Gson gson;
    @Inject RideDetailAnalytics rideDetailAnalytics;
    @Inject RxAlternativeApi rxAlternativeApi;
    @Inject SyvirelSharedPreferences preferences;
    @Inject EventBus eventBus;
    @Inject PermissionUtil permissionUtil;
    /**
     * Identifies the ride to load and tells offers from searches; every load, poll and delete uses
     * it.
     */
    private SyvirelTypedRideId typedRideId;
    /**
     * Null until the first load delivers a ride, and set back to null when a RideChangedEvent for
     * this ride arrives.
     */
    @Nullable private SyvirelRideBase ride;
    /**
     * Kept so a new poll or a RideChangedEvent can cancel the running one before starting another.
     */
    private Subscription getRidePollingSubscription;
    private Subscription getRideSubscription;
    /**
     * Read by isLoading, so the indicator stays on while a delete is in flight.
     */
    private Subscription deleteRideSubscription;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection comes before super.onCreate so the injected fields are set before any
        // lifecycle code can use them.
        Syvirel.getComponent().inject(this);
        super.onCreate(savedInstanceState);
        // The retained instance keeps ride, alternatives and subscriptions across activity
        // recreation, which is why onActivityCreated only loads when ride is still null.
        setRetainInstance(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (ride == null) {
            loadRide();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registered only between onResume and onPause, so the onEventMainThread handlers run only
        // while the screen is in front.
        eventBus.register(this);
        // Resetting the flag lets trackOnce in buildItems report the items again after each
        // resume.
        rideDetailAnalytics.setAlreadyTracked(false);
        // Polling is restarted here only for a ride that is already known; after a first load,
        // loadRide's onNext starts it.
        if (ride != null) startRidePolling();
    }

    @Override
    public void onPause() {
        eventBus.unregister(this);
        super.onPause();
    }

    @StringRes
    public int getTitle() {
        return isOffer() ? R.string.ride_detail_offer_title : R.string.ride_detail_search_title;
    }

    @Nullable
    private RideDetailActivity getRideDetailActivity() {
        // Null once the fragment is detached; every call into the activity goes through this, so
        // results that arrive late are dropped.
        return isAdded() ? (RideDetailActivity) getActivity() : null;
    }

    /**
     * Builds the items in order: header, then matches, the expired view or the no-matches views,
     * then live-position items for the first negotiated match, then alternatives unless a match is
     * negotiated or the ride is expired. Example: a search with no matches, still before
     * departure, gives the header, the no-matches views, the premium alternatives and then the
     * non-premium ones. An empty list is returned while ride is null.
     */
    List<RideDetailItem> buildItems() {
        final ArrayList<RideDetailItem> items = new ArrayList<>();
        if (ride == null) return items;

        RideDetailItemAdder.addRideHeader(items, ride);

        if (ride != null) {
            final boolean isOffer = isOffer();
            final boolean isRideExpired = isRideExpired();
            final List<SyvirelRideMatch> negotiatedMatches = ride.findNegotiatedMatches();
            final boolean hasNegotiatedMatch = !negotiatedMatches.isEmpty();
            if (hasRideMatches()) {
                RideDetailItemAdder.addMatchesWithHeaders(items, ride, hasNegotiatedMatch, isUserOwner(), isOffer);
                if (hasNegotiatedMatch) {
                    // Only the first negotiated match drives the live-position items.
                    addLivePositionItems(items, negotiatedMatches.get(0), isOffer);
                }
            } else if (isRideExpired) RideDetailItemAdder.addExpiredView(items);
            else RideDetailItemAdder.addNoMatchesViews(items, ride, isOffer);

            if (!hasNegotiatedMatch && !isRideExpired()) {
                RideDetailItemAdder.addAlternatives(items, premiumAlternatives);
                RideDetailItemAdder.addAlternatives(items, nonPremiumAlternatives);
            }
        }

        rideDetailAnalytics.trackOnce(items);

        return items;
    }

    /**
     * For an offer, no item is added while a position is already being sent for this offer, while
     * the departure service runs, or when canActivateLiveNavigation is false. If live navigation
     * is already on, a start item with true is added only when permission or GPS is missing;
     * otherwise a start item with false is added. For a search, a go-to-live-position item is
     * added when the matched offer has live navigation on.
     */
    public void addLivePositionItems(List<RideDetailItem> items, @NonNull SyvirelRideMatch rideMatch, boolean isOffer) {
        final SyvirelRideOffer rideOffer = MatchUtil.getRideOffer(ride, rideMatch, isOffer);
        if (rideOffer == null || ride == null) return;
        final String fullIdent = rideOffer.getFullIdent();

        if (isOffer) {
            if (!SendPositionService.isRunning(fullIdent) && !DepartureIntentService.isRunning() && canActivateLiveNavigation()) {
                if (rideOffer.isLiveNavigation()) {
                    final boolean isUserInteraction = isUserInteractionNeededForLivePosition();
                    if (isUserInteraction) items.add(new StartSendingLivePositionItem(fullIdent, true));
                } else {
                    items.add(new StartSendingLivePositionItem(fullIdent, false));
                }
            }
        } else {
            // Relies on a ride that is not an offer being a SyvirelRideSearch.
            final SyvirelRideSearch rideSearch = (SyvirelRideSearch) ride;
            if (rideOffer.isLiveNavigation()) items.add(new GoToLivePositionItem(SyvirelMatchId.from(rideSearch, rideMatch)));
        }
    }

    /**
     * False when the stored profile, the ride or its owner is missing; otherwise the two full
     * idents are compared with equals.
     */
    public boolean isUserOwner() {
        final SyvirelUserProfile profile = preferences.getProfile();
        return ride != null && profile != null && ride.getOwner() != null && profile.getFullIdent().equals(ride.getOwner().getFullIdent());
    }

    /**
     * All four conditions must hold, so an active ride, or one with any match, never counts as
     * expired even after its departure date.
     */
    private boolean isRideExpired() {
        return ride != null && new Date().after(ride.getDepartureDate()) && !ride.isActive() && ride.getNumMatches() == 0;
    }

    private boolean hasRideMatches() {
        return ride != null && ride.getRideMatches().size() > 0;
    }

    public boolean isOffer() {
        return typedRideId.isOffer();
    }

    @NonNull String getRideId() {
        return typedRideId.getId();
    }

    void setTypedRideId(@NonNull SyvirelTypedRideId typedRideId) {
        this.typedRideId = typedRideId;
    }

    public void setRide(@Nullable SyvirelRideBase ride) {
        this.ride = ride;
    }

    @Nullable
    public SyvirelRideBase getRide() {
        return ride;
    }

    /**
     * Rebuilds both lists from scratch, so an empty input clears all alternatives. Example: train,
     * train and bus give one train entry with count 2 and one bus entry with count 1, each placed
     * by its isPremium flag.
     */
    void setAlternatives(@NonNull List<SyvirelAlternative> alternatives) {
        premiumAlternatives.clear();
        nonPremiumAlternatives.clear();
        for (final SyvirelAlternative a : getTypedAlternatives(alternatives).values()) {
            if (a.isPremium()) premiumAlternatives.add(a);
            else nonPremiumAlternatives.add(a);
        }
        Collections.sort(premiumAlternatives, new AlternativeComparator());
    }

    /**
     * The first alternative of each type is passed to the SyvirelAlternative constructor and
     * stands for that type with count 1; each later one of the same type only adds 1 to that
     * count.
     */
    private static Map<String, SyvirelAlternative> getTypedAlternatives(List<SyvirelAlternative> alternatives) {
        final Map<String, SyvirelAlternative> typedAlternatives = new ArrayMap<>(3);
        for (final SyvirelAlternative alternative : alternatives) {
            final String type = alternative.getType();
            final SyvirelAlternative typedAlternative = typedAlternatives.get(type);
            if (typedAlternative == null) {
                final SyvirelAlternative newAlternative = new SyvirelAlternative(alternative);
                newAlternative.setCount(1);
                typedAlternatives.put(type, newAlternative);
            } else {
                typedAlternative.setCount(typedAlternative.getCount() + 1);
            }
        }
        return typedAlternatives;
    }

    /**
     * One-off load bound to DESTROY, run on the io scheduler; a failure shows a snackbar and
     * redraws, while each result goes through onNewRide.
     */
    void loadRide() {
        log.d("starting ride loading");
        getRideSubscription = rxRideApi.getOwn(typedRideId)
            .compose(this.<SyvirelRideBase>bindUntilEvent(FragmentEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate(new Action0() {
                @Override
                public void call() {
                    refreshLoadingView();
                    // With force false nothing is fetched here; a changed ride has already
                    // requested its alternatives through onNewRide.
                    loadAlternativesIfNeeded(false);
                }
            })
            .subscribe(new Subscriber<SyvirelRideBase>() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    log.e(e, "error loading ride");
                    if (getRideDetailActivity() != null) getRideDetailActivity().showSnackbarLoadRideFailed();
                    refreshViews();
                }

                @Override
                public void onNext(SyvirelRideBase syvirelRideBase) {
                    // Checked before onNewRide stores the ride, so polling starts only for the
                    // first ride delivered after ride was null.
                    if (getRide() == null) startRidePolling();
                    onNewRide(syvirelRideBase);
                }
            });
        // Called right after subscribing so the indicator shows while getRideSubscription is still
        // loading.
        refreshLoadingView();
    }

    /**
     * Skipped unless resumed, because the chain is bound to PAUSE and would end at once; onResume
     * starts it again.
     */
    private void startRidePolling() {
        if (isResumed()) {
            // Cancels any earlier poll first so two polls never feed onNewRide at the same time.
            getRidePollingSubscription = RxApi.cancel(getRidePollingSubscription);
            log.d("starting ride polling");
            getRidePollingSubscription = rxRideApi
                .getOwnWithPolling(typedRideId)
                .compose(this.<SyvirelRideBase>bindUntilEvent(FragmentEvent.PAUSE))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<SyvirelRideBase>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        log.e(e, "ride polling crashed - this should never happen");
                    }

                    @Override
                    public void onNext(SyvirelRideBase syvirelRideBase) {
                        onNewRide(syvirelRideBase);
                    }
                });
        } else {
            log.w("NOT starting ride polling - not resumed");
        }
    }

    /**
     * Fetches only when a ride is present and force is true; results replace the lists through
     * GetAlternativesSubscriber.
     */
    private void loadAlternativesIfNeeded(boolean force) {
        if (ride != null && force) {
            rxAlternativeApi.getAll(ride)
                .compose(this.<List<SyvirelAlternative>>bindUntilEvent(FragmentEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GetAlternativesSubscriber());
        }
    }

    /**
     * On success DeleteRideSubscriber finishes the activity; on failure it shows a snackbar and
     * the screen stays open.
     */
    void deleteRide(@Nullable final SyvirelRideUpdateBehavior updateBehavior) {
        // A behaviour chosen for a recurring ride goes with the dashboard's discard request.
        final Observable<Void> delete = updateBehavior == null ? rxRideApi.delete(typedRideId)
            : Observable.fromCallable(new Callable<Void>() {
                @Override
                public Void call() throws IOException {
                    return isOffer() ? new DiscardRideOfferTask(getRideId(), updateBehavior).execute()
                        : new DiscardRideSearchTask(getRideId(), updateBehavior).execute();
                }
            });
        deleteRideSubscription = delete
            .compose(this.<Void>bindUntilEvent(FragmentEvent.DESTROY))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doAfterTerminate(refreshLoadingViewAction)
            .subscribe(new DeleteRideSubscriber());
        // Shows the indicator at once, since deleteRideSubscription now counts in isLoading.
        refreshLoadingView();
    }

    private void refreshViews() {
        if (getRideDetailActivity() != null) getRideDetailActivity().refreshViews();
    }

    private void refreshLoadingView() {
        if (getRideDetailActivity() != null) getRideDetailActivity().showLoading(isLoading());
    }

    /**
     * Every loaded or polled ride passes through here: hide the failure snackbar, store the ride,
     * maybe refetch alternatives, redraw.
     */
    private void onNewRide(SyvirelRideBase syvirelRideBase) {
        hideLoadRideSnackbar();
        // Computed before setRide, or the ride would be compared with itself; a poll result equal
        // to the current ride fetches no alternatives again.
        final boolean force = syvirelRideBase != null && !syvirelRideBase.equals(ride);
        setRide(syvirelRideBase);
        loadAlternativesIfNeeded(force);
        refreshViews();
    }

    private void hideLoadRideSnackbar() {
        if (getRideDetailActivity() != null) getRideDetailActivity().hideLoadRideSnackbar();
    }

    /**
     * Clearing ride before loadRide makes the next result restart polling; both running
     * subscriptions are cancelled first so stale results cannot overwrite the reload.
     */
    public void onEventMainThread(Bus.RideChangedEvent evt) {
        if (typedRideId.equals(evt.typedRideId)) {
            log.d("got RideChangedEvent, reloading ride");
            this.ride = null;
            getRideSubscription = RxApi.cancel(getRideSubscription);
            getRidePollingSubscription = RxApi.cancel(getRidePollingSubscription);
            loadRide();
        }
    }

    public boolean isLoading() {
        // Polling is left out, so background polls never show the loading indicator.
        return RxApi.isLoading(getRideSubscription) || RxApi.isLoading(deleteRideSubscription);
    }

    public void onToggleActivateLivePosition(@NonNull String rideOfferId) {
        // Acts only for an offer whose full ident matches, and turns sending off if it is running
        // or on if it is not.
        if (ride != null && isOffer() && rideOfferId.equals(ride.getFullIdent())) onLivePositionButtonClick(!isLivePositionRunning());
    }

    public void onLivePositionButtonClick(boolean activate) {
        // The ride is cast to SyvirelRideOffer, so this expects an offer.
        final SyvirelRideOffer rideOffer = (SyvirelRideOffer) ride;
        final RideDetailActivity activity = getRideDetailActivity();
        if (rideOffer != null && activity != null) {
            if (activate) activity.startSendingLivePosition(rideOffer);
            else activity.stopLivePositionService(rideOffer.getFullIdent());
        }
    }

    public void onDeviceLocationSuccess() {
        if (ride != null && isOffer()) {
            final RideDetailActivity activity = getRideDetailActivity();
            if (activity != null) activity.startLivePositionService(ride.getFullIdent());
        }
    }

    public boolean canActivateLiveNavigation() {
        // Needs an active offer owned by the user, at least one negotiated match, and live
        // navigation not yet finished; each check runs only if the earlier ones passed.
        boolean canActivate = isOffer() && isUserOwner() && ride != null && ride.isActive();
        if (canActivate) {
            final List<SyvirelRideMatch> negotiatedMatches = ride.findNegotiatedMatches();
            canActivate = !negotiatedMatches.isEmpty();
            if (canActivate) {
                final SyvirelRideOffer rideOffer = (SyvirelRideOffer) ride;
                canActivate = !rideOffer.isLiveNavigationFinished();
            }
        }
        return canActivate;
    }

    public boolean wasLiveNavigationStartedOnce() {
        // Any ride that is not a SyvirelRideSearch is treated as an offer.
        if (ride != null && !(ride instanceof SyvirelRideSearch)) {
            final SyvirelRideOffer rideOffer = (SyvirelRideOffer) ride;
            return rideOffer.wasLiveNavigation() || rideOffer.isLiveNavigation();
        }
        return false;
    }

    public boolean isLivePositionRunning() {
        // A running departure service counts as running for any ride, whatever ride it was started
        // for.
        return ride != null && (SendPositionService.isRunning(ride.getFullIdent()) || DepartureIntentService.isRunning());
    }

    public void onEventMainThread(SendPositionService.StartedEvent evt) {
        // Reloads the ride so the item list reflects the live-navigation state after sending
        // starts.
        loadRide();
        showShortSnackbar(R.string.live_position_snackbar_location_enabled);
        updateViews();
    }

    public void onEventMainThread(SendPositionService.StoppedEvent evt) {
        showShortSnackbar(R.string.live_position_snackbar_location_disabled);
        updateViews();
    }

    public void onEventMainThread(DepartureIntentService.UpdateRunningEvent evt) {
        updateViews();
    }

    public void onEventMainThread(DepartureIntentService.DepartedEvent evt) {
        // The toast is shown only when the event names this ride's offer; an empty offer id is
        // ignored.
        if (ride != null && !TextUtils.isEmpty(evt.rideOfferId) && evt.rideOfferId.equals(ride.getFullIdent())) {
            final RideDetailActivity activity = getRideDetailActivity();
            if (activity != null) activity.showLongToast(R.string.live_position_snackbar_offerer_searchers_have_been_informed);
        }
    }

    private boolean isUserInteractionNeededForLivePosition() {
        // True when location permission is missing or the GPS provider is off, so the user has to
        // act before sending can start.
        return !permissionUtil.hasLocationPermission() || !DepartureIntentService.isGpsProviderEnabled(getContext());
    }

    private void showShortSnackbar(@StringRes int textAndActionRes) {
        final RideDetailActivity activity = getRideDetailActivity();
        if (activity != null) activity.showShortSnackbar(textAndActionRes);
    }

    private void updateViews() {
        final RideDetailActivity activity = getRideDetailActivity();
        if (activity != null) activity.refreshViews();
    }

    /**
     * The activity is finished in onNext, so the screen closes only when the delete stream emits
     * an item.
     */
    private class DeleteRideSubscriber extends Subscriber<Void> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            if (getRideDetailActivity() != null) getRideDetailActivity().showShortSnackbar(R.string.ride_detail_error_deleting_ride);
        }

        @Override
        public void onNext(Void aVoid) {
            if (getRideDetailActivity() != null) getRideDetailActivity().finish();
        }
    }

    private class GetAlternativesSubscriber extends Subscriber<List<SyvirelAlternative>> {

        @Override
        public void onCompleted() {

        }

        @Override
        public void onError(Throwable e) {
            // On failure only a log line is written; the alternatives already shown stay as they
            // were.
            log.e(e, "loading alternatives failed");
        }

        @Override
        public void onNext(List<SyvirelAlternative> alternatives) {
            // Stores the grouped lists first, so the redraw that follows builds items from them.
            setAlternatives(alternatives);
            refreshViews();
        }
    }
}
