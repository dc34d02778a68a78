/*
 * Shows or fades out a loading overlay view. setView supplies the view; setLoading(true) then
 * makes it opaque and visible at once, and setLoading(false) animates its alpha to 0 and sets it
 * GONE when the fade ends. setView must run before setLoading, since both paths dereference the
 * stored view.
 */
package org.syvirel.app.util;

import android.animation.Animator;
import android.view.View;
import android.view.ViewPropertyAnimator;

import javax.inject.Inject;

/**
 * Helper class which controls a overlay view for indicating loading state.
 *
 */
public class LoadingOverlayHelper {

    private View view;

    @Inject
    public LoadingOverlayHelper() {
    }

    public void setView(View view) {
        this.view = view;
    }

    private void show() {
        // Cancelling first stops a running fade-out before the view is made opaque and visible
        // again.
        view.animate().cancel();
        view.setAlpha(1f);
        view.setVisibility(View.VISIBLE);
    }

    private void hide() {
        ViewPropertyAnimator animate = view.animate();
        animate.alpha(0).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public void setLoading(boolean loading) {
        if (loading) {
            show();
        } else {
            hide();
        }
    }

}
