/*
 * Shows the avatar of a SyvirelAvatarContainer as a circular image loaded at the view's height,
 * and can open that user's profile when tapped. setProfile stores the container and the click
 * flag, then posts setImage, which picks the default drawable or a URL and hands the URL to Glide
 * through setImageURL. onClick reads the same stored state, so a tap does nothing until setProfile
 * has enabled clicking for a user profile.
 */
package org.syvirel.app.image;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.UiThread;
import android.support.v4.app.FragmentActivity;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import org.syvirel.app.R;
import org.syvirel.app.profile.ProfileActivity;
import org.syvirel.base.data.SyvirelAvatarContainer;
import org.syvirel.base.data.SyvirelAvatars;
import org.syvirel.base.data.SyvirelUserProfile;
import org.syvirel.util.CircleTransform;
import org.syvirel.util.ViewUtil;

public class AvatarImageView extends ImageView implements View.OnClickListener {

    private boolean clickable;

    /**
     * Null until setProfile is called; setImage returns early while it is null.
     */
    private SyvirelAvatarContainer avatarContainer;

    public AvatarImageView (Context context) {
        this(context, null);
    }

    public AvatarImageView (Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AvatarImageView (Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setImageResource(R.drawable.ic_avatar_default_user_round);
        if (!isInEditMode()) {
            setOnClickListener(this);
        }
    }

    @Override
    public void onClick (View v) {
        // XXX should we show this for other profiles than user profiles?
        if (clickable && avatarContainer instanceof SyvirelUserProfile) {

            final Context context = getContext();
            final String ident = avatarContainer.getFullIdent();
            // Anything that is not a FragmentActivity, including null, falls back to the plain
            // intent below.
            final Activity activity = ViewUtil.getActivityFromContext(context);

            if (activity instanceof FragmentActivity) {
                ProfileActivity.startWithAnimation((FragmentActivity)activity, this, ident);
            } else {
                context.startActivity(ProfileActivity.createIntent(context, ident));
            }

        }
    }

    private void setImageURL (final String imageURL) {
        // The application context ties the Glide request to the application's lifecycle rather
        // than to the hosting activity's.
        final Context context = getContext().getApplicationContext();
        Glide.with(context)
                .load(imageURL)
                .placeholder(R.drawable.ic_avatar_default_user_round)
                .transform(new CircleTransform(context))
                .diskCacheStrategy(DiskCacheStrategy.RESULT)
                .crossFade()
                .into(this);
    }

    public void setProfile(SyvirelAvatarContainer avatarContainer, boolean clickable) {
        this.clickable = clickable;
        this.avatarContainer = avatarContainer;
        // Overrides the clickable state that setOnClickListener turned on in the constructor, so
        // the view's own clickability matches the flag.
        setClickable(clickable);
        // Posting defers setImage to the UI thread's queue, giving the view a chance to be
        // measured first.
        post(new Runnable() {
            @Override
            public void run() {
                setImage();
            }
        });

    }

    public void setProfile(SyvirelAvatarContainer avatarContainer) {
        setProfile(avatarContainer, false);
    }

    /**
     * Set the ImageView to show the avatar of the current avatar container,
     * sized to the measured height of this view.
     */
    @UiThread
    private void setImage () {

        if (avatarContainer == null) {
            return;
        }

        // The URL is chosen for this pixel size, e.g. a view measured 96 px tall requests
        // getUrl(96).
        int size = this.getMeasuredHeight();
        if (size == 0) {
            // size not measured yet because parent view does not know yet, set view to match it's content
            measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);

            size = this.getMeasuredHeight();
            // Fails loudly rather than requesting an avatar URL for a zero size.
            if (size == 0) {
                throw new IllegalStateException("size must not be 0");
            }
        }

        if (avatarContainer.isAvatarProcessing()) {
            setImageResource(R.drawable.ic_avatar_default_user_round);
        } else {
            final SyvirelAvatars avatars = avatarContainer.getAvatars();
            if(avatars != null) {
                setImageURL(avatars.getUrl(size));
            }
        }
    }

}
