/*
 * Finishes onboarding by sending collected data to the server. The constructor injects
 * dependencies, reads the stored onboarding home location, and copies it together with the
 * selected user type into the given profile. run then creates a home favorite, but only when a
 * home location exists, and uploads the profile with the onboarding avatar. Both network calls are
 * enqueued without waiting, and each outcome is sent as an analytics event under one shared
 * category and label.
 */
package org.syvirel.login;

import android.content.Context;
import android.support.annotation.WorkerThread;

import java.io.File;

import javax.inject.Inject;

import org.syvirel.SyvirelCore;
import org.syvirel.analytics.Analytics;
import org.syvirel.api.FavoritesService;
import org.syvirel.api.SyvirelApi;
import org.syvirel.api.ProfileService;
import org.syvirel.base.R;
import org.syvirel.base.data.SyvirelFavorite;
import org.syvirel.base.data.SyvirelLocation;
import org.syvirel.base.data.SyvirelUserProfile;
import org.syvirel.base.data.update.SyvirelFavoriteCategory;
import org.syvirel.image.CoreAvatarUtils;
import org.syvirel.preferences.SyvirelSharedPreferences;
import org.syvirel.util.Logger;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CompleteRegistrationRunner implements Runnable {

    private static final String ANALYTICS_CATEGORY = "Onboarding";
    private static final String ANALYTICS_LABEL = "OB Step 5";

    @Inject
    SyvirelSharedPreferences preferences;

    @Inject
    Context context;

    @Inject
    Analytics analytics;

    @Inject
    SyvirelApi api;

    private final Logger log = Logger.get(getClass());
    /**
     * Read once in the constructor. It may be null, which skips setting the home location and
     * creating the home favorite.
     */
    final SyvirelLocation homeAddress;
    final SyvirelUserProfile profile;


    public CompleteRegistrationRunner(SyvirelUserProfile profile) {
        // Injection has to come first, because the next line reads the injected preferences.
        SyvirelCore.getComponent().inject(this);

        homeAddress = preferences.getOnboardingHomeLocation();
        this.profile = profile;

        // The profile is filled at construction time, so later changes to the stored user type or
        // home location do not reach this runner.
        fillProfileWithData();
    }


    private void fillProfileWithData() {
        profile.setSelectedUserType(preferences.getSelectedUserType());

        if(homeAddress != null) {
            profile.setHomeLocation(homeAddress, null);
        }
    }


    @Override
    @WorkerThread
    public void run() {
        // The favorite request is only enqueued, so the two requests may finish in either order.
        setHomeFavorite();
        uploadProfile(CoreAvatarUtils.getOnboardingAvatarFile(context));
    }


    private void uploadProfile(File avatarFile) {
        log.d("updating profile (avatar, home address, selected user type)");
        CoreAvatarUtils.setAvatarForUploadToProfile(context, profile, avatarFile);
        // Captured before the call so that both callbacks report the same avatar flag.
        final boolean avatarExists = profile.getAvatarDataUri() != null;

        api.profileService().updateOwnProfile(new ProfileService.SyvirelUserProfileEnvelope(profile)).enqueue(new Callback<ProfileService.SyvirelUserProfileEnvelope>() {
            @Override
            public void onResponse(Call<ProfileService.SyvirelUserProfileEnvelope> call, Response<ProfileService.SyvirelUserProfileEnvelope> response) {
                // Any HTTP response, including an error status, counts as success here; only a
                // transport failure reaches onFailure.
                trackProfileUpdate(true, avatarExists, null);

                // refresh user data in preferences
                if (response.body() != null) {
                    // Overwrites the stored profile with the server's version only when the
                    // response has a body.
                    CompleteRegistrationRunner.this.preferences.setProfile(response.body().profile);
                }
            }


            @Override
            public void onFailure(Call<ProfileService.SyvirelUserProfileEnvelope> call, Throwable t) {
                // The throwable text is appended to the event action, so each distinct error
                // message becomes its own action label.
                trackProfileUpdate(false, avatarExists, "" + t);
                log.e(t, "error updating profile");
            }
        });
    }


    private void trackProfileUpdate(boolean success, boolean hasAvatar, String errorMessage) {
        String actionLabel;
        if(success) {
            actionLabel = hasAvatar ? "Profil Upgedated mit Avatar" : "Profil Upgedated ohne Avatar";
        } else {
            actionLabel = hasAvatar ? "Profil Update Fehler mit Avatar " + errorMessage: "Profil Update Fehler ohne Avatar " + errorMessage;
        }
        analytics.trackEvent(ANALYTICS_CATEGORY, actionLabel, ANALYTICS_LABEL);
    }


    private void setHomeFavorite() {
        if(homeAddress == null) {
            return;
        }

        log.d("adding home favorite");

        // The favorite is built from the home location, with a localized name and the home
        // category.
        final SyvirelFavorite homeFavorite = new SyvirelFavorite(homeAddress);
        homeFavorite.setName(context.getString(R.string.onboarding_favorite_home));
        homeFavorite.setCategory(SyvirelFavoriteCategory.home);

        api.favoritesService().create(new FavoritesService.SyvirelFavoriteEnvelope(homeFavorite)).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {
                analytics.trackEvent(ANALYTICS_CATEGORY, "Created Favorite For Home Location", ANALYTICS_LABEL);
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                analytics.trackEvent(ANALYTICS_CATEGORY, "Error Creating Favorite For Home Location: " + t, ANALYTICS_LABEL);
            }
        });
    }
}
