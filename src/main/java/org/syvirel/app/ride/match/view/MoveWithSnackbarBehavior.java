/*
 * Lifts a ViewGroup inside a CoordinatorLayout so that a Snackbar does not cover it.
 * layoutDependsOn makes every SnackbarLayout a dependency of the child. Each time one of them
 * changes, onDependentViewChanged sets the child's translationY to the offset that
 * getTranslationYForSnackbar works out from all the snackbars that overlap it.
 */
package org.syvirel.app.ride.match.view;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * Overrides default Behavior to handle case when Snackbar is moving up and
 * also floating view with MoveWithSnackbarBehavior:
 *      instead of overlapping it, shifts the view up therefore visible in viewport.
 */
public class MoveWithSnackbarBehavior extends CoordinatorLayout.Behavior<ViewGroup> {
    public MoveWithSnackbarBehavior() {
        super();
    }

    /**
     * This two-argument form is the constructor CoordinatorLayout calls when the behavior is named
     * in a layout XML attribute.
     */
    public MoveWithSnackbarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, ViewGroup child, View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, ViewGroup child, View dependency) {
        float translationY = getTranslationYForSnackbar(parent, child);
        child.setTranslationY(translationY);
        return true;
    }

    private float getTranslationYForSnackbar(CoordinatorLayout parent, View child) {
        float minOffset = 0;
        final List<View> dependencies = parent.getDependencies(child);
        for (int i = 0, count = dependencies.size(); i < count; i++) {
            final View view = dependencies.get(i);
            if (view instanceof Snackbar.SnackbarLayout && parent.doViewsOverlap(child, view)) {
                // The offset is the snackbar's translationY minus its height. For example, a 48px
                // snackbar translated down 20px gives -28, which lifts the child 28px. Math.min
                // keeps the largest lift when several snackbars overlap, and because minOffset
                // starts at 0 the child is never pushed down.
                minOffset = Math.min(minOffset, ViewCompat.getTranslationY(view) - view.getHeight());
            }
        }
        // When no snackbar overlaps, this returns 0, which puts the child back at its resting
        // position.
        return minOffset;
    }
}
