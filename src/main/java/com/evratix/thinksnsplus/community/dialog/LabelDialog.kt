/*
 * A bottom popup that shows the given labels as tags. Tapping a tag clears the selected flag on
 * every label, marks the tapped one, passes it to the callback and closes the popup.
 */
package com.evratix.thinksnsplus.community.dialog

import com.lxj.xpopup.core.BottomPopupView
import com.us.evtavo.R
import com.evratix.baseproject.baselib.app.SwipeBackActivity
import com.bigkoo.pickerview.utils.NavigationUtils
import com.evratix.thinksnsplus.data.beans.community.TopLabelBean
import com.zhy.view.flowlayout.TagFlowLayout
import adapter.LabelTagsAdapter

class LabelDialog (val context: SwipeBackActivity,
    var label: List<TopLabelBean> ,
    val callBack: (TopLabelBean) -> Unit
) : BottomPopupView(context) {


    override fun getImplLayoutId(): Int {
        return R.layout.comment_label_dialog
    }

    override fun onCreate() {
        super.onCreate()
        val tagLayout: TagFlowLayout  = findViewById(R.id.fl_tags)
        tagLayout.adapter = LabelTagsAdapter(label, context)
        tagLayout.setOnTagClickListener { v, position, parent ->
            label.forEach{ item->
                item.setSelect(false)
            }
            label[position].setSelect(true)
            callBack(label[position])
            dismiss()
            false
        }
        NavigationUtils().applyNavigationBarInsets(popupImplView)
    }

}
