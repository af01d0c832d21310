/*
 * Animates StateLayout state changes with alpha fades. Outgoing views fade out and are removed
 * when the animation ends, and incoming views fade in from transparent. A LOADING state added to a
 * container not yet remembered is shown without animation, and that container is then remembered
 * through a weak reference.
 */
package app.state

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.drake.statelayout.StateLayout
import com.drake.statelayout.Status
import com.drake.statelayout.StateChangedHandler
import java.lang.ref.WeakReference

open class FadeStateChanger(
    var animationDuration: Long = 400L
) : StateChangedHandler {

    private var containerRef: WeakReference<StateLayout> = WeakReference(null)

    /**
     * A removal from an unremembered container in LOADING status happens at once; any other
     * removal waits for the fade-out to end.
     */
    override fun onRemove(container: StateLayout, state: View, status: Status, extra: Any?) {
        if (container != containerRef.get() && container.status == Status.LOADING) {
            // 新容器处于加载状态时不做渐变动画
            super.onRemove(container, state, status, extra)
        } else {
            state.animate()
                .setDuration(animationDuration)
                .alpha(0f)
                .setListener(FadeOutEndListener(container, state, status, extra))
                .start()
        }
    }

    override fun onAdd(container: StateLayout, state: View, status: Status, extra: Any?) {
        if (container != containerRef.get() && container.status == Status.LOADING) {
            containerRef = WeakReference(container)
            StateChangedHandler.onAdd(container, state, status, extra)
        } else {
            super.onAdd(container, state, status, extra)
            // Alpha starts at 0 so the fade-in begins from transparent even if the view faded out
            // before, and setListener(null) drops any fade-out listener left on the view.
            state.alpha = 0f
            state.animate()
                .setDuration(animationDuration)
                .alpha(1f)
                .setListener(null)
                .start()
        }
    }

    private class FadeOutEndListener(
        private val container: StateLayout, private val state: View,
        private val status: Status, private val extra: Any?
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            StateChangedHandler.onRemove(container, state, status, extra)
        }
    }
}
