/*
 * Shows a bottom popup for writing a comment or a reply, where the input can switch between the
 * soft keyboard and an emoji panel. onCreate binds the views, copies any draft from the optional
 * outside TextView, wires the listeners and sets a reply hint when a comment is being answered.
 * While the user types, the draft is mirrored back to that TextView, and the send button shows
 * only for non-blank input. Sending hands the text to the view model, then clears both fields,
 * dismisses the popup and notifies the callback.
 */
package com.evratix.thinksnsplus.community.dialog

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.core.BottomPopupView
import com.evtavo.minozo.ui.view.ThinkChatEmojiMenu
import com.us.evtavo.R
import com.bigkoo.pickerview.utils.NavigationUtils
import com.evratix.thinksnsplus.community.CallBack
import com.evratix.thinksnsplus.community.base.BaseCommentViewModel
import com.evratix.thinksnsplus.data.beans.community.CommunityCommentsBean
import emojimenu.EmojiListener
import emojimenu.EmojiMenu

/**
 * When commentBean is non-null the popup is in reply mode: the hint names its author and
 * sendComment passes its ids. The text view, if given, is kept in step with the input field in
 * both directions.
 */
class CommentSendDialog(context: Activity,
                        val pId:Int,
                        var commentBean: CommunityCommentsBean?,
                        val mViewModel: BaseCommentViewModel,
                        val callBack:CallBack,
                        val type:Int,
                        val text:TextView?
) : BottomPopupView(context), EmojiListener {

    private val activity: Activity = context
    lateinit var etMessage: EditText
    lateinit var btnSend: Button
    lateinit var ivEm: ImageView
    lateinit var ivKeyboard: ImageView
    lateinit var extendMenuContainer: FrameLayout
    /**
     * Built on first use in attachEmojiMenu and reused on later openings of the panel.
     */
    private var emojiMenu: EmojiMenu? = null
    private var selectedMedia: LocalMedia? = null
    private lateinit var inputMethodManager: InputMethodManager

    /**
     * Switches from typing to emoji mode: it hides the keyboard, swaps ivEm for ivKeyboard, and
     * shows the container that holds the menu.
     */
    private fun showExtendMenu() {
        callBack.hideSoftKeyboard(ivEm)
        ivKeyboard.visibility = View.VISIBLE
        ivEm.visibility = View.GONE
        extendMenuContainer.visibility = View.VISIBLE
        attachEmojiMenu()
    }
    private fun sendComment(view: View) {
        val trim = etMessage.text.trim()
        if (trim.isNotEmpty()) {
            // The reply branch passes the answered comment's parent id (which may be null), the
            // fixed value 2 and the comment's own id. The top-level branch passes null, type and
            // pId in those places.
            if (commentBean!=null)
                mViewModel.sendComment(pId,commentBean?.parent?.id,2,commentBean!!.id, etMessage.text.toString(),type)
            else
                mViewModel.sendComment(pId,null,type,pId, etMessage.text.toString(),type)
        }
        // Runs whether or not anything was sent, so a tap with blank input also clears the fields,
        // closes the popup and calls back.
        clearInput()
        dismiss()
        callBack.callback()
    }
    private fun onEmojiButtonClick(view: View) {
        showExtendMenu()
    }

    private fun onKeyboardButtonClick(view: View) {
        showKeyboard()
    }

    private fun onMessageClick(view: View) {
        showKeyboard()
    }
    /**
     * Reverses showExtendMenu; after either method runs, exactly one of ivEm and ivKeyboard is
     * visible.
     */
    private fun showKeyboard() {
        callBack.showSoftKeyboard(etMessage)
        ivKeyboard.visibility = View.GONE
        ivEm.visibility = View.VISIBLE
        extendMenuContainer.visibility = View.GONE

    }


    private fun attachEmojiMenu() {
        if (emojiMenu == null) {
            emojiMenu = ThinkChatEmojiMenu(activity)
        }
        val menu = emojiMenu
        // The menu may be a View or a Fragment. A View is re-added after the container is emptied.
        // A Fragment replaces the container's content through the activity's fragment manager,
        // which only happens when the activity is an AppCompatActivity.
        if (menu is View) {
            extendMenuContainer.removeAllViews()
            extendMenuContainer.addView(menu)
            menu.setEmojiListener(this)
        }
        if (menu is Fragment) {
            (activity as? AppCompatActivity)?.let {
                val transaction = it.supportFragmentManager.beginTransaction()
                transaction.replace(R.id.extend_menu_container, menu).commitAllowingStateLoss()
                menu.setEmojiListener(this)
            }
        }
    }
    override fun getImplLayoutId(): Int {
        return R.layout.send_comment_popup_new
    }

    /**
     * The emoji is appended at the end of the text, not at the cursor; the text watcher then
     * mirrors the result to the text view.
     */
    override fun onEmojiSelected(emoji: String, type: Int) {
        etMessage.append(emoji)

    }
    fun clearInput() {
        text?.text=""
        etMessage.setText("")
    }

    fun bindListeners() {
        btnSend.setOnClickListener { sendComment(it) }
        ivEm.setOnClickListener { onEmojiButtonClick(it) }
        ivKeyboard.setOnClickListener { onKeyboardButtonClick(it) }
        etMessage.setOnClickListener { onMessageClick(it) }
        etMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Whitespace-only input counts as empty, so for example "  " hides the send button.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s.trim())) {
                    btnSend.visibility = View.VISIBLE
                } else {
                    btnSend.visibility = View.GONE
                }
            }

            // Keeps the outside TextView showing the draft, so the draft outlives the popup unless
            // clearInput runs.
            override fun afterTextChanged(s: Editable?) {
                text?.text = etMessage.text
            }
        })
    }

    override fun onCreate() {
        super.onCreate()
        etMessage = findViewById(R.id.et_message)
        btnSend = findViewById(R.id.btn_comment)
        ivEm = findViewById(R.id.iv_em)
        ivKeyboard = findViewById(R.id.iv_keyboard)
        extendMenuContainer = findViewById(R.id.extend_menu_container)
        inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Restores the saved draft before bindListeners registers the watcher, so this restore
        // does not trigger onTextChanged.
        text?.let { etMessage.setText(it.text) }
        bindListeners()
        commentBean?.let {
            // Produces a hint of the form "<reply string>: <author name>" for the comment being
            // answered.
            etMessage.hint = activity.getString(com.evratix.common.R.string.comment_reply) + ": " + it.user.name
        }
        NavigationUtils().applyNavigationBarInsets(popupImplView)
    }
    /**
     * Resets to keyboard mode so the next showing starts with the emoji panel hidden.
     */
    override fun onDismiss() {
        super.onDismiss()
        ivKeyboard.visibility = View.GONE
        ivEm.visibility = View.VISIBLE
        extendMenuContainer.visibility = View.GONE
    }
}
