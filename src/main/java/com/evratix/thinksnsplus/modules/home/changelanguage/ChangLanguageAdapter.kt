/*
 * Lists languages as single-choice rows and, on a tap, stores the choice, switches the app
 * language and restarts from the launch screen. The checked row and the label are read from the
 * CurrentLanguage preferences, so the choice is still shown after the restart. list holds display
 * labels and languageTypes holds the matching codes, read by the same index, so both must share
 * order and length.
 */
package com.evratix.thinksnsplus.modules.home.changelanguage

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Process
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.luck.picture.lib.tools.SPUtils
import com.evtavo.minozo.ImInitializer
import com.us.evtavo.R
import com.evratix.baseproject.utils.FastClickUtil
import com.evratix.common.utils.multilanguage.MultiLanguageService
import com.evratix.thinksnsplus.modules.guide.GuideActivityNew

class ChangLanguageAdapter(
     var list: List<String>?, var activity: Activity,
    lan_type: List<String>) :
    BaseQuickAdapter<String, ChangLanguageAdapter.ChangLanguageViewHolder>(
        R.layout.item_grid_select_language,
        list as MutableList<String>) {
    var languageTypes: List<String> = lan_type
    val prefsName = "CurrentLanguage"
    val positionKey = "position"
    val languageKey = "language"

    /**
     * Both values fall back when nothing is saved: the first row, and the system label.
     */
    var selectedPosition: Int =
        SPUtils.getInstance(prefsName).getInt(positionKey, 0)
    var currentLanguage: String = SPUtils.getInstance(prefsName).getString(
        languageKey,
        activity.resources.getString(com.evratix.common.R.string.system)
    )

    override fun convert(holder: ChangLanguageViewHolder, item: String) {

        holder.apply {

            titleView.text = item
            // Each bind sets the box from selectedPosition, which is how a row that was chosen
            // before gets cleared.
            checkBox.setChecked(layoutPosition == selectedPosition)
            rootView.setOnClickListener { view: View? ->
                if (FastClickUtil.isFastClick()) {
                    return@setOnClickListener
                }
                // A tap on the row already chosen changes nothing.
                if (checkBox.isChecked) {
                    return@setOnClickListener
                }
                val position = selectedPosition
                selectedPosition = layoutPosition

                // Rebinds the previous row so its box unchecks, while the new row is checked
                // directly below instead of being rebound.
                notifyItemChanged(position)

                checkBox.setChecked(true)

                // 切换语言
                selectLanguage(selectedPosition, item)
            }

        }

    }

    class ChangLanguageViewHolder(item: View) : BaseViewHolder(item) {
        var rootView: View = item
        var titleView: TextView = getView(R.id.tv_list_title)
        val checkBox: CheckBox = getView(R.id.cb_list_select)
    }

    fun selectLanguage(position: Int, languageType: String) {
        saveSelection(position, languageType)
        changeLanguageAndRestart(position, languageType)
        ImInitializer.initChatStrings()
    }

    fun saveSelection(position: Int, languageType: String) {
        // Both keys are written so a new adapter reads back the same row and label.
        SPUtils.getInstance(prefsName).put(positionKey, position)
        SPUtils.getInstance(prefsName).put(languageKey, languageType)
    }

    fun changeLanguageAndRestart(position: Int, languageType: String) {
        // The code applied is taken from languageTypes at the row index, not from the label that
        // was saved.
        MultiLanguageService.changeLanguage(context, languageTypes[position])
        val intent = Intent(context, GuideActivityNew::class.java).apply {
            action = Intent.ACTION_MAIN
            addCategory(Intent.CATEGORY_LAUNCHER)
            // Clearing the task removes the open activities so the launch screen starts a fresh
            // task.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        }
        context.startActivity(intent)

        // After 500 ms the launch screen is started again and the current process is killed.
        Handler().postDelayed({
            context.startActivity(intent)
            Process.killProcess(Process.myPid())
        }, 500)
    }


}
