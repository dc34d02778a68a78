/*
 * Host activity for the favorites list. onCreate injects Gson, sets the layout and toolbar and
 * adds FavoritesFragment once. When the fragment reports a chosen favorite, finishWithResult hands
 * it to the caller as JSON under KEY_SELECTED_FAVORITE with RESULT_OK, then closes.
 */
package org.syvirel.app.location.favorites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;

import javax.inject.Inject;

import org.syvirel.app.Syvirel;
import org.syvirel.app.SyvirelActivity;
import org.syvirel.app.R;
import org.syvirel.app.util.ActivityUtil;
import org.syvirel.base.data.SyvirelFavorite;

public class FavoritesActivity extends SyvirelActivity {

    /**
     * Extra that holds the chosen favorite as JSON; the caller must decode it with Gson.
     */
    public static final String KEY_SELECTED_FAVORITE = "KEY_SELECTED_FAVORITE";

    public static Intent createIntent(Context context) {
        return new Intent(context, FavoritesActivity.class);
    }

    @Inject Gson gson;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setActivityResult uses gson.
        Syvirel.getComponent().inject(this);

        setContentView(R.layout.all_favorites);
        ActivityUtil.setToolbar(this);

        // Skipped on recreation, when the fragment manager restores the existing fragment; adding
        // again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                .beginTransaction()
                .add(R.id.all_favorites_fragment_container, new FavoritesFragment())
                .commit();
        }
    }

    void finishWithResult(SyvirelFavorite favorite) {
        // The result is set before finish so that the caller receives it.
        setActivityResult(favorite);
        finish();
    }

    private void setActivityResult(SyvirelFavorite favorite) {
        Intent intent = new Intent();
        intent.putExtra(KEY_SELECTED_FAVORITE, gson.toJson(favorite));
        setResult(RESULT_OK, intent);
    }

    @Override public String getAnalyticsPageURL() {
        return "/selectlocation/favorites";
    }

}
