package com.evtavo.minozo.ui.helper.imageviewer

import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.image.ImageProvider
import com.github.iielse.imageviewer.ImageViewerBuilder
import com.github.iielse.imageviewer.core.SimpleDataProvider
import imageviewer.MyData
import imageviewer.ViewerRenderer
import imageviewer.ViewerTransitionHelper

/**
 * Opens the chat's pictures and videos full screen: the viewer pages through list from current,
 * renders each message's file and reports taps and long presses to listener.
 */
object ImageViewerHelper {
    @JvmStatic
    fun createViewer(
        activity: FragmentActivity,
        current: MyData,
        list: List<MyData>,
        listener: SimpleViewerCustomizer.ItemListener?
    ): ImageViewerBuilder {
        // The thumbnail each item opens from, as registered by the list that shows it.
        val transformer = object : ImageProvider {
            override fun getImageView(key: Long): ImageView? = ViewerTransitionHelper.findViewByItemId(key)
        }
        val builder = ImageViewerBuilder(activity, ViewerRenderer(), SimpleDataProvider(list), transformer, current.id)
        SimpleViewerCustomizer(listener).attach(activity, builder)
        return builder
    }
}
