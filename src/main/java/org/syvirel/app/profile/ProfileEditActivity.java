/*
 * Loads the own profile through ProfileApi and edits that one SyvirelUserProfile object directly,
 * through text watchers and pickers. Answers arrive on the EventBus and are matched to the stored
 * call ids. refreshViews() copies the profile into the views, and refreshLoading() disables all
 * inputs while the profile is missing or work is running. Saving first validates the first name,
 * then passes any avatar change through the preparation task, and finally sends the update.
 * Recreation restores the profile from saved state instead of loading it again.
 */
package org.syvirel.app.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.StringSignature;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.Date;

import javax.inject.Inject;

import org.syvirel.api.core.CallId;
import org.syvirel.api.core.SyvirelDataManager;
import org.syvirel.api.profile.ProfileApi;
import org.syvirel.app.Syvirel;
import org.syvirel.app.SyvirelActivity;
import org.syvirel.app.R;
import org.syvirel.app.image.SelectImageUtil;
import org.syvirel.app.location.SelectLocationActivity;
import org.syvirel.app.location.SelectLocationInfo;
import org.syvirel.app.util.ActivityUtil;
import org.syvirel.app.util.LoadingOverlayHelper;
import org.syvirel.app.util.SpinnerUtil;
import org.syvirel.app.util.view.EditTextWithErrorWrapper;
import org.syvirel.base.data.SyvirelLocation;
import org.syvirel.base.data.SyvirelLocationWrapper;
import org.syvirel.base.data.SyvirelUserGender;
import org.syvirel.base.data.SyvirelUserProfile;
import org.syvirel.image.AvatarChangedListener;
import org.syvirel.image.CoreAvatarUtils;
import org.syvirel.util.CircleTransform;
import org.syvirel.util.SimpleTextWatcher;
import org.syvirel.util.ViewUtil;
import org.syvirel.util.time.DateFormatUtils;
import org.syvirel.util.time.DatePickerFragment;

/**
 * Edits the own profile: name, about me, gender, date of birth, home address and avatar. The
 * profile is loaded from the server, edited in place and saved as a whole; a new or removed avatar
 * is put on the profile by PrepareAvatarForUploadAsyncTask just before saving.
 */
public class ProfileEditActivity extends SyvirelActivity implements AvatarChangedListener, DatePickerFragment.Listener, PrepareAvatarForUploadAsyncTask.OnAvatarUploadPreparedListener {

    /**
     * Request code for the home address picker, matched in onActivityResult().
     */
    private static final int REQUEST_CODE_HOME = 1;
    /**
     * Saved-state key for the profile as serialized by Gson, so unsaved edits survive recreation
     * without a new request.
     */
    private static final String KEY_PROFILE = "KEY_PROFILE";
    /**
     * Saved together with the profile; the avatar file itself stays on disk across recreation.
     */
    private static final String KEY_AVATAR_CHANGED = "KEY_AVATAR_CHANGED";

    @Inject ProfileApi profileApi;
    @Inject EventBus eventBus;
    @Inject LoadingOverlayHelper loadingOverlayHelper;
    @Inject SyvirelDataManager dataManager;
    @Inject Gson gson;

    /**
     * Null until the first load succeeds; every handler checks it, and refreshLoading() keeps the
     * inputs disabled while it is null.
     */
    @Nullable private SyvirelUserProfile profile;
    /**
     * A new avatar waits in this file until saved; an avatar change without the file is a removal.
     */
    private File avatarFile;
    /**
     * Set by both AvatarChangedListener callbacks; when true, saving first runs the avatar
     * preparation.
     */
    private boolean avatarChanged;
    /**
     * True while the avatar is prepared, before the update is enqueued.
     */
    private boolean preparingAvatar;

    /**
     * Ids of the latest get and update calls; the event handlers ignore answers whose id differs,
     * and refreshLoading() asks whether they still run.
     */
    private CallId getCallId;
    private CallId updateCallId;

    private View root;
    private ImageView avatar;
    private EditTextWithErrorWrapper firstname;
    private EditText lastname;
    private EditText aboutMe;
    private Spinner gender;
    private TextView birthdate;
    private TextView home;
    private View homeClear;
    private View save;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Syvirel.getComponent().inject(this);

        setContentView(R.layout.profile_edit);
        ActivityUtil.setToolbar(this);
        loadingOverlayHelper.setView(findViewById(R.id.loading_progressbar));

        avatarFile = CoreAvatarUtils.getOnboardingAvatarFile(this);
        if (savedInstanceState == null) {
            // A fresh start removes a file left from an earlier session, so it is not taken as a
            // new choice; on restore the file is kept to match the restored avatarChanged flag.
            avatarFile.delete();
        } else {
            profile = SyvirelUserProfile.ItemParser.deserialize(gson, savedInstanceState.getString(KEY_PROFILE));
            avatarChanged = savedInstanceState.getBoolean(KEY_AVATAR_CHANGED);
        }

        findViews();
        setListeners();

        // Registered before the profile is asked for, whose answer may come before onStart.
        eventBus.register(this);
        // A restored profile is not fetched again, so edits made before recreation are kept.
        if (profile == null) {
            getCallId = profileApi.getOwn();
        }
        // Runs even without a profile, to show the avatar placeholder and the loading state of the
        // get call.
        refreshViews();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register() in onCreate so events stop reaching a destroyed activity.
        eventBus.unregister(this);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Before the first load there is nothing to save; the restore then finds no profile and
        // loads it again.
        if (profile != null) {
            outState.putString(KEY_PROFILE, SyvirelUserProfile.ItemParser.serialize(gson, profile));
        }
        outState.putBoolean(KEY_AVATAR_CHANGED, avatarChanged);
    }

    private void findViews() {
        root = findViewById(R.id.root_layout);
        avatar = (ImageView) findViewById(R.id.profile_edit_avatar);
        firstname = new EditTextWithErrorWrapper((TextInputLayout) findViewById(R.id.layout_profile_edit_firstname),
                                                 (EditText) findViewById(R.id.profile_edit_firstname));
        lastname = (EditText) findViewById(R.id.profile_edit_lastname);
        aboutMe = (EditText) findViewById(R.id.profile_edit_about_me);
        gender = (Spinner) findViewById(R.id.profile_edit_gender);
        birthdate = (TextView) findViewById(R.id.profile_edit_birthdate);
        home = (TextView) findViewById(R.id.profile_edit_home);
        homeClear = findViewById(R.id.profile_edit_home_clear);
        save = findViewById(R.id.profile_edit_save);
        // Entries follow SyvirelUserGender's order: unknown, female, male.
        gender.setAdapter(SpinnerUtil.simpleSpinnerAdapter(this, R.array.profile_edit_genders));
    }

    private void setListeners() {
        // Edits go straight into the profile, trimmed; refreshViews() also fires these watchers
        // through setText, writing the shown values back in trimmed form.
        firstname.get().addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (profile != null) {
                    profile.setFirstname(s.toString().trim());
                }
            }
        });
        lastname.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (profile != null) {
                    profile.setLastname(s.toString().trim());
                }
            }
        });
        // Unlike the names, about me is stored untrimmed, so surrounding spaces and line breaks
        // are kept.
        aboutMe.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (profile != null) {
                    profile.setAboutMe(s.toString());
                }
            }
        });
        gender.setOnItemSelectedListener(new SpinnerUtil.SimpleOnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (profile != null) {
                    // The position indexes values() directly, for example position 2 gives
                    // values()[2], so the spinner must not have more entries than the enum has
                    // constants.
                    profile.setGender(SyvirelUserGender.values()[position]);
                }
            }
        });
        birthdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DatePickerFragment fragment = new DatePickerFragment();
                // Opens the picker on the current birthdate, or with null when there is no profile
                // or no date.
                fragment.setArguments(DatePickerFragment.createArguments(profile != null ? profile.getBirthdate() : null));
                showDialog(fragment);
            }
        });
        home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SyvirelLocation location = profile != null ? profile.getHomeLocation() : null;
                // The search starts from the current home text, or empty when there is none.
                startActivityForResult(SelectLocationActivity.createIntent(ProfileEditActivity.this, SelectLocationInfo.builder()
                    .query(location != null ? location.getTextFull() : null)
                    .addressHint(R.string.address_home)
                    .build()), REQUEST_CODE_HOME);
            }
        });
        homeClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (profile != null) {
                    // Clearing sets the deleteResidence flag as well as the null location; picking
                    // a new home in onActivityResult() sets the flag back to false.
                    profile.setHomeLocation(null, null);
                    profile.setDeleteResidence(true);
                    refreshViews();
                }
            }
        });
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // hasAvatar() tells the chooser whether there is currently an avatar.
                SelectImageUtil.showChoosePicture(ProfileEditActivity.this, hasAvatar());
            }
        });
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickSave();
            }
        });
    }

    /**
     * Copies the profile into the views; without a profile only the avatar and the loading state
     * are refreshed.
     */
    private void refreshViews() {
        if (profile != null) {
            firstname.setText(profile.getFirstname());
            lastname.setText(profile.getLastname());
            aboutMe.setText(profile.getAboutMe());
            SyvirelUserGender current = profile.getGender();
            // A profile without a gender shows the first entry, position 0.
            gender.setSelection(current != null ? current.ordinal() : 0);
            Date date = profile.getBirthdate();
            birthdate.setText(date != null ? DateFormatUtils.textDateShortWithYear(this, date) : getString(R.string.profile_edit_birthdate_none));
            SyvirelLocation location = profile.getHomeLocation();
            home.setText(location != null ? location.getTextFull() : "");
            homeClear.setVisibility(location != null ? View.VISIBLE : View.GONE);
        }
        showAvatar();
        refreshLoading();
    }

    private void refreshLoading() {
        // Busy while the avatar is prepared or while the data manager reports the get or update
        // call as running.
        boolean loading = preparingAvatar || dataManager.stillRunning(getCallId, updateCallId);
        loadingOverlayHelper.setLoading(loading);
        // Inputs are enabled only when nothing is running and a profile is loaded, so no edit can
        // land on a null profile or change during a save.
        ViewUtil.setEnabled(!loading && profile != null, avatar, firstname.get(), lastname, aboutMe, gender, birthdate, home, homeClear, save);
    }

    private boolean hasAvatar() {
        // A waiting file always counts; the server avatar counts only while unchanged, so after
        // removing it (avatarChanged true, no file) this is false even though the profile still
        // has a custom avatar.
        return avatarFile.isFile() || (!avatarChanged && profile != null && profile.hasCustomAvatar());
    }

    private void showAvatar() {
        // The signature includes the modification time, so each newly stored file gets a new cache
        // key and a replaced image is not served from Glide's cache.
        if (avatarFile.isFile()) {
            Glide.with(getApplicationContext()).load(avatarFile)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .placeholder(R.drawable.profile_edit_avatar_placeholder)
                    .signature(new StringSignature(avatarFile.getAbsolutePath() + ", lastModified=" + avatarFile.lastModified()))
                    .transform(new CircleTransform(getApplicationContext()))
                    .into(avatar);
        } else if (hasAvatar() && profile.getAvatars() != null) {
            // Reached only with no file and hasAvatar() true, which implies an unchanged avatar
            // and a non-null profile.
            Glide.with(getApplicationContext()).load(profile.getAvatars().avatarLargeUrl)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .placeholder(R.drawable.profile_edit_avatar_placeholder)
                    .transform(new CircleTransform(getApplicationContext()))
                    .into(avatar);
        } else {
            // Shown both after a removal and while no profile is loaded.
            avatar.setImageResource(R.drawable.profile_edit_avatar_placeholder);
        }
    }

    private void onClickSave() {
        if (profile == null) {
            return;
        }
        ViewUtil.hideKeyboard(this);
        // The watcher stores the trimmed text, so a name of only spaces is empty here and blocks
        // saving.
        if (TextUtils.isEmpty(profile.getFirstname())) {
            firstname.setError(getString(R.string.profile_edit_error_firstname));
            return;
        }
        firstname.setError(null);

        // With no avatar change the update goes out at once; otherwise update() runs only from
        // onPrepareAvatarForUploadFinished().
        if (avatarChanged) {
            preparingAvatar = true;
            refreshLoading();
            // A removed avatar is passed as no file, which marks it for deletion.
            new PrepareAvatarForUploadAsyncTask(this, profile, avatarFile.isFile() ? avatarFile.getAbsolutePath() : null, this).execute();
        } else {
            update();
        }
    }

    @Override
    public void onPrepareAvatarForUploadFinished() {
        // Cleared before update() so the refreshLoading() there reflects the update call alone.
        preparingAvatar = false;
        update();
    }

    private void update() {
        // Sends the whole profile, including the deleteResidence flag and any avatar change set by
        // the preparation task.
        updateCallId = profileApi.update(profile);
        refreshLoading();
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(ProfileApi.GetOwnProfileEvent event) {
        // Events for other calls are ignored; an error or an empty answer leaves profile null and
        // offers a retry that stores a new call id.
        if (event.getCallId().equals(getCallId)) {
            if (event.isError() || event.getData() == null) {
                Snackbar.make(root, R.string.profile_edit_error_load, Snackbar.LENGTH_INDEFINITE)
                        .setAction(R.string.try_again, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getCallId = profileApi.getOwn();
                                refreshLoading();
                            }
                        })
                        .show();
                // Hides the overlay, but the inputs stay disabled because there is still no
                // profile.
                refreshLoading();
            } else {
                // Replaces the profile and fills the views, which also runs the text watchers
                // once.
                profile = event.getData();
                refreshViews();
            }
        }
    }

    @SuppressWarnings("unused")
    public void onEventMainThread(ProfileApi.UpdateOwnProfileEvent event) {
        if (event.getCallId().equals(updateCallId)) {
            // Called first so the overlay goes away in both cases; after an error the edits stay
            // in place and the user can save again.
            refreshLoading();
            if (event.isError()) {
                Snackbar.make(root, R.string.profile_edit_error_save, Snackbar.LENGTH_LONG).show();
            } else {
                // The profile screen reloads the profile when it shows again.
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers and results without data change nothing.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == SelectImageUtil.REQUEST_SELECT_IMAGE) {
            // This activity is passed as the AvatarChangedListener, whose callbacks below set
            // avatarChanged and redraw the avatar.
            CoreAvatarUtils.onPictureChosen(this, data.getData(), avatarFile, this);
        } else if (requestCode == REQUEST_CODE_HOME && profile != null) {
            SyvirelLocationWrapper location = SelectLocationActivity.readResult(gson, data);
            if (location != null) {
                SyvirelLocation home = location.getLocation();
                // The chosen location and its full text are set together, and the deleteResidence
                // flag from an earlier clear is undone.
                profile.setHomeLocation(home, home.getTextFull());
                profile.setDeleteResidence(false);
                refreshViews();
            }
        }
    }

    @Override
    public void onDateSet(int requestCode, int year, int month, int dayOfMonth) {
        if (profile != null) {
            // Combines the picked year, month and day with the current birthdate, which may be
            // null.
            profile.setBirthdate(DatePickerFragment.getModifiedDate(profile.getBirthdate(), year, month, dayOfMonth));
            refreshViews();
        }
    }

    @Override
    public void onNewAvatarStoreFinished(@NonNull File file) {
        // Whether a file exists at save time decides between upload and removal, so both callbacks
        // only set the flag and redraw.
        avatarChanged = true;
        showAvatar();
    }

    @Override
    public void onCurrentAvatarDeleteFinished() {
        avatarChanged = true;
        showAvatar();
    }

    @Override
    public String getAnalyticsPageURL() {
        // Page path this screen reports to analytics.
        return "/profile/edit";
    }
}
