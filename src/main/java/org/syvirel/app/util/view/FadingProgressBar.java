/*
 * Progress bar toggled by setLoading: showing is immediate, while hiding fades alpha to zero and
 * only then sets the view GONE.
 */
package org.syvirel.app.util.view;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * ProgressBar that hides itself using an animation.
 */
public class FadingProgressBar extends ProgressBar {

    public FadingProgressBar(Context context) {
        super(context);
    }

    public FadingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FadingProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setLoading(boolean loading) {
        if(loading) show();
        else hide();
    }

    private void show() {
        // Cancel first so a fade started by hide() stops lowering alpha; alpha is then restored
        // because a finished fade leaves it at 0.
        animate().cancel();
        setAlpha(1f);
        setVisibility(VISIBLE);
    }

    private void hide() {
        animate()
                .alpha(0f)
                .setListener(new Animator.AnimatorListener() {
                    @Override public void onAnimationStart(Animator animation) {}
                    // GONE is set only after the fade, so the bar stays laid out while it fades.
                    @Override public void onAnimationEnd(Animator animation) { setVisibility(GONE); }
                    @Override public void onAnimationCancel(Animator animation) {}
                    @Override public void onAnimationRepeat(Animator animation) {}
                });
    }

}
