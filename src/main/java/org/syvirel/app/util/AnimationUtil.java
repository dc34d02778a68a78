package org.syvirel.app.util;

import android.animation.ObjectAnimator;
import android.support.v7.widget.CardView;

public class AnimationUtil {

    /**
     * Updates the CardView elevation, either animated or immediately.
     *
     * @param cardView  the CardView
     * @param animated  whether the change is animated
     * @param elevation the target elevation
     */
    public static void updateCardElevation(CardView cardView, final boolean animated, float elevation) {
        if (animated) {
            // "cardElevation" resolves to setCardElevation by reflection. The animation runs from
            // the current elevation to the target over 300 ms.
            final ObjectAnimator raiseAnimator = ObjectAnimator.ofFloat(cardView, "cardElevation", elevation);
            raiseAnimator.setDuration(300);
            raiseAnimator.start();
        } else {
            cardView.setCardElevation(elevation);
        }
    }
}
