/*
 * Shows a picture in a square crop frame, lets the user turn it in 90-degree steps, and saves the
 * cropped result. onCreate must call readPathFromIntent before initView, because initView decides
 * from path whether to load anything. The bitmap is loaded into ClipImageLayout through a flow.
 * The OK button clips that layout, writes a JPEG into the cache on the IO dispatcher and finishes
 * with the new path. The clipped bitmap is kept in a field until onDestroy recycles it.
 */
package com.bramerel.picker.crop

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import androidx.activity.ComponentActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import com.bramerel.picker.GalleryPickerOption
import com.bramerel.picker.R
import com.bramerel.picker.crop.view.ClipImageLayout
import com.bramerel.picker.utils.BitmapUtils
import com.bramerel.picker.utils.ColorUtils
import com.bramerel.picker.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import java.io.File

/** Crops the image passed in the "path" extra and returns the saved file path as "result_path". */
class ClipPhotoActivity : ComponentActivity() {

    private lateinit var mClipImageLayout: ClipImageLayout
    private lateinit var bt_ok: Button
    private lateinit var bt_cancel: RelativeLayout
    private lateinit var rotate_menu: RelativeLayout
    /**
     * Stored angle stays within -90..180 between clicks (see onRotateClick).
     */
    private var rotation: Int = 0

    private var path = ""

    private var bitmap: Bitmap? = null

    fun createCropFilePath(): String {
        // mkdirs creates the folder if missing; the timestamp file name gives each save its own
        // file.
        val cropDir = File(cacheDir.absolutePath, "/crop_photo").apply { mkdirs() }
        return "$cropDir/${System.currentTimeMillis()}.jpg"
    }

    fun readPathFromIntent(intent: Intent?) {
        intent?.let {
            // A missing extra leaves path empty, so initView skips loading and the crop area stays
            // empty.
            path = it.getStringExtra("path") ?: ""
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_clip)
        readPathFromIntent(intent)
        initView()
    }

    private fun initView() {
        // Pads the root view by the system-bar insets so buttons are not drawn under the status or
        // navigation bar, and passes the insets on unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.root_layout)) { v, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())

            v.setPadding(insets.left, insets.top, insets.right, insets.bottom)
            windowInsets
        }

        mClipImageLayout = findViewById(R.id.id_clipImageLayout)

        bt_ok = findViewById<Button>(R.id.bt_photo_ok).apply {
            setTextColor(ColorUtils.resolve(this, GalleryPickerOption.blackColorRes))
            background = Utils.createBackground(
                context = this@ClipPhotoActivity,
                ColorUtils.resolve(this, GalleryPickerOption.whiteColorRes),
                cornerRadius = 60f
            )
        }
        bt_cancel = findViewById(R.id.bt_photo_cancle)
        rotate_menu = findViewById(R.id.rotate_menu)

        // Fixes the crop frame at a 1:1 aspect.
        mClipImageLayout.setCropRatio(1, 1)

        if (path.isNotEmpty()) {
            lifecycleScope.launch {
                BitmapUtils.loadBitmap(path).collect {
                    mClipImageLayout.setImageBitmap(it)
                }
            }
        }

        bt_cancel.setOnClickListener { onCancelClick(it) }
        bt_ok.setOnClickListener { onOkClick(it) }
        rotate_menu.setOnClickListener { onRotateClick(it) }
    }

    private fun onCancelClick(view: View) {
        finish()
    }

    private fun onRotateClick(view: View) {
        rotation += 90
        // Passed values cycle 90, 180, 270, 0: after 270 the field becomes -90, so the next click
        // sends 0.
        mClipImageLayout.setRotaingImageView(rotation)

        if (rotation == 270) {
            rotation = -90
        }
    }

    private fun onOkClick(view: View) {
        // Kept in a field so onDestroy can recycle it.
        bitmap = mClipImageLayout.clip()

        bitmap?.let { bitmap ->
            lifecycleScope.launch {
                // flowOn moves the save to IO, while collect runs on the main thread, where
                // setResult and finish belong.
                BitmapUtils.saveBitmap(createCropFilePath(), bitmap)
                    .flowOn(Dispatchers.IO)
                    .collect { path ->
                        if (path.isNotEmpty()) {
                            val intent = Intent().apply {
                                putExtra("result_path", path)
                            }
                            setResult(RESULT_OK, intent)
                            finish()
                        }
                    }
            }
        }
    }

    private fun recycleBitmap() {
        // The isRecycled check avoids a second recycle call, and nulling the field lets a later
        // call do nothing.
        bitmap?.takeIf { !it.isRecycled }?.recycle()
        bitmap = null
    }

    override fun onDestroy() {
        super.onDestroy()
        recycleBitmap()
    }
}
