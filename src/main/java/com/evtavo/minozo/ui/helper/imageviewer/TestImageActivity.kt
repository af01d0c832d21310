/*
 * Shows three thumbnails loaded with Glide and opens the full-screen viewer at the tapped one.
 * Each thumbnail is registered with ViewerTransitionHelper under its item's id, and the
 * ImageProvider maps the same ids back to the same views, so both sides must use matching
 * id-to-view pairs. Every tap builds a new data provider, renderer and builder.
 */
package com.evtavo.minozo.ui.helper.imageviewer

import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.github.iielse.imageviewer.ImageViewerBuilder
import com.evtavo.minozo.R
import imageviewer.MyData1
import imageviewer.ViewerRenderer
import imageviewer.ViewerTransitionHelper
import app.image.ImageProvider
import com.github.iielse.imageviewer.core.SimpleDataProvider

class TestImageActivity : AppCompatActivity() {

    val lazyItems by lazy {
        listOf(
            MyData1(0, "https://imgkepu.gmw.cn/attachement/jpg/site2/20200417/94c69122e51c2003c2e220.jpg"),
            MyData1(1, "https://images.unsplash.com/photo-1484406566174-9da000fda645?ixlib=rb-1.2.1&auto=format&fit=crop&w=635&q=80"),
            MyData1(2, "https://images.unsplash.com/photo-1494256997604-768d1f608cac?ixlib=rb-1.2.1&auto=format&fit=crop&w=500&q=60")
        )
    }
    /**
     * The ids 0, 1 and 2 are paired by index with iv1, iv2 and iv3 in onCreate and in openViewer,
     * so reordering this list or changing an id means changing both places.
     */
    val items = listOf(
        MyData1(0, "https://imgkepu.gmw.cn/attachement/jpg/site2/20200417/94c69122e51c2003c2e220.jpg"),
        MyData1(1, "https://images.unsplash.com/photo-1484406566174-9da000fda645?ixlib=rb-1.2.1&auto=format&fit=crop&w=635&q=80"),
        MyData1(2, "https://images.unsplash.com/photo-1494256997604-768d1f608cac?ixlib=rb-1.2.1&auto=format&fit=crop&w=500&q=60")
    )

    private lateinit var iv1: ImageView
    private lateinit var iv2: ImageView
    private lateinit var iv3: ImageView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test_image)

        iv1 = findViewById(R.id.iv_1)
        iv2 = findViewById(R.id.iv_2)
        iv3 = findViewById(R.id.iv_3)

        // Registration happens before the click listeners are set, so every thumbnail is
        // registered before it can open the viewer.
        ViewerTransitionHelper.registerView(items[0].id, iv1)
        ViewerTransitionHelper.registerView(items[1].id, iv2)
        ViewerTransitionHelper.registerView(items[2].id, iv3)

        Glide.with(this).load(items[0].url).into(iv1)
        Glide.with(this).load(items[1].url).into(iv2)
        Glide.with(this).load(items[2].url).into(iv3)

        iv1.setOnClickListener {
            openViewer(items[0].id)
        }

        iv2.setOnClickListener {
            openViewer(items[1].id)
        }

        iv3.setOnClickListener {
            openViewer(items[2].id)
        }
    }

    fun openViewer(id: Long) {
        // The whole list goes to the provider, so the viewer can page across all three items
        // whichever one was tapped.
        val dataProvider = SimpleDataProvider(items)
        val imageRenderer = ViewerRenderer()
        val imageProvider = object : ImageProvider {
            override fun getImageView(id: Long): ImageView? {
                return when (id) {
                    items[0].id -> iv1
                    items[1].id -> iv2
                    items[2].id -> iv3
                    else -> error("unreachable")
                }
            }
        }
        // id chooses the item the viewer opens on, for example tapping iv2 passes 1.
        ImageViewerBuilder(this, imageRenderer, dataProvider, imageProvider, id).show()
    }
}
