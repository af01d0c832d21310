package ui.util

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

/**
 * View 显示隐藏工具类
 */

/**
 * 设置 View 隐藏（GONE）
 */
fun View?.setGone() {
    // A null receiver does nothing in every helper here.
    this?.visibility = View.GONE
}

/**
 * 使用淡出动画隐藏 View
 * @param duration 动画时长，默认 500ms
 */
fun View?.setGoneWithFade(duration: Long = 500) {
    this?.visibility = View.GONE
    this?.startAnimation(
        AlphaAnimation(1f, 0f).apply {
            this.duration = duration
            // fillAfter holds alpha at 0 after the fade ends, until the view's animation is
            // cleared or replaced.
            fillAfter = true
        }
    )
}

/**
 * 扩展函数：通过 inflate 创建子 View（不添加到父布局）
 * @param resId 布局资源 ID
 */
fun ViewGroup.inflateView(resId: Int): View {
    // attachToRoot is false, so the parent only supplies layout params and the caller must add the
    // returned view itself.
    return LayoutInflater.from(context).inflate(resId, this, false)
}

/**
 * 设置 View 不可见（INVISIBLE）
 */
fun View?.setInvisible() {
    this?.visibility = View.INVISIBLE
}

/**
 * 使用淡出动画设置 View 不可见
 * @param duration 动画时长，默认 500ms
 */
fun View?.setInvisibleWithFade(duration: Long = 500) {
    this?.visibility = View.INVISIBLE
    this?.startAnimation(
        AlphaAnimation(1f, 0f).apply {
            this.duration = duration
            fillAfter = true
        }
    )
}

/**
 * 设置 View 可见（VISIBLE）
 */
fun View?.setVisible() {
    this?.visibility = View.VISIBLE
}

/**
 * 使用淡入动画设置 View 可见
 * @param duration 动画时长，默认 500ms
 */
fun View?.setVisibleWithFade(duration: Long = 500) {
    this?.visibility = View.VISIBLE
    this?.startAnimation(
        AlphaAnimation(0f, 1f).apply {
            this.duration = duration
            fillAfter = true
        }
    )
}
