/*
 * Watches the window's visible height on each global layout pass and reports the keyboard as shown
 * or hidden when the height changes by more than 200 pixels. observeKeyboard creates one Rect and
 * one IntRef per call, and notifyKeyboardChange reuses them across passes as its scratch rect and
 * last-known height.
 */
package ui.util

import android.app.Activity
import android.graphics.Rect
import android.view.View
import kotlin.jvm.internal.Ref

/**
 * 键盘可见性观察器
 * 用于监听软键盘的显示状态
 */

fun Activity.observeKeyboard(onChange: (visible: Boolean, height: Int) -> Unit) {
    val root = window.decorView
    val rect = Rect()
    val previousHeight = Ref.IntRef()

    root.viewTreeObserver.addOnGlobalLayoutListener {
        notifyKeyboardChange(root, rect, previousHeight, onChange)
    }
}

fun notifyKeyboardChange(
    root: View,
    rect: Rect,
    previousHeight: Ref.IntRef,
    onChange: (visible: Boolean, height: Int) -> Unit
) {
    // 获取当前窗口可视区域
    root.getWindowVisibleDisplayFrame(rect)

    // 计算当前可视区域高度
    val currentHeight = rect.height()

    // 初始化上一高度（第一次触发时不通知）
    if (previousHeight.element == 0) {
        // The first pass only records a baseline and sends no callback.
        previousHeight.element = currentHeight
        return
    }

    // 键盘显示：新高度比旧高度小 200px 以上
    val isVisible = previousHeight.element - currentHeight > 200

    // 键盘隐藏：新高度比旧高度大 200px 以上
    val isHidden = previousHeight.element - currentHeight < -200

    when {
        isVisible -> {
            // The baseline moves only when a change is reported. For example, going from 1800 to
            // 1000 reports visible with 1000, while a shift of 150 keeps 1800 as the baseline.
            previousHeight.element = currentHeight
            onChange(true, currentHeight)
        }
        isHidden -> {
            previousHeight.element = currentHeight
            onChange(false, currentHeight)
        }
    }
}
