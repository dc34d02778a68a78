/*
 * Turns each kind of dashboard list entry into a filled RecyclerView row: the abstract holder
 * declares bindItem, and each nested subclass handles one entry kind by setting texts, icons and
 * click listeners for it. Holders that need screen state or navigation keep the DashboardFragment
 * given at construction and call back into it for the profile, the search bar, paging, edit
 * results and delete confirmations. The welcome, nothing-found and incomplete-profile holders fill
 * their Analytics field through Syvirel.getComponent().inject(this) in the constructor, before any
 * bindItem logs events. RecyclerView can rebind one holder many times, and listeners set in
 * bindItem replace those of the previous item.
 */
package org.syvirel.app.dashboard;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Date;

import javax.inject.Inject;

import org.syvirel.analytics.Analytics;
import org.syvirel.app.Syvirel;
import org.syvirel.app.R;
import org.syvirel.app.image.SelectImageUtil;
import org.syvirel.app.ride.CreateRideActivity;
import org.syvirel.app.ride.EditRideOfferActivity;
import org.syvirel.app.ride.EditRideSearchActivity;
import org.syvirel.app.ride.detail.RideDetailActivity;
import org.syvirel.app.ride.model.CreateRideInfo;
import org.syvirel.app.ride.view.RideCellView;
import org.syvirel.app.util.SyvirelPhoneNumberVerificationHelper;
import org.syvirel.base.data.SyvirelRideBase;
import org.syvirel.base.data.SyvirelRideOffer;
import org.syvirel.base.data.SyvirelUserProfile;
import org.syvirel.util.SyvirelTypedRideId;
import org.syvirel.util.time.DateFormatUtils;

public abstract class DashboardItemViewHolder extends RecyclerView.ViewHolder {

    /**
     * Category for every trackEvent call in the nested holders; only the action and label strings
     * differ from one event to the next.
     */
    private static final String ANALYTICS_CATEGORY = "Dashboard";

    public DashboardItemViewHolder(final View itemView) {
        super(itemView);
    }

    /**
     * Fills the row for one item. Implementations that read the item cast it to their own
     * DashboardItem subtype without checking, so passing another kind throws ClassCastException.
     */
    public abstract void bindItem(DashboardItem dashboardItem);

    public static class WelcomeItemViewHolder extends DashboardItemViewHolder {

        private final DashboardFragment dashboardFragment;

        /**
         * Package-private so the members injector in this package can assign it; it stays null
         * until the constructor's inject call runs.
         */
        @Inject
        Analytics analytics;

        TextView title;
        TextView message;
        TextView callToAction;

        public WelcomeItemViewHolder(final View itemView, final DashboardFragment dashboardFragment) {
            super(itemView);
            this.dashboardFragment = dashboardFragment;

            // Injection has to happen here, before any bindItem, because both branches of bindItem
            // log through analytics.
            Syvirel.getComponent().inject(this);

            title = (TextView) itemView.findViewById(R.id.welcome_card_title);
            message = (TextView) itemView.findViewById(R.id.welcome_card_message);
            callToAction = (TextView) itemView.findViewById(R.id.call_to_action);
        }


        @Override
        public void bindItem(final DashboardItem dashboardItem) {
            final DashboardItem.WelcomeItem item = (DashboardItem.WelcomeItem) dashboardItem;
            final SyvirelUserProfile profile = dashboardFragment.getProfile();

            // With no profile loaded the title is left untouched, so it keeps the layout's text or
            // the greeting from an earlier bind.
            if (profile != null) {
                final String name = profile.getFirstname();
                final Context ctx = itemView.getContext();
                final String welcome =  ctx.getString(R.string.dashboard_card_hello_title, name);
                title.setText(welcome);
            }

            // The display event is logged on every bind of this row, not once per screen.
            if(item.isDriver()) {
                analytics.trackEvent(ANALYTICS_CATEGORY, "WC Displayed", "WC 'Hello' Driver");

                message.setText(R.string.dashboard_card_hello_message_offerer);
                callToAction.setText(R.string.dashboard_card_hello_cta_offerer);
                callToAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        analytics.trackEvent(ANALYTICS_CATEGORY, "WC Link Tapped", "WC 'Hello' Driver");
                        // The driver and passenger taps differ only in the first boolean and the
                        // string passed to startPicking; both hand over the fragment's current
                        // search bar.
                        getCreateRideFragment().startPicking(true, true, "commuter-driver-welcome", dashboardFragment.getSearchBar());
                    }
                });
            } else {
                analytics.trackEvent(ANALYTICS_CATEGORY, "WC Displayed", "WC 'Hello' Passenger");

                message.setText(R.string.dashboard_card_hello_message_searcher);
                callToAction.setText(R.string.dashboard_card_hello_cta_searcher);
                callToAction.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        analytics.trackEvent(ANALYTICS_CATEGORY, "WC Link Tapped", "WC 'Hello' Passenger");
                        getCreateRideFragment().startPicking(false, true, "commuter-passenger-welcome", dashboardFragment.getSearchBar());
                    }
                });
            }
        }

        /**
         * Requires a fragment added under the tag create_ride in the hosting activity by the time
         * of a tap, since findFragmentByTag returns null when none exists.
         */
        protected CreateRideFragment getCreateRideFragment() {
            return (CreateRideFragment) dashboardFragment.getActivity()
                    .getSupportFragmentManager()
                    .findFragmentByTag("create_ride");
        }
    }

    public static class DayHeaderItemViewHolder extends DashboardItemViewHolder {
        public TextView text;

        public DayHeaderItemViewHolder(final View itemView) {
            super(itemView);
            this.text = (TextView) itemView.findViewById(R.id.day_header_text);
        }

        @Override
        public void bindItem(final DashboardItem dashboardItem) {
            final DashboardItem.DayHeaderItem item = (DashboardItem.DayHeaderItem) dashboardItem;

            text.setText(createHeaderText(text.getContext(), item));
        }

        /**
         * Picks a label from DateFormatUtils.compareDays(day, now): -1 gives the yesterday string,
         * 0 today, 1 tomorrow, and any other result falls through to the full date with a short
         * weekday. So a header whose comparison yields 1 reads as tomorrow, while one yielding 4
         * is printed as a date.
         */
        @NonNull
        private String createHeaderText(final Context context, final DashboardItem.DayHeaderItem item) {
            final Date day = item.getDay();
            // Now is read at each bind, so a label computed before midnight stays as it is until
            // the row is bound again.
            final Date now = new Date();
            final int relativeCom = DateFormatUtils.compareDays(day, now);

            String headerText;
            switch (relativeCom) {
                case -1:
                    headerText = context.getString(R.string.relative_day_yesterday);
                    break;
                case 0:
                    headerText = context.getString(R.string.relative_day_today);
                    break;
                case 1:
                    headerText = context.getString(R.string.relative_day_tomorrow);
                    break;
                default:
                    headerText = DateFormatUtils.textDateShortWeekdayFull(context, day);
                    break;
            }
            return headerText;
        }
    }

    public static class NothingFoundItemViewHolder extends DashboardItemViewHolder {

        @Inject
        Analytics analytics;

        TextView calendarEmptyTitle;
        TextView calendarEmptyText;
        View view;


        public NothingFoundItemViewHolder(final View itemView) {
            super(itemView);
            Syvirel.getComponent().inject(this);

            calendarEmptyTitle = (TextView) this.itemView.findViewById(R.id.syvirel_calendar_empty_title);
            calendarEmptyText = (TextView) this.itemView.findViewById(R.id.syvirel_calendar_empty_text);
            view = itemView;
        }

        @Override
        public void bindItem(final DashboardItem dashboardItem) {
            final DashboardItem.NothingFoundItem item = (DashboardItem.NothingFoundItem) dashboardItem;

            final Context context = this.view.getContext();

            // Both ends of the range are formatted with their year, then placed into the resource
            // string as its first and second arguments, start before end.
            final String startDate = DateFormatUtils.textDateShortWithYear(context, item.startDate);
            final String endDate = DateFormatUtils.textDateShortWithYear(context, item.endDate);
            final String weekRange = String.format(context.getString(R.string.syvirel_calendar_range_empty), startDate, endDate);
            calendarEmptyTitle.setText(weekRange);

            // The driver card opens ride creation limited to offers and the passenger card limited
            // to searches; the whole card, not a separate button, takes the tap.
            if (item.isDriver) {
                analytics.trackEvent(ANALYTICS_CATEGORY, "No Rides Found Card Displayed", "Driver");
                calendarEmptyText.setText(R.string.syvirel_calendar_empty_small_text_driver);

                this.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        // The parameter shadows the view field and is the card root, since that is
                        // where the listener is attached. The builder sets only the ride type.
                        final CreateRideInfo createRideInfo = CreateRideInfo.builder()
                                .rideType(CreateRideInfo.RideType.offer_only)
                                .build();

                        view.getContext().startActivity(CreateRideActivity.createIntent(view.getContext(), createRideInfo));
                        analytics.trackEvent(ANALYTICS_CATEGORY, "No Rides Found Card Link Tapped", "Driver");
                    }
                });
            } else {
                analytics.trackEvent(ANALYTICS_CATEGORY, "No Rides Found Card Displayed", "Passenger");

                calendarEmptyText.setText(R.string.syvirel_calendar_empty_small_text_passenger);
                this.view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        final CreateRideInfo createRideInfo = CreateRideInfo.builder()
                                .rideType(CreateRideInfo.RideType.search_only)
                                .build();

                        view.getContext().startActivity(CreateRideActivity.createIntent(view.getContext(), createRideInfo));
                        analytics.trackEvent(ANALYTICS_CATEGORY, "No Rides Found Card Link Tapped", "Passenger");
                    }
                });
            }
        }
    }

    public static class LoadEarlierItemViewHolder extends DashboardItemViewHolder {
        public View button;
        private final DashboardFragment dashboardFragment;

        public LoadEarlierItemViewHolder(final View itemView, final DashboardFragment dashboardFragment) {
            super(itemView);
            this.button = itemView.findViewById(R.id.button_earlier);
            this.dashboardFragment = dashboardFragment;
        }

        @Override
        public void bindItem(final DashboardItem dashboardItem) {
            // The item is ignored; each bind just reattaches a listener that forwards taps to the
            // fragment's onLoadEarlierClick.
            button.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(final View view) {
                    dashboardFragment.onLoadEarlierClick();
                }
            });
        }
    }

    public static class LoadLaterItemViewHolder extends DashboardItemViewHolder {
        public View button;
        private final DashboardFragment dashboardFragment;

        public LoadLaterItemViewHolder(final View itemView, final DashboardFragment dashboardFragment) {
            super(itemView);

            this.button = itemView.findViewById(R.id.button_later);
            this.dashboardFragment = dashboardFragment;

        }

        @Override
        public void bindItem(final DashboardItem dashboardItem) {
            // Works like the earlier button, forwarding taps to onLoadLaterClick instead.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    dashboardFragment.onLoadLaterClick();
                }
            });
        }
    }

    /**
     * Shows one prompt for a missing part of the profile, chosen by the item's type: phone number,
     * verified email or picture.
     */
    public static class IncompleteProfileItemViewHolder extends DashboardItemViewHolder {
        @Inject
        Analytics analytics;

        private final DashboardFragment dashboardFragment;

        ImageView icon;
        TextView title;
        TextView callToAction;
        View view;


        public IncompleteProfileItemViewHolder(final View itemView, final DashboardFragment dashboardFragment) {
            super(itemView);

            this.dashboardFragment = dashboardFragment;
            Syvirel.getComponent().inject(this);

            icon = (ImageView) itemView.findViewById(R.id.icon_view);
            title = (TextView) itemView.findViewById(R.id.title_text);
            callToAction = (TextView) itemView.findViewById(R.id.call_to_action_text);
            view = itemView;

        }

        @Override
        public void bindItem(final DashboardItem dashboardItem) {
            final DashboardItem.IncompleteProfileItem item = (DashboardItem.IncompleteProfileItem) dashboardItem;
            // A type matching none of the three branches changes nothing, so the row keeps the
            // icon, texts and listener it last showed.
            if (item.getType() == DashboardItem.IncompleteProfileItem.Type.NO_PHONE) {
                analytics.trackEvent(ANALYTICS_CATEGORY, "WC Displayed", "WC 'Mobile'");

                icon.setImageResource(R.drawable.ic_mobile_number1x);
                title.setText(R.string.no_phone_card_title);
                callToAction.setText(R.string.no_phone_card_small_text);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {
                        // Hands off to the phone-number helper with the fragment's activity, then
                        // logs the tap.
                        SyvirelPhoneNumberVerificationHelper.updateMobilePhoneNumber(dashboardFragment.getActivity(), 0);
                        analytics.trackEvent(ANALYTICS_CATEGORY, "WC Link Tapped", "WC 'Mobile'");
                    }
                });
            } else if (item.getType() == DashboardItem.IncompleteProfileItem.Type.NON_VERIFIED_EMAIL) {
                analytics.trackEvent(ANALYTICS_CATEGORY, "WC Displayed", "WC 'Mail'");

                icon.setImageResource(R.drawable.ic_mails1x);
                title.setText(R.string.no_email_card_title);
                callToAction.setText(R.string.no_email_card_small_text);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {

                        // The email card only informs: the dialog's single OK button dismisses it
                        // and triggers nothing else.
                        new AlertDialog
                                .Builder(view.getContext())
                                .setIcon(null)
                                .setTitle(R.string.no_email_popup_title)
                                .setMessage(R.string.no_email_popup_text)
                                .setPositiveButton(R.string.syvirel_btn_ok,
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(final DialogInterface dialog, final int which) {
                                                dialog.dismiss();
                                            }
                                        }).create().show();

                        analytics.trackEvent(ANALYTICS_CATEGORY, "WC Link Tapped", "WC 'Mail'");
                    }
                });
            } else if (item.getType() == DashboardItem.IncompleteProfileItem.Type.NO_PIC) {
                analytics.trackEvent(ANALYTICS_CATEGORY, "WC Displayed", "WC 'Avatar'");

                icon.setImageResource(R.drawable.ic_profile_image1x);
                title.setText(R.string.no_pic_card_title);
                callToAction.setText(R.string.no_pic_card_small_text);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View view) {

                        analytics.trackEvent(ANALYTICS_CATEGORY, "WC Link Tapped", "WC 'Avatar'");
                        selectImage();
                    }
                });
            }
        }

        /**
         * Opens the picture chooser, telling it whether the profile already has a custom avatar;
         * does nothing while the fragment has no profile, though the tap event has already been
         * logged by then.
         */
        private void selectImage() {
            if (dashboardFragment.getProfile() != null) {
                SelectImageUtil.showChoosePicture(dashboardFragment, dashboardFragment.getProfile().hasCustomAvatar());
            }
        }


    }


    /**
     * Shows one ride with an overflow menu for edit and delete; tapping the ride itself opens its
     * detail screen.
     */
    public static class RideItemViewHolder extends DashboardItemViewHolder {

        public View root;
        public RideCellView rideCellView;
        public final View menuButton;

        private final DashboardFragment dashboardFragment;

        public RideItemViewHolder(final View rootView, final DashboardFragment dashboardFragment) {
            super(rootView);
            this.root = rootView;
            this.rideCellView = (RideCellView) rootView.findViewById(R.id.ride_cell_view);
            this.menuButton = rootView.findViewById(R.id.menu_button);
            this.dashboardFragment = dashboardFragment;
        }

        @Override
        public void bindItem(final DashboardItem dashboardItem) {
            final DashboardItem.RideItem rideItem = (DashboardItem.RideItem) dashboardItem;
            bindMenuButton(rideItem);
            bindRideCellView(rideItem);
        }

        private void bindRideCellView(final DashboardItem.RideItem rideItem) {
            // Tapping the cell opens RideDetailActivity for a typed id built from the ride
            // captured when this listener was set.
            rideCellView.updateRide(rideItem.ride);

            rideCellView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    final Context context = view.getContext();
                    context.startActivity(RideDetailActivity.createIntent(context, SyvirelTypedRideId.from(rideItem.ride)));
                }
            });
        }

        private void bindMenuButton(final DashboardItem.RideItem rideItem) {
            // Both flags are read at bind time and captured by the listener, so the menu reflects
            // the ride as it was when bound. For example, editable true and discardable false
            // shows the button with only the edit entry; both false hides the button.
            final boolean rideIsEditable = rideItem.ride.isEditable();
            final boolean rideIsDiscardable = rideItem.ride.isDiscardable();
            if (!rideIsEditable && !rideIsDiscardable) {
                // The hidden button keeps any listener from an earlier item, but a GONE view
                // cannot be tapped.
                menuButton.setVisibility(View.GONE);
            } else {
                menuButton.setVisibility(View.VISIBLE);

                menuButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(final View view) {
                        final Context context = view.getContext();
                        final PopupMenu popup = new PopupMenu(context, view);

                        final MenuInflater inflater = popup.getMenuInflater();
                        final Menu menu = popup.getMenu();

                        // The rides menu defines both entries, and each is then shown or hidden by
                        // the flags captured above.
                        inflater.inflate(R.menu.rides, menu);
                        menu.findItem(R.id.menu_ride_edit).setVisible(rideIsEditable);
                        menu.findItem(R.id.menu_ride_delete).setVisible(rideIsDiscardable);

                        popup.show();

                        // Attaching the listener after show still catches every choice, since an
                        // entry can only be picked after this click handler returns.
                        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                            @Override
                            public boolean onMenuItemClick(final MenuItem item) {
                                // Returning true marks the choice as handled; any other id returns
                                // false.
                                switch (item.getItemId()) {
                                    case R.id.menu_ride_edit:
                                        onClickEdit(rideItem.ride);
                                        return true;
                                    case R.id.menu_ride_delete:
                                        onClickDelete(rideItem.ride);
                                        return true;
                                    default:
                                        return false;
                                }
                            }
                        });
                    }
                });
            }
        }

        private void onClickEdit(final SyvirelRideBase rideBase) {
            final Intent intent;
            final Context context = dashboardFragment.getContext();

            // Only SyvirelRideOffer opens the offer editor. Every other ride type is edited as a
            // search.
            if (rideBase instanceof SyvirelRideOffer) {
                intent = EditRideOfferActivity.createIntent(context, rideBase.getFullIdent());
            } else {
                intent = EditRideSearchActivity.createIntent(context, rideBase.getFullIdent());
            }

            // Starting through the fragment routes the editor's result to the fragment's
            // onActivityResult under REQUEST_CODE_EDIT.
            dashboardFragment.startActivityForResult(intent, DashboardFragment.REQUEST_CODE_EDIT);
        }

        /**
         * Recurring rides get their own confirmation step in the fragment; single rides go
         * straight to the delete confirmation, with null as its second argument.
         */
        private void onClickDelete(final SyvirelRideBase rideBase) {
            if (rideBase.isRecurring()) {
                dashboardFragment.showRecurringRideConfirmation(rideBase);
            } else {
                dashboardFragment.showDeleteConfirmation(rideBase, null);
            }
        }
    }
}
