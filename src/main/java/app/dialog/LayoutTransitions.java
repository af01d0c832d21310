/*
 * Creates a LayoutTransition and sets the animators of its APPEARING, DISAPPEARING,
 * CHANGE_APPEARING and CHANGE_DISAPPEARING types back onto it, so it behaves like a freshly
 * constructed one; CHANGING is left untouched.
 */
package app.dialog;

import android.animation.Animator;
import android.animation.LayoutTransition;

/**
 * Builds a LayoutTransition whose default animators are set explicitly.
 */
public class LayoutTransitions {
    public static LayoutTransition createTransition(Object caller) {
        LayoutTransition layoutTransition = new LayoutTransition();
        // getAnimator returns the animator currently set for that type, so setting it again leaves
        // the animation for that type unchanged.
        Animator appearing = layoutTransition.getAnimator(LayoutTransition.APPEARING);

        layoutTransition.setAnimator(LayoutTransition.APPEARING, appearing);
        Animator disappearing = layoutTransition.getAnimator(LayoutTransition.DISAPPEARING);

        layoutTransition.setAnimator(LayoutTransition.DISAPPEARING, disappearing);

        Animator changeAppearing = layoutTransition.getAnimator(LayoutTransition.CHANGE_APPEARING);

        layoutTransition.setAnimator(LayoutTransition.CHANGE_APPEARING, changeAppearing);
        Animator changeDisappearing = layoutTransition.getAnimator(LayoutTransition.CHANGE_DISAPPEARING);

        layoutTransition.setAnimator(LayoutTransition.CHANGE_DISAPPEARING, changeDisappearing);

        return layoutTransition;
    }
}
