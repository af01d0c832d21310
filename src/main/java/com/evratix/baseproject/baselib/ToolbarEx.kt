/*
 * Fills in a shared toolbar layout from optional arguments: title, counter, left back bar, an
 * extra right icon and a right image-or-text button. Both public overloads forward to
 * setToolbarTitleImpl. The Activity overload finds the toolbar by id and passes the activity,
 * which lets the left bar go back. The ViewGroup overload passes null, so its left bar acts only
 * through selfOnClickListener. Views are only made visible, never hidden again, except the right
 * bar. Calling again with fewer options therefore leaves earlier views showing.
 */
package com.evratix.baseproject.baselib

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import android.annotation.SuppressLint
import com.evratix.baseproject.R

/***
 * 设置 Toolbar 标题
 * @param pTitle 标题
 * @param showHomeAsUp 是否显示返回按钮
 * @param selfOnClickListener 如果设置了 selfOnClickListener 则不会执行自带的 activity.onBackPressed() 方法
 */
fun Activity.setToolbarTitle(
  pTitle: String? = null,
  showHomeAsUp: Boolean = false,
  pSecondaryRightTitle: String? = null,
  pSecondtaryRightTitleSize: Int = 15,
  @ColorRes pSecondtaryRightTitleColor: Int = com.evratix.common.R.color.important_for_content,
  selfOnClickListener: View.OnClickListener? = null,
  @DrawableRes rightDrawable: Int = 0,
  @DrawableRes leftDrawable: Int = 0,
  rightOnClickListener: View.OnClickListener? = null,
  @DrawableRes secondaryRightDrawable: Int = 0,
  rightLastOnClickListener: View.OnClickListener? = null,
  rightTitle: String? = null,
  @ColorRes rightTitleColor: Int = com.evratix.common.R.color.white,
  pTitleNum: String? = null
) {
  // The toolbar id must exist in the activity's layout, or the !! throws. Arguments are passed in
  // setToolbarTitleImpl's order, which differs from this function's own parameter order.
  setToolbarTitleImpl(
    this,this.findViewById<ViewGroup>(R.id.toolbar_view)!!,
    pTitle,
    showHomeAsUp,
    pSecondaryRightTitle,
    pSecondtaryRightTitleSize,
    pSecondtaryRightTitleColor,
    selfOnClickListener,
    rightDrawable,
    leftDrawable,
    rightOnClickListener,
    rightTitle,
    rightTitleColor,
    secondaryRightDrawable,
    rightLastOnClickListener,
    pTitleNum
  )
}

@SuppressLint(value = ["ResourceType"])
fun setToolbarTitleImpl(
  activity: Activity?,
  toolbar: ViewGroup,
  pTitle: String? = null,
  showHomeAsUp: Boolean = false,
  pSecondaryRightTitle: String? = null,
  pSecondtaryRightTitleSize: Int,
  @ColorRes pSecondtaryRightTitleColor: Int,
  selfOnClickListener: View.OnClickListener? = null,
  @DrawableRes rightDrawable: Int = 0,
  @DrawableRes leftDrawable: Int = 0,
  rightOnClickListener: View.OnClickListener? = null,
  rightTitle: String? = null,
  @ColorRes rightTitleColor: Int,
  @DrawableRes secondaryRightDrawable: Int = 0,
  rightLastOnClickListener: View.OnClickListener? = null,
  pTitleNum: String? = null
) {
  if (pTitle != null) {
    val mTvActionbarTitle = toolbar.findViewById<TextView>(R.id.tv_actionbar_title)
    mTvActionbarTitle.text = pTitle
  }

  // The counter is shown only for a non-empty string; null or "" leaves it as the layout has it.
  if (!pTitleNum.isNullOrEmpty()) {
    val mTvActionbarTitleNum = toolbar.findViewById<TextView>(R.id.tv_title_num)
    mTvActionbarTitleNum.visibility = View.VISIBLE
    mTvActionbarTitleNum.text = pTitleNum
  }

  if (leftDrawable != 0) {
    val mIvLeft = toolbar.findViewById<ImageView>(R.id.iv_left)
    mIvLeft.visibility = View.VISIBLE
    mIvLeft.setImageResource(leftDrawable)
  }
  // A non-null pSecondaryRightTitle counts only toward showing the left bar; its text is not
  // placed in any view here.
  if (showHomeAsUp || pSecondaryRightTitle != null || leftDrawable != 0) {
    val viewById = toolbar.findViewById<View>(R.id.ll_left_bar)
    viewById.visibility = View.VISIBLE
    if (showHomeAsUp) {
      val mIvLeft = toolbar.findViewById<ImageView>(R.id.iv_left)
      mIvLeft.visibility = View.VISIBLE
    }
    // A custom listener replaces the default entirely. Without one, back runs only when
    // showHomeAsUp is set and an activity was given, so a left bar shown only for leftDrawable
    // does nothing on tap.
    toolbar.findViewById<LinearLayout>(R.id.ll_left_bar)
      .setOnClickListener { v ->
        if (selfOnClickListener != null) {
          selfOnClickListener.onClick(v)
          return@setOnClickListener
        }
        if (showHomeAsUp && activity != null) {
          activity.onBackPressed()
        }
      }
  }
  // Makes the secondary right view visible; its listener is attached only when one is supplied.
  if (secondaryRightDrawable != 0) {
    val flexboxLayoutId: View = toolbar.findViewById(R.id.iv_right_last)
    flexboxLayoutId.visibility = View.VISIBLE
    if (rightLastOnClickListener != null) {
      flexboxLayoutId.setOnClickListener(rightLastOnClickListener)
    }
  }
  if (rightDrawable != 0 || rightTitle != null) {
    val viewById: View = toolbar.findViewById(R.id.ll_right_bar)
    viewById.visibility = View.VISIBLE

    // The image takes precedence: when both rightDrawable and rightTitle are given, only the image
    // is shown.
    if (rightDrawable != 0) {
      val mIvRightImage = toolbar.findViewById<ImageView>(R.id.iv_right_image)
      mIvRightImage.visibility = View.VISIBLE
      mIvRightImage.setImageResource(rightDrawable)
    } else {
      val mIvRightText = toolbar.findViewById<TextView>(R.id.iv_right_text)
      mIvRightText.visibility = View.VISIBLE
      mIvRightText.text = rightTitle
    }

    if (rightOnClickListener != null) {
      toolbar.findViewById<View>(R.id.ll_right_bar).setOnClickListener(rightOnClickListener)
    }
  } else {
      // With neither an image nor a title, the right bar is hidden explicitly, unlike the other
      // optional views.
      toolbar.findViewById<View>(R.id.ll_right_bar).visibility = View.GONE
  }
}

fun setToolbarTitle(
  toolbar: ViewGroup,
  pTitle: String? = null,
  showHomeAsUp: Boolean = false,
  pSecondaryRightTitle: String? = null,
  pSecondtaryRightTitleSize: Int = 15,
  @ColorRes pSecondtaryRightTitleColor: Int = com.evratix.common.R.color.important_for_content,
  selfOnClickListener: View.OnClickListener? = null,
  @DrawableRes rightDrawable: Int = 0,
  @DrawableRes leftDrawable: Int = 0,
  rightOnClickListener: View.OnClickListener? = null,
  @DrawableRes secondaryRightDrawable: Int = 0,
  rightOnClickListener2: View.OnClickListener? = null,
  rightTitle: String? = null,
  @ColorRes rightTitleColor: Int = com.evratix.common.R.color.white,
  pTitleNum: String? = null
) {
  // A null activity means the left bar never calls onBackPressed by default.
  setToolbarTitleImpl(
    null,toolbar,
    pTitle,
    showHomeAsUp,
    pSecondaryRightTitle,
    pSecondtaryRightTitleSize,
    pSecondtaryRightTitleColor,
    selfOnClickListener,
    rightDrawable,
    leftDrawable,
    rightOnClickListener,
    rightTitle,
    rightTitleColor,
    secondaryRightDrawable,
    rightOnClickListener2,
    pTitleNum
  )
}
