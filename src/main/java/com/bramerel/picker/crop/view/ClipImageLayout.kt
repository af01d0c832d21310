package com.bramerel.picker.crop.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.luck.picture.lib.photoview.PhotoView

/**
 * The crop screen's work area: the photo, which the user moves, zooms and turns, under a frame of
 * the chosen width:height ratio; outside the frame is dimmed. clip() returns what lies in the frame.
 */
class ClipImageLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RelativeLayout(context, attrs) {

    private val imageView = PhotoView(context)
    private val borderView = BorderView(context)
    private var ratioWidth = 1
    private var ratioHeight = 1

    /** Space left between the frame and the layout's sides, in pixels. */
    private val horizontalPadding = (20 * resources.displayMetrics.density).toInt()

    init {
        imageView.setMaximumScale(8f)
        addView(imageView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(borderView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setCropRatio(width: Int, height: Int) {
        ratioWidth = width
        ratioHeight = height
        borderView.invalidate()
    }

    fun setImageBitmap(bitmap: Bitmap) {
        imageView.setImageBitmap(bitmap)
    }

    /** Turns the photo to the given angle in degrees. */
    fun setRotaingImageView(degrees: Int) {
        imageView.setRotationTo(degrees.toFloat())
    }

    /** What lies inside the frame, as a new bitmap. */
    fun clip(): Bitmap {
        val whole = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        imageView.draw(Canvas(whole))
        val frame = frameRect()
        val clipped = Bitmap.createBitmap(
            whole, frame.left.toInt(), frame.top.toInt(), frame.width().toInt(), frame.height().toInt()
        )
        if (clipped != whole) whole.recycle()
        return clipped
    }

    /** The frame: as wide as the layout less the side padding, centred, of the chosen ratio. */
    private fun frameRect(): RectF {
        var frameWidth = (width - 2 * horizontalPadding).toFloat()
        var frameHeight = frameWidth * ratioHeight / ratioWidth
        if (frameHeight > height) {
            frameHeight = height.toFloat()
            frameWidth = frameHeight * ratioWidth / ratioHeight
        }
        val left = (width - frameWidth) / 2
        val top = (height - frameHeight) / 2
        return RectF(left, top, left + frameWidth, top + frameHeight)
    }

    private inner class BorderView(context: Context) : View(context) {
        private val shadePaint = Paint().apply { color = Color.parseColor("#99000000") }
        private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
            style = Paint.Style.STROKE
            strokeWidth = resources.displayMetrics.density
        }

        override fun onDraw(canvas: Canvas) {
            super.onDraw(canvas)
            val frame = frameRect()
            val shade = Path().apply {
                fillType = Path.FillType.EVEN_ODD
                addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
                addRect(frame, Path.Direction.CW)
            }
            canvas.drawPath(shade, shadePaint)
            canvas.drawRect(frame, framePaint)
        }
    }
}
