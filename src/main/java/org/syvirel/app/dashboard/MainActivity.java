/*
 * Runs the main dashboard screen inside a navigation drawer. onCreate first injects dependencies
 * and sends a user who is not logged in to onboarding. Otherwise it wires up the drawer and its
 * profile header, then adds the dashboard fragment on first creation with a start date read from
 * the launching intent. The static start helpers store that date as epoch milliseconds under
 * KEY_START_DATE. Notification changes and each drawer open or close invalidate the options menu,
 * so onPrepareOptionsMenu can switch the bell icon between unread and read. The event bus
 * subscription lasts only from onResume to onPause, and a delayed app-rater prompt is queued when
 * the stored login count changes.
 */
package org.syvirel.app.dashboard;

import android.arch.lifecycle.Observer;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.syvirel.api.RemoteData;
import org.syvirel.api.profile.ProfileApi;
import org.syvirel.app.Syvirel;
import org.syvirel.app.SyvirelActivity;
import org.syvirel.app.NotificationLiveData;
import org.syvirel.app.R;
import org.syvirel.app.about.AboutActivity;
import org.syvirel.app.apprater.AppRater;
import org.syvirel.app.help.HelpActivity;
import org.syvirel.app.image.AvatarImageView;
import org.syvirel.app.notification.NotificationActivity;
import org.syvirel.app.onboarding.OnboardingWelcomeActivity;
import org.syvirel.app.profile.ProfileActivity;
import org.syvirel.app.util.ActivityUtil;
import org.syvirel.app.util.view.ConfirmDialog;
import org.syvirel.base.data.SyvirelNotification;
import org.syvirel.base.data.SyvirelUserProfile;
import org.syvirel.login.LoginManager;
import org.syvirel.preferences.SyvirelSharedPreferences;
import org.syvirel.util.Logger;
import org.syvirel.util.time.Duration;

public class MainActivity extends SyvirelActivity implements ConfirmDialog.Listener {

    /**
     * Request code given to the logout ConfirmDialog; onDialogConfirm checks it so confirmations
     * carrying any other code are ignored.
     */
    private static final int CONFIRM_LOGOUT = 10;

    /**
     * Intent extra holding a long of epoch milliseconds; onCreate reads it with the current time
     * as the default.
     */
    public static final String KEY_START_DATE = "startDate";
    public static final String TAG_DASHBOARD = "dashboard";
    public static final String TAG_CREATE_RIDE = "create_ride";

    private DrawerLayout drawerLayout;
    private NavigationView navigationView;
    private ActionBarDrawerToggle drawerToggle;

    private AvatarImageView userAvatar;

    private TextView userName;
    private TextView userMail;

    @Inject
    AppRater appRater;

    @Inject
    EventBus eventBus;

    @Inject
    LoginManager loginManager;

    @Inject
    SyvirelSharedPreferences preferences;

    @Inject
    NotificationLiveData notificationLiveData;

    /**
     * Last login count seen by triggerAppRater; it starts at 0 in every new instance, so a stored
     * count of 0 never schedules the prompt.
     */
    private int appraterUserLoginCounter;

    private final Logger log = Logger.get(getClass());
    /**
     * Handler() binds to the looper of the constructing thread, which for an activity is the main
     * thread, so the delayed rater runnable runs on the UI thread.
     */
    private Handler handler = new Handler();

    /**
     * Passes no start date, so the dashboard fragment falls back to the current time.
     */
    public static void startAndClearEverything(Context context) {
        MainActivity.start(context, null, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    /**
     * A null startDate leaves the extra absent, and onCreate then uses the current time.
     */
    public static void startAndReorderToFront(Context context, @Nullable Date startDate) {
        final int flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                | Intent.FLAG_ACTIVITY_CLEAR_TASK;

        MainActivity.start(context, startDate, flags);
    }

    /**
     * The date travels as getTime(); for example, a Date 1000 ms after the epoch is stored as
     * 1000L. setFlags replaces any flags already on the intent.
     */
    private static void start(Context context, @Nullable Date startDate, int flags) {
        final Intent intent = new Intent(context, MainActivity.class);

        if (startDate != null) {
            intent.putExtra(KEY_START_DATE, startDate.getTime());
        }

        intent.setFlags(flags);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to come before anything below, because notificationLiveData and
        // loginManager are used right away.
        Syvirel.getComponent().inject(this);

        setContentView(R.layout.main);
        ActivityUtil.setToolbar(this);
        setTitle(R.string.title_main);

        // The observer is bound to this activity's lifecycle; a change only invalidates the menu,
        // and updateMenuIcon then re-reads the unread state.
        notificationLiveData.observe(this, new Observer<RemoteData<List<SyvirelNotification>>>() {
            @Override
            public void onChanged(@Nullable RemoteData<List<SyvirelNotification>> listRemoteData) {
                invalidateOptionsMenu();
            }
        });

        // When logged out, onboarding starts and this activity finishes; the return skips all
        // drawer, header and fragment setup.
        if (!loginManager.isLoggedIn()) {
            startActivity(new Intent(this, OnboardingWelcomeActivity.class));
            finish();
            return;
        }

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationView = (NavigationView) findViewById(R.id.navigation_view);

        // Header view 0 holds the avatar, name and mail views that onEventMainThread later fills.
        final View header = navigationView.getHeaderView(0);
        userAvatar = (AvatarImageView) header.findViewById(R.id.user_avatar);
        userName = (TextView) header.findViewById(R.id.user_name);
        userMail = (TextView) header.findViewById(R.id.user_mail);

        setupDrawerContent(navigationView);

        // The overrides refresh the options menu on every drawer open and close; closing also
        // re-checks the dashboard entry in the drawer menu.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, (Toolbar) findViewById(R.id.toolbar),
            R.string.drawer_open, R.string.drawer_close) {

            public void onDrawerClosed(View view) {
                super.onDrawerClosed(view);
                invalidateOptionsMenu();

                selectDashboardMenuItem();
            }

            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                invalidateOptionsMenu();
            }
        };
        drawerLayout.setDrawerListener(drawerToggle);

        // Tapping the header opens the own profile, animated from the avatar; nothing happens
        // until a profile is stored in preferences.
        header.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final SyvirelUserProfile profile = preferences.getProfile();
                if (profile != null) {
                    ProfileActivity.startWithAnimation(MainActivity.this, userAvatar, profile.getFullIdent());
                }
            }
        });

        // Only on first creation: after recreation the fragment manager restores the TAG_DASHBOARD
        // fragment, and adding it again would create a duplicate.
        if (savedInstanceState == null) {
            final DashboardFragment dashboardFragment = new DashboardFragment();

            // If the extra is missing, the current time is used.
            final long startDate = getIntent().getLongExtra(KEY_START_DATE, System.currentTimeMillis());
            dashboardFragment.setArguments(DashboardFragment.createArguments(new Date(startDate)));

            getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, dashboardFragment, TAG_DASHBOARD)
                .commit();
        }

        triggerAppRater();

        // remove the window background drawable
        getWindow().setBackgroundDrawable(null);
    }

    /**
     * Schedules the app rater when the login count differs from the last one seen by this activity.
     */
    private void triggerAppRater() {
        // Example: with the counter at 0 and 3 stored logins, the counter becomes 3 and the prompt
        // is posted after 500 ms; another call on the same instance that still sees 3 does
        // nothing.
        final int amountLogins = preferences.getAmountLogins();
        if (appraterUserLoginCounter != amountLogins) {
            appraterUserLoginCounter = amountLogins;
            handler.postDelayed(showAppRatingDialogRunnable, Duration.milliseconds(500));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Drops a still-pending rater prompt before state is saved, so it cannot fire after state
        // saving has begun.
        handler.removeCallbacks(showAppRatingDialogRunnable);
        super.onSaveInstanceState(outState);
    }

    private Runnable showAppRatingDialogRunnable = new Runnable() {
        @Override
        public void run() {
            // Skips the prompt if the activity started finishing during the 500 ms delay.
            if (!isFinishing()) {
                log.d("Triggering apprater");
                appRater.appLaunched(MainActivity.this);
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // The bus delivers profile events to onEventMainThread only while this activity is
        // resumed; onPause unregisters it.
        eventBus.register(this);

        invalidateOptionsMenu();
        selectDashboardMenuItem();
    }

    /**
     * Marks the dashboard entry as checked in the drawer menu; it is called on resume and whenever
     * the drawer closes.
     */
    private void selectDashboardMenuItem() {
        navigationView.getMenu().findItem(R.id.menu_item_dashboard).setChecked(true);
    }

    @Override
    public void onPause() {
        eventBus.unregister(this);
        super.onPause();
    }

    /**
     * EventBus calls this on the main thread. An error event leaves the header unchanged; a
     * successful event with a null profile clears the name and mail and hands the avatar null.
     */
    public void onEventMainThread(ProfileApi.GetOwnProfileEvent event) {
        if (!event.isError()) {
            final SyvirelUserProfile profile = event.getData();

            if (profile != null) {
                userName.setText(profile.getFullName());
                userMail.setText(profile.getEmail());
            } else {
                userName.setText(null);
                userMail.setText(null);
            }

            userAvatar.setProfile(profile, false);
        }
    }

    private void setupDrawerContent(NavigationView navigationView) {

        navigationView.setNavigationItemSelectedListener(
            new NavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(final MenuItem menuItem) {
                    // The drawer closes before each action. The method returns true for every id,
                    // including ids with no case such as the dashboard item.
                    drawerLayout.closeDrawers();

                    MainActivity activity = MainActivity.this;
                    switch (menuItem.getItemId()) {
                        case R.id.menu_item_about:
                            startActivity(new Intent(MainActivity.this, AboutActivity.class));
                            break;
                        case R.id.menu_item_feedback:
                            appRater.invokeEmailFeedbackIntent(activity);
                            break;
                        case R.id.menu_item_logout:
                            showLogout();
                            break;
                        case R.id.menu_item_rate:
                            appRater.showFirstDialog(activity);
                            break;
                        case R.id.menu_item_help:
                            startActivity(new Intent(MainActivity.this, HelpActivity.class));
                            break;
                    }
                    return true;
                }
            });
    }

    /**
     * The dialog carries CONFIRM_LOGOUT, and the confirmation comes back through onDialogConfirm.
     */
    private void showLogout() {
        showDialog(new ConfirmDialog.Builder()
            .code(CONFIRM_LOGOUT)
            .title(R.string.syvirel_logout_title)
            .message(R.string.syvirel_logout_text)
            .build()
        );
    }

    @Override
    public void onDialogConfirm(int code) {
        // Only a confirmed logout dialog triggers the logout; other codes do nothing.
        if (code == CONFIRM_LOGOUT) {
            log.d("performing logout");
            loginManager.logout();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The item may be absent from the menu, so the icon is updated only when it is found.
        MenuItem menuItem = menu.findItem(R.id.menu_main_notifications);
        if (menuItem != null) {
            updateMenuIcon(menuItem);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    private void updateMenuIcon(MenuItem menuItem) {
        // Picks the unread icon if any unread notification exists; otherwise it picks the read
        // icon.
        final int resId = notificationLiveData.hasUnreadNotifications() ?
            R.drawable.ic_notifications_unread_24dp : R.drawable.ic_notifications_read_24dp;

        menuItem.setIcon(resId);
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Aligns the toolbar drawer indicator with the drawer state once creation, including any
        // restore, has finished.
        drawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The toggle needs configuration changes forwarded so its indicator stays correct.
        drawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The home button toggles the drawer: it closes it if open and opens it otherwise.
                if (drawerLayout.isDrawerOpen(navigationView)) {
                    drawerLayout.closeDrawers();
                } else {
                    drawerLayout.openDrawer(navigationView);
                }
                return true;

            case R.id.menu_main_notifications:
                startActivity(new Intent(this, NotificationActivity.class));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; otherwise it finishes the activity.
        if (drawerLayout.isDrawerOpen(navigationView)) {
            drawerLayout.closeDrawers();
        } else {
            finish();
        }
    }

    @Override
    public String getAnalyticsPageURL() {
        // Fixed page path reported for this screen to analytics.
        return "/dashboard";
    }

}
