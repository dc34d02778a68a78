/*
 * Shows a user profile screen, either the signed-in user's own profile or another user's. onCreate
 * injects dependencies, binds views and reads the profile id from the intent, comparing it with
 * the stored profile to set isOwnProfile. Each onResume registers on the EventBus and starts
 * asynchronous API calls, keeping each returned CallId in a field. Responses arrive as main-thread
 * events and are matched against those ids before they update the profile, contacts, groups or
 * vehicles. Each update re-runs the refresh methods, which show or hide sections and drive the
 * loading overlay through the data manager's running check. Contact requests are sent, accepted or
 * rejected through dialogs and buttons, and each success reloads the profile.
 */
package org.syvirel.app.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.syvirel.api.contact.ContactApi;
import org.syvirel.api.core.CallId;
import org.syvirel.api.core.SyvirelDataManager;
import org.syvirel.api.core.SyvirelEvent;
import org.syvirel.api.profile.ProfileApi;
import org.syvirel.api.user.UserApi;
import org.syvirel.api.vehicle.VehicleApi;
import org.syvirel.app.Syvirel;
import org.syvirel.app.SyvirelActivity;
import org.syvirel.app.R;
import org.syvirel.app.deeplinking.DeepLink;
import org.syvirel.app.old.profile.SyvirelProfileCreateVehicleActivity;
import org.syvirel.app.profile.contacts.my.MyContactsActivity;
import org.syvirel.app.profile.contacts.overview.OverviewContactsActivity;
import org.syvirel.app.util.ActivityUtil;
import org.syvirel.app.util.LoadingOverlayHelper;
import org.syvirel.app.util.UserResponseUtil;
import org.syvirel.base.data.SyvirelAvatarContainer;
import org.syvirel.base.data.SyvirelAvatars;
import org.syvirel.base.data.SyvirelLocation;
import org.syvirel.base.data.SyvirelRelation;
import org.syvirel.base.data.SyvirelUserProfile;
import org.syvirel.base.data.SyvirelUserStatistics;
import org.syvirel.base.data.SyvirelVehicle;
import org.syvirel.base.data.ModelUtil;
import org.syvirel.image.TempAvatarContainer;
import org.syvirel.preferences.SyvirelSharedPreferences;
import org.syvirel.util.CircleTransform;
import org.syvirel.util.Logger;
import org.syvirel.util.time.DateFormatUtils;

public class ProfileActivity extends SyvirelActivity
        implements SendRequestContactDialog.Listener, RejectRequestContactDialog.Listener {

    // ##########################################################
    // ## Constants
    // ##########################################################

    private static final String KEY_PROFILE_ID = "KEY_PROFILE_ID";

    /**
     * Builds the explicit intent every entry point uses; the id it stores under KEY_PROFILE_ID is
     * read back in loadProfileInformation, and an empty or missing id makes the screen finish at
     * once.
     */
    public static Intent createIntent(final Context context, final String profileId) {
        return new Intent(context, ProfileActivity.class).putExtra(KEY_PROFILE_ID, profileId);
    }

    /**
     * Carries the same single extra as createIntent, so a deep link opens the screen just as a
     * direct start does; the Bundle is sized for that one entry.
     */
    public static DeepLink createDeepLink(final String profileId) {
        final Bundle extras = new Bundle(1);
        extras.putString(KEY_PROFILE_ID, profileId);

        return new DeepLink(ProfileActivity.class, extras);
    }


    // ##########################################################
    // ## set up
    // ##########################################################

    public static void start(FragmentActivity activity, String profileId) {
        // Starts without transition options, so no shared-element animation runs.
        ActivityCompat.startActivity(activity, createIntent(activity, profileId), null);
    }

    /**
     * The shared-element transition uses the name "avatar" and is only set up when the tapped
     * image already shows a drawable. A missing view or empty image passes null options, which is
     * a plain start.
     */
    public static void startWithAnimation(final FragmentActivity activity, final ImageView avatar, final String profileId) {
        Bundle options = null;

        if (avatar != null && avatar.getDrawable() != null) {
            options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, avatar, "avatar").toBundle();
        }

        ActivityCompat.startActivity(activity, createIntent(activity, profileId), options);
    }


    // ##########################################################
    // ## Fields
    // ##########################################################

    private final Logger log = Logger.get(getClass());
    /**
     * The injected members below are null until Syvirel.getComponent().inject(this) runs in
     * onCreate, so nothing may use them earlier.
     */
    @Inject EventBus eventBus;
    @Inject LoadingOverlayHelper loadingOverlayHelper;
    @Inject SyvirelDataManager dataManager;
    @Inject SyvirelSharedPreferences preferences;
    @Inject TempAvatarContainer tempAvatarContainer;

    @Inject UserApi userApi;
    @Inject ProfileApi profileApi;
    @Inject VehicleApi vehicleApi;
    @Inject ContactApi contactApi;
    private RequestManager glide;
    /**
     * Each CallId holds the most recent request of its kind. Event handlers compare incoming ids
     * with these, so a new request replaces the old id and a late reply to the old one is then
     * ignored.
     */
    private CallId getProfileCallId;
    private CallId getRelationCallId;
    private CallId getContactsCallId;
    private CallId sendRequestCallId;
    private CallId acceptContactCallId;
    private CallId rejectContactCallId;
    private CallId getOwnVehiclesCallId;
    private CallId getForeignVehiclesCallId;
    /**
     * Null until a matching profile response arrives; every refresh method checks for null and
     * hides its section instead.
     */
    private SyvirelUserProfile profile;
    /**
     * Contacts and groups start as empty lists so refreshContacts and refreshGroups can call
     * isEmpty before any response arrives.
     */
    private List<? extends SyvirelAvatarContainer> contacts = Collections.emptyList();
    private List<? extends SyvirelAvatarContainer> groups = Collections.emptyList();
    private String profileId;
    private boolean isOwnProfile;
    /**
     * Set only on a successful contacts or relation response; once true, loadSocial skips the
     * request on later resumes, while profile and vehicles are fetched on every resume.
     */
    private boolean socialLoaded;
    /**
     * Null until a vehicles response arrives; refreshVehicles treats null the same as an empty
     * list.
     */
    private List<SyvirelVehicle> allVehicles;

    private View root;
    private FloatingActionButton fab;
    private ImageView avatar;


    // ##########################################################
    // ## Lifecycle
    // ##########################################################

    @Override public void onCreate(final Bundle savedInstanceState) {
        // Injection must come before any field use. The layout must be set before setTitle,
        // because the overridden setTitle looks up toolbar_layout and needs the inflated layout.
        // initViews must run before initViewBehaviors, which attaches listeners to the bound
        // buttons.
        super.onCreate(savedInstanceState);
        Syvirel.getComponent().inject(this);
        this.glide = Glide.with(this);

        setContentView(R.layout.profile);
        ActivityUtil.setToolbar(this);
        setTitle("");
        this.loadingOverlayHelper.setView(findViewById(R.id.loading_progressbar));

        initViews();
        initViewBehaviors();
        loadProfileInformation();
    }

    /**
     * Mirrors the title into the collapsing toolbar so the name shows in the expanding header; it
     * needs the profile layout to be set.
     */
    @Override public void setTitle(final CharSequence title) {
        super.setTitle(title);

        final CollapsingToolbarLayout toolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.toolbar_layout);
        toolbarLayout.setTitle(getTitle());
    }

    /**
     * Reads the target id and decides whether it is the signed-in user's own profile. isOwnProfile
     * then picks which API calls, buttons and sections are used everywhere else. Without a stored
     * profile or an id, the activity finishes.
     */
    private void loadProfileInformation() {
        // load current profile
        final SyvirelUserProfile current = this.preferences.getProfile();

        // check the input parameters
        this.profileId = getIntent().getStringExtra(KEY_PROFILE_ID);
        if (current == null || TextUtils.isEmpty(this.profileId)) {
            this.log.w("can not load Profile Activity because of insufficient information");
            finish();
            return;
        }

        // Own and foreign profiles are told apart by comparing the stored profile's full ident
        // with the requested id; the match is exact and case-sensitive.
        this.isOwnProfile = current.getFullIdent().equals(this.profileId);
    }

    /**
     * The bus is registered before the calls start so their response events can be delivered.
     * refreshViews runs at once to draw whatever state is already held, such as the profile from
     * an earlier resume or nothing yet. Each response then triggers its own refresh.
     */
    @Override public void onResume() {
        super.onResume();
        this.eventBus.register(this);

        loadProfile();
        loadSocial();
        loadVehicles();

        refreshViews();
    }

    /**
     * Unregistering here means responses that arrive while paused are dropped. The reload in
     * onResume makes up for this on profile and vehicles, and on social data while socialLoaded is
     * still false.
     */
    @Override public void onPause() {
        this.eventBus.unregister(this);
        super.onPause();
    }


    // ##########################################################
    // ## Data handling
    // ##########################################################

    private void loadProfile() {
        // The own-profile endpoint is used when viewing oneself; otherwise the profile is fetched
        // by id. Both replies go to handleProfileEvent.
        this.getProfileCallId = this.isOwnProfile ? this.profileApi.getOwn() : this.profileApi.get(this.profileId);
        showHideProgressBar();
    }

    private void loadSocial() {
        if (this.socialLoaded) { return; }

        // The contacts section stays hidden until a response calls refreshContacts.
        this.rootContacts.setVisibility(View.GONE);

        if (this.isOwnProfile) {
            // Own profiles load the full contact list; foreign profiles load the relation instead,
            // which supplies the shared contacts and groups.
            this.getContactsCallId = this.contactApi.getAll();
        }
        else {
            this.getRelationCallId = this.userApi.getRelation(this.profileId);
        }

        showHideProgressBar();
    }

    /**
     * These calls are not in getTasksStillRunning, so vehicle loading never shows the loading
     * overlay. Errors are handled by a retry action in the vehicle event handlers.
     */
    private void loadVehicles() {

        if (this.isOwnProfile) {
            this.getOwnVehiclesCallId = this.vehicleApi.getOwn();
        }else{
            this.getForeignVehiclesCallId = this.vehicleApi.getForeign(this.profileId);
        }

    }


    // ##########################################################
    // ## UI handling
    // ##########################################################

    private View rootStats;
    private View rootAboutMe;
    private View rootContacts;
    private View rootGroups;
    private View rootRequest;
    private View rootPhone;
    private View rootRating;
    private View rootAddress;
    private View rootVehicles;

    private TextView aboutMe;
    private TextView requestInfo;
    private Button rejectRequest;
    private Button acceptRequest;
    private TextView phone;
    private TextView ratingsPositive;
    private TextView ratingsNegative;
    private TextView address;
    private TextView statsNegotationsValue;
    private TextView statsOffersValue;
    private TextView statsSearchesValue;
    private TextView statsResponseTimeValue;
    private TextView statsResponseRateValue;
    private TextView statsLastActiveValue;
    private TextView statsContactsValue;
    private TextView statsNetworkValue;
    private LinearLayout layoutVehicles;

    private ViewGroup contactsAvatars;
    private Button findNewContacts;
    private Button myContacts;
    private ViewGroup groupsAvatars;
    private Button addVehicle;

    /**
     * The views found here are used by every refresh method, so this must run right after
     * setContentView.
     */
    private void initViews() {
        this.root = findViewById(R.id.root);
        this.fab = (FloatingActionButton) findViewById(R.id.fab);
        this.avatar = (ImageView) findViewById(R.id.avatar);

        this.rootAboutMe = findViewById(R.id.profile_root_about_me);
        this.aboutMe = (TextView) findViewById(R.id.profile_about_me);
        this.rootPhone = findViewById(R.id.profile_root_phone);
        this.phone = (TextView) findViewById(R.id.profile_phone);
        this.rootRating = findViewById(R.id.profile_root_rating);
        this.ratingsPositive = (TextView) findViewById(R.id.profile_ratings_positive);
        this.ratingsNegative = (TextView) findViewById(R.id.profile_ratings_negative);
        this.rootAddress = findViewById(R.id.profile_root_address);
        this.address = (TextView) findViewById(R.id.profile_address);

        this.rootStats = findViewById(R.id.profile_root_stats);
        this.statsNegotationsValue = (TextView) findViewById(R.id.profile_stats_negotiations_value);
        this.statsOffersValue = (TextView) findViewById(R.id.profile_stats_offers_value);
        this.statsSearchesValue = (TextView) findViewById(R.id.profile_stats_searches_value);
        this.statsResponseTimeValue = (TextView) findViewById(R.id.profile_stats_response_time_value);
        this.statsResponseRateValue = (TextView) findViewById(R.id.profile_stats_response_rate_value);
        this.statsLastActiveValue = (TextView) findViewById(R.id.profile_stats_last_seen_value);
        this.statsContactsValue = (TextView) findViewById(R.id.profile_stats_contacts_value);
        this.statsNetworkValue = (TextView) findViewById(R.id.profile_stats_network_value);

        this.rootContacts = findViewById(R.id.profile_root_contacts);
        this.contactsAvatars = (ViewGroup) findViewById(R.id.profile_contacts_avatars);
        this.findNewContacts = (Button) findViewById(R.id.profile_find_new_contacts);
        this.myContacts = (Button) findViewById(R.id.profile_my_contacts);

        this.rootGroups = findViewById(R.id.profile_root_groups);
        this.groupsAvatars = (ViewGroup) findViewById(R.id.groups_avatars);

        this.rootRequest = findViewById(R.id.profile_root_request);
        this.requestInfo = (TextView) findViewById(R.id.profile_request_info);
        this.rejectRequest = (Button) findViewById(R.id.profile_request_button_reject);
        this.acceptRequest = (Button) findViewById(R.id.profile_request_button_accept);

        this.rootVehicles = findViewById(R.id.profile_root_vehicles);
        this.layoutVehicles = (LinearLayout) findViewById(R.id.profile_vehicles);
        this.addVehicle = (Button) findViewById(R.id.profile_add_vehicle);
    }

    private void initViewBehaviors() {
        // Only opens the contact overview for the signed-in user's own profile; on a foreign
        // profile the button is hidden and a click does nothing.
        this.findNewContacts.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View v) {
                if (ProfileActivity.this.isOwnProfile) {
                    ProfileActivity.this.startActivity(OverviewContactsActivity.createIntent(ProfileActivity.this));
                }
            }
        });

        this.myContacts.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View v) {
                ProfileActivity.this.startActivity(MyContactsActivity.createIntent(ProfileActivity.this));
            }
        });

        // Asks for confirmation first; the reject call itself is sent from onConfirmRequestReject.
        this.rejectRequest.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View v) {
                if (ProfileActivity.this.profile != null) {
                    showDialog(RejectRequestContactDialog.newInstance(ProfileActivity.this.profile));
                }
            }
        });

        // Accept is sent directly with no dialog. The CallId is kept so the overlay reflects the
        // running call, and its reply reloads the profile through handleContactEvent.
        this.acceptRequest.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(final View v) {
                if (!TextUtils.isEmpty(ProfileActivity.this.profileId)) {
                    ProfileActivity.this.acceptContactCallId = ProfileActivity.this.contactApi.accept(ProfileActivity.this.profileId);
                    showHideProgressBar();
                }
            }
        });

        this.addVehicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // With a null vehicle id, the vehicle editor starts a new vehicle; only the owner
                // of the profile can add one.
                if(isOwnProfile) {

                    SyvirelProfileCreateVehicleActivity.startNewActivity(ProfileActivity.this, null);
                }

            }
        });
    }

    /**
     * Redraws every section from the current fields. It is called after each profile response and
     * on resume, so each refresh method must handle a null profile and repeated calls.
     */
    private void refreshViews() {
        refreshHeaderAvatar();
        refreshFullname();
        refreshFab();

        refreshRequestInfo();

        refreshAboutMe();
        refreshPhoneNumber();
        refreshRating();
        refreshAddress();
        refreshStats();

        refreshSocial();
        refreshVehicles();

        showHideProgressBar();
    }

    /**
     * Rows are removed first so repeated refreshes do not stack duplicate vehicle rows. Own
     * profiles always show the section and add button, even with no vehicles; foreign profiles
     * show it only when at least one vehicle exists.
     */
    private void refreshVehicles() {
        this.layoutVehicles.removeAllViews();

        if(isOwnProfile){
            this.rootVehicles.setVisibility(View.VISIBLE);
            this.addVehicle.setVisibility(View.VISIBLE);

            if(this.allVehicles != null && this.allVehicles.size() > 0){
                addAllVehicleTextViews();
            }
        }else{
            this.addVehicle.setVisibility(View.GONE);

            if(this.allVehicles != null && this.allVehicles.size() > 0) {
                this.rootVehicles.setVisibility(View.VISIBLE);
                addAllVehicleTextViews();
            }else{
                this.rootVehicles.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adds one inflated row per vehicle in list order; callers make sure allVehicles is non-null
     * and non-empty.
     */
    private void addAllVehicleTextViews() {
        final LayoutInflater inflater = LayoutInflater.from(ProfileActivity.this);

        for(final SyvirelVehicle vehicle : allVehicles){
            this.layoutVehicles.addView(inflateVehicleTextView(inflater, vehicle));
        }
    }

    @NonNull
    private TextView inflateVehicleTextView(LayoutInflater inflater, final SyvirelVehicle vehicle) {
        // Inflating against layoutVehicles with attachToRoot false gives the row the parent's
        // layout params, while the caller adds it to the parent.
        final TextView textView = (TextView)inflater.inflate(R.layout.profile_content_vehicle_list_item, this.layoutVehicles, false);
        if(vehicle.isDefaultVehicle()){
            // The default vehicle's text is wrapped in the vehicle_default format string; other
            // vehicles show their plain UI string.
            textView.setText(getString(R.string.vehicle_default, vehicle.toUIString()));
        }else{
            textView.setText(vehicle.toUIString());
        }
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The owner opens the editor for this vehicle's ident; anyone else opens the
                // read-only detail screen with the owner and vehicle ids.
                if(isOwnProfile) {
                    SyvirelProfileCreateVehicleActivity.startNewActivity(ProfileActivity.this, vehicle.getFullIdent());
                }else{
                    startActivity(VehicleDetailActivity.createIntent(ProfileActivity.this, vehicle.getOwnerId(), vehicle.getFullIdent()));
                }
            }
        });
        return textView;
    }

    /**
     * Shown only for a loaded foreign profile. A profile that is requesting contact gets its name
     * in the text plus accept and reject buttons. A profile already requested gets a text only. In
     * all other cases the section is hidden.
     */
    private void refreshRequestInfo() {
        if (this.profile != null && !this.isOwnProfile) {
            if (this.profile.isRequestingContact()) {
                final String name = this.profile.getFullName();
                String title;
                // A profile without a name falls back to a generic label, so the text is never
                // formatted with an empty name.
                if (TextUtils.isEmpty(name)) {
                    title = this.getString(R.string.user_without_name_fallback); //$NON-NLS-1$
                } else {
                    title = name;
                }

                this.requestInfo.setText(getString(R.string.syvirel_profile_contact_requesting_text_long, title));
                this.rejectRequest.setVisibility(View.VISIBLE);
                this.acceptRequest.setVisibility(View.VISIBLE);
                this.rootRequest.setVisibility(View.VISIBLE);
                return;

            } else if (this.profile.isRequestedContact()) {
                this.requestInfo.setText(R.string.syvirel_profile_contact_requested_text_long);
                this.rejectRequest.setVisibility(View.GONE);
                this.acceptRequest.setVisibility(View.GONE);
                this.rootRequest.setVisibility(View.VISIBLE);
                return;
            }
        }

        // else
        this.rootRequest.setVisibility(View.GONE);
    }

    /**
     * The avatar container holds a fixed number of ImageView children from the layout, and each
     * must be an ImageView or the cast fails. With 5 children and 3 entries, children 0–2 show
     * entries 0–2 and children 3–4 become INVISIBLE; invisible keeps their space in the row.
     * Entries beyond the child count are not shown.
     */
    private void reloadAvatars(final List<? extends SyvirelAvatarContainer> contactsOrGroups, final ViewGroup avatarsGroup) {
        if (contactsOrGroups.isEmpty()) {
            avatarsGroup.setVisibility(View.GONE);
            return;
        }
        else {
            avatarsGroup.setVisibility(View.VISIBLE);
        }

        final int count = avatarsGroup.getChildCount();
        for (int i = 0; i < count; ++i) {
            final ImageView avatar = ((ImageView) avatarsGroup.getChildAt(i));
            if (i < contactsOrGroups.size()) {
                avatar.setVisibility(View.VISIBLE);
                refreshAvatar(avatar, contactsOrGroups.get(i));
            }
            else {
                avatar.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Runs after every contacts or relation event, even one for another call, so the sections
     * always match the current lists.
     */
    private void refreshSocial() {
        refreshContacts();
        refreshGroups();
        showHideProgressBar();
    }

    private void refreshContacts() {
        // Own profiles always show the contacts section with both navigation buttons, even with no
        // contacts, in which case only the avatar row is hidden. Foreign profiles show shared
        // contacts without the buttons and hide the section when there are none.
        if (this.isOwnProfile) {
            this.rootContacts.setVisibility(View.VISIBLE);
            this.findNewContacts.setVisibility(View.VISIBLE);
            this.myContacts.setVisibility(View.VISIBLE);
            reloadAvatars(this.contacts, this.contactsAvatars);
        } else {
            if (this.contacts.isEmpty()) {
                this.rootContacts.setVisibility(View.GONE);
            } else {
                this.rootContacts.setVisibility(View.VISIBLE);
                this.findNewContacts.setVisibility(View.GONE);
                this.myContacts.setVisibility(View.GONE);
                reloadAvatars(this.contacts, this.contactsAvatars);
            }
        }
    }

    /**
     * Groups are only filled from the relation response, so on an own profile the list stays empty
     * and the section stays hidden.
     */
    private void refreshGroups() {
        if (this.groups.isEmpty()) {
            this.rootGroups.setVisibility(View.GONE);
        } else {
            this.rootGroups.setVisibility(View.VISIBLE);
            reloadAvatars(this.groups, this.groupsAvatars);
        }
    }

    /**
     * Does nothing until a profile is loaded. While the server still processes a new avatar, the
     * locally held temporary image is shown; otherwise the URL for the view's size is loaded. The
     * disk cache is disabled in both cases.
     */
    private void refreshHeaderAvatar() {
        if (this.profile != null) {
            if (this.profile.isAvatarProcessing()) {
                this.glide
                        .load(this.tempAvatarContainer.getUserAvatar())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .error(R.drawable.ic_avatar_default_user_round)
                        .into(this.avatar);
            }
            else {
                // calulateSize throws when the view still measures 0 high, so the avatar view must
                // have a non-zero measurable height.
                final int size = calulateSize(this.avatar);
                final String url = getImageUrl(size, this.profile);
                this.glide
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .placeholder(R.drawable.ic_avatar_default_user_round)
                        .into(this.avatar);
            }
        }
    }

    /**
     * Each avatar is loaded at the size of its own view and cropped to a circle.
     * DiskCacheStrategy.RESULT caches the transformed image. A null URL from getImageUrl is still
     * passed to Glide, which then shows the error drawable.
     */
    private void refreshAvatar(final ImageView imageView, final SyvirelAvatarContainer container) {
        final int size = calulateSize(imageView);
        final String url = getImageUrl(size, container);
        this.glide
                .load(url)
                .error(R.drawable.ic_avatar_default_user_round)
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .transform(new CircleTransform(this))
                .into(imageView);

        // Only user profiles with an ident become clickable, opening another profile screen with
        // the avatar transition; groups and other containers get no click handler.
        if (container instanceof SyvirelUserProfile && !TextUtils.isEmpty(container.getFullIdent())) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(final View v) {
                    startWithAnimation(ProfileActivity.this, imageView, container.getFullIdent());
                }
            });
        }
    }

    private void refreshFullname() {
        final String title = retrieveBestTitle();
        setTitle(title);
    }

    /**
     * With name "Anna" and age 34, the fullname_and_age string is formatted with "Anna" and "34".
     * A null or zero age gives just "Anna". A missing profile or empty name gives "" even if an
     * age is known, which leaves the toolbar title blank.
     */
    @NonNull
    private String retrieveBestTitle() {
        if (this.profile != null) {
            final String name = this.profile.getFullName();

            // got a name
            if (!TextUtils.isEmpty(name)) {
                // got an age?
                final Integer age = this.profile.getAge();
                if (age != null && age.intValue() > 0) {
                    return getString(R.string.fullname_and_age, name, age.toString());
                }
                else {
                    return name;
                }
            }
        }

        // nothing...
        return "";
    }

    /**
     * The about-me, phone, rating and address sections follow the same rule: hidden while the
     * profile is null or its value is empty, and shown with the value otherwise.
     */
    private void refreshAboutMe() {
        if (this.profile != null && !TextUtils.isEmpty(this.profile.getAboutMe())) {
            this.rootAboutMe.setVisibility(View.VISIBLE);
            this.aboutMe.setText(this.profile.getAboutMe());
        }
        else {
            this.rootAboutMe.setVisibility(View.GONE);
        }
    }

    private void refreshPhoneNumber() {
        if (this.profile != null && !TextUtils.isEmpty(this.profile.getPhoneNumber())) {
            this.rootPhone.setVisibility(View.VISIBLE);
            this.phone.setText(this.profile.getPhoneNumber());
        }
        else {
            this.rootPhone.setVisibility(View.GONE);
        }
    }

    /**
     * Ratings depend on the statistics object, not on the counts, so zero ratings still show as
     * "0".
     */
    private void refreshRating() {
        if (this.profile != null && this.profile.getStatistics() != null) {
            final SyvirelUserStatistics stats = this.profile.getStatistics();

            this.rootRating.setVisibility(View.VISIBLE);
            this.ratingsPositive.setText(String.valueOf(stats.getNumRatingsPositive()));
            this.ratingsNegative.setText(String.valueOf(stats.getNumRatingsNegative()));

        }
        else {
            this.rootRating.setVisibility(View.GONE);
        }
    }

    /**
     * The section is hidden first and shown again only when text is found. A non-null home
     * location always wins, even if its full text is empty; in that case the city is not tried and
     * the section stays hidden.
     */
    private void refreshAddress() {
        this.rootAddress.setVisibility(View.GONE);

        if (this.profile != null) {

            // first, we try the proper location
            String text = null;
            final SyvirelLocation location = this.profile.getHomeLocation();
            if (location != null) {
                text = location.getTextFull();
            }

            // else backup plan
            else if (!TextUtils.isEmpty(this.profile.getCity())) {
                text = this.profile.getCity();
            }

            // if address present, display
            if (!TextUtils.isEmpty(text)) {
                this.rootAddress.setVisibility(View.VISIBLE);
                this.address.setText(text);
            }
        }
    }

    private void refreshStats() {
        // refreshLastSeen reads this.profile without a null check; it is only reached when stats
        // is non-null, which needs a loaded profile.
        final SyvirelUserStatistics stats = this.profile == null ? null : this.profile.getStatistics();
        if (stats != null) {
            this.rootStats.setVisibility(View.VISIBLE);

            refreshLastSeen();

            // set response time
            final String resptime = UserResponseUtil.getAverageResponseTime(this, stats.getResponseTime());
            this.statsResponseTimeValue.setText(resptime);

            // set response
            final String respRate = UserResponseUtil.getAverageResponseRate(this, stats.getResponseRate());
            this.statsResponseRateValue.setText(respRate);

            int sum;
            // Negotiations combine both roles: 3 as offerer plus 4 as searcher shows "7".
            sum = stats.getNumNegotiatedAsOfferer();
            sum += stats.getNumNegotiatedAsSearcher();
            this.statsNegotationsValue.setText(String.valueOf(sum));

            this.statsOffersValue.setText(String.valueOf(stats.getNumRideOffers()));
            this.statsSearchesValue.setText(String.valueOf(stats.getNumRideSearches()));
            this.statsContactsValue.setText(String.valueOf(stats.getNumFriends()));
            this.statsNetworkValue.setText(String.valueOf(stats.getNumPeopleInMobilityNetwork()));
        }
        else {
            this.rootStats.setVisibility(View.GONE);
        }
    }

    /**
     * A null last-seen date clears the text, so a value from an earlier profile does not stay on
     * screen.
     */
    private void refreshLastSeen() {
        final Date seen = this.profile.getLastSeenAt();
        if (seen != null) {
            final String text = DateFormatUtils.textDateShortWithYear(this, seen);
            this.statsLastActiveValue.setText(text);
        }
        else {
            this.statsLastActiveValue.setText(null);
        }
    }


    // ##########################################################
    // ## Helpers
    // ##########################################################

    @Nullable private static String getImageUrl(final int size, final SyvirelAvatarContainer container) {
        // Returns null when the container or its avatars are missing; the URL comes from the
        // avatars object for the given pixel size.
        if (container != null) {
            final SyvirelAvatars avatars = container.getAvatars();
            if (avatars != null) {
                return avatars.getUrl(size);
            }
        }

        return null;
    }

    /**
     * Uses the measured height as the square avatar size. An unmeasured view (height 0) is
     * measured with 0, 0, which in MeasureSpec terms is UNSPECIFIED, so the view reports its
     * natural height. If that is still 0, an exception is thrown.
     */
    private static int calulateSize(final ImageView imageView) {
        int width = imageView.getMeasuredHeight();
        if (width == 0) {
            imageView.measure(0, 0);
            width = imageView.getMeasuredHeight();

            if (width == 0) {
                throw new IllegalStateException("size must not be 0");
            }
        }
        return width;
    }

    /**
     * Own profile: edit button. Foreign profile: hidden while the profile is null, while a request
     * is pending in either direction, or when already a contact. Only then is the add-contact
     * button shown, and it opens the send-request dialog.
     */
    private void refreshFab() {
        if (this.isOwnProfile) {
            this.fab.setVisibility(View.VISIBLE);
            this.fab.setImageResource(R.drawable.ic_edit_24dp);

            this.fab.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(final View v) {
                    startActivity(new Intent(ProfileActivity.this, ProfileEditActivity.class));
                }
            });
        }
        else {
            if (this.profile == null || this.profile.isRequestingContact() || this.profile.isRequestedContact()) {
                this.fab.setVisibility(View.GONE);
            }
            else if (this.profile.isContact()) {
                this.fab.setVisibility(View.GONE);
            }
            else {
                this.fab.setVisibility(View.VISIBLE);
                this.fab.setImageResource(R.drawable.ic_person_add_24dp);

                this.fab.setOnClickListener(new View.OnClickListener() { // send request
                    @Override public void onClick(final View v) {
                        showDialog(SendRequestContactDialog.newInstance(ProfileActivity.this.profile));
                    }
                });
            }
        }
    }


    // ##########################################################
    // ## Eventbus events: API
    // ##########################################################

    public void onEventMainThread(final ProfileApi.GetOwnProfileEvent event) {
        // Own and foreign profile responses share handleProfileEvent, since both are matched
        // against the same getProfileCallId.
        handleProfileEvent(event);
    }

    public void onEventMainThread(final ProfileApi.GetProfileEvent event) {
        handleProfileEvent(event);
    }

    public void onEventMainThread(final org.syvirel.api.contact.ContactApi.GetAllOwnContactsEvent event) {
        // Only the reply to this screen's latest contacts call changes state. On error
        // socialLoaded stays false, so the next resume asks again.
        if (event.getCallId().equals(this.getContactsCallId)) {
            if (event.isError()) {
                Snackbar.make(this.root, R.string.profile_error_could_not_load_contacts, Snackbar.LENGTH_LONG).show();
            }
            else {
                this.socialLoaded = true;
                this.contacts = ModelUtil.nonNull(event.getData());
            }
        }

        refreshSocial();
    }

    public void onEventMainThread(final UserApi.GetRelationEvent event) {
        if (event.getCallId().equals(this.getRelationCallId)) {
            if (event.isError()) {
                // The relation error is shown with the server's message text, not a fixed string
                // resource.
                Snackbar.make(this.root, event.getError().getMessage(), Snackbar.LENGTH_LONG).show();
            }
            else {
                this.socialLoaded = true;
                final SyvirelRelation relation = event.getData();
                // Both lists are replaced together from the relation, so contacts and groups
                // always come from the same reply.
                this.contacts = relation.getSampleCommonContacts();
                this.groups = relation.getSampleCommonGroups();
            }
        }

        refreshSocial();
    }

    /**
     * Accept, reject and send-request replies share handleContactEvent, which does not compare
     * call ids.
     */
    public void onEventMainThread(final ContactApi.AcceptContactEvent event) {
        handleContactEvent(event);
    }

    public void onEventMainThread(final ContactApi.RejectContactEvent event) {
        handleContactEvent(event);
    }

    public void onEventMainThread(final ContactApi.SendContactRequestEvent event) {
        handleContactEvent(event);
    }

    public void onEventMainThread(final org.syvirel.api.vehicle.VehicleApi.GetOwnVehiclesEvent event) {
        // An error offers a retry that stores the new CallId, so the retried reply passes the id
        // check. A success replaces the whole list and redraws only the vehicle section.
        if (event.getCallId().equals(this.getOwnVehiclesCallId)) {
            if (event.isError()) {
                Snackbar.make(this.root, R.string.syvirel_profile_create_vehicles_create_error,
                        Snackbar.LENGTH_LONG)
                        .setAction(R.string.try_again, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getOwnVehiclesCallId = vehicleApi.getOwn();
                            }
                        })
                        .show();
            }
            else {
                this.allVehicles = event.getData();

                refreshVehicles();
            }
        }
    }

    public void onEventMainThread(final org.syvirel.api.vehicle.VehicleApi.GetForeignVehiclesEvent event) {
        if (event.getCallId().equals(this.getForeignVehiclesCallId)) {
            if (event.isError()) {
                Snackbar.make(this.root, R.string.syvirel_profile_create_vehicles_create_error,
                        Snackbar.LENGTH_LONG)
                        .setAction(R.string.try_again, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getForeignVehiclesCallId = vehicleApi.getForeign(profileId);
                            }
                        })
                        .show();
            }
            else {
                // Foreign vehicles are stored in the same field as own vehicles; a screen only
                // requests one kind, based on isOwnProfile.
                this.allVehicles = event.getData();

                refreshVehicles();
            }
        }
    }

    /**
     * Only the reply to the latest profile call is used, and only when its ident matches
     * profileId. An error or a mismatched profile leaves the old profile in place. refreshViews
     * runs for every profile event, matched or not.
     */
    private void handleProfileEvent(final SyvirelEvent<SyvirelUserProfile> event) {
        if (event.getCallId().equals(this.getProfileCallId)) {
            if (event.isError()) {
                Snackbar.make(this.root, R.string.profile_error_could_not_load_profile, Snackbar.LENGTH_LONG).show();
            }
            else {
                final SyvirelUserProfile newProfile = event.getData();

                // make sure the profile data is linked to the correct profile id
                if (newProfile != null && newProfile.getFullIdent().equals(this.profileId)) {
                    this.profile = newProfile;
                }
            }
        }

        refreshViews();
    }

    /**
     * Any contact event, including one from another screen, reloads the profile on success, so
     * request state, buttons and the action button are redrawn from server data. Errors show the
     * server message.
     */
    private void handleContactEvent(final SyvirelEvent<?> event) {
        if (event.isError()) {
            Snackbar.make(this.root, event.getError().getMessage(), Snackbar.LENGTH_LONG).show();
        }
        else {
            loadProfile();
        }
    }


    // ##########################################################
    // ## Dialog callbacks
    // ##########################################################

    @Override public void onConfirmSendRequest(final String description) {
        if (!TextUtils.isEmpty(this.profileId)) {
            this.sendRequestCallId = this.contactApi.sendRequest(this.profileId);
            showHideProgressBar();
        }
    }

    @Override public void onConfirmRequestReject(final String description) {
        if (!TextUtils.isEmpty(this.profileId)) {
            this.rejectContactCallId = this.contactApi.reject(this.profileId);
            showHideProgressBar();
        }
    }


    // ##########################################################
    // ## Dialog Helpers
    // ##########################################################

    private void showHideProgressBar() {
        this.loadingOverlayHelper.setLoading(getTasksStillRunning());
    }

    private boolean getTasksStillRunning() {
        // Only profile, social and contact-action calls are checked; vehicle calls are not in this
        // list.
        return this.dataManager.stillRunning(
                this.getProfileCallId,
                this.getContactsCallId,
                this.getRelationCallId,
                this.sendRequestCallId,
                this.acceptContactCallId,
                this.rejectContactCallId);
    }

    @Override public String getAnalyticsPageURL() {
        return "/profile";
    }
}
