/*
 * Maps attached ImageViews to item ids so a transition can find the view showing an item. Entries
 * follow each view's attach and detach events.
 */
package imageviewer

import android.view.View
import android.widget.ImageView

object ViewerTransitionHelper {

    private val idsByView = HashMap<ImageView, Long>()

    //通过itemId找到已注册的imageView
    fun findViewByItemId(itemId: Long): ImageView? {
        // Linear scan. If several views share an id, the first one the map iterates to is
        // returned.
        idsByView.keys.forEach {
            if (idsByView[it] == itemId) {
                return it
            }
        }
        return null
    }

    //注册已附加到窗口的imageView及其itemId,重新附加时重新登记,分离时移除
    fun registerView(
        itemId: Long,
        imageView: ImageView
    ) {
        // A view that is not attached at call time is never registered, even after it attaches
        // later.
        if (!imageView.isAttachedToWindow) {
            return
        }
        imageView.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                idsByView[imageView] = itemId
            }

            override fun onViewDetachedFromWindow(v: View) {
                idsByView.remove(imageView)
            }
        })
        idsByView[imageView] = itemId
    }
}
