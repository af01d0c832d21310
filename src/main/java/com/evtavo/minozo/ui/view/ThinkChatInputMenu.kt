package com.evtavo.minozo.ui.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `as`.MenuClickHandler
import chatinput.ChatInputMenuListener
import com.blankj.utilcode.util.KeyboardUtils
import com.evtavo.minozo.R
import com.evtavo.minozo.adapter.chat.ThinkChatExtendMenuAdapter
import com.evtavo.minozo.ui.widget.ThinkInputEditText
import emojimenu.EmojiListener

/**
 * The chat's input bar: a text field with send, a press-to-speak button in voice mode, an emoji
 * panel and an extend panel (picture, camera, video, file). It tells its ChatInputMenuListener what
 * the user does; the extend items are reported by their view ids (R.id.extend_item_*).
 */
class ThinkChatInputMenu : LinearLayout, EmojiListener {

    private var listener: ChatInputMenuListener? = null
    /** The conversation this bar writes to. */
    var chatId: String = ""
        private set

    private val editText: ThinkInputEditText
    private val btnSend: View
    private val btnMore: View
    private val btnVoiceMode: View
    private val btnKeyboardMode: View
    private val btnPressToSpeak: View
    private val faceNormal: View
    private val faceChecked: View
    private val extendMenu: View
    private val emojiMenu: ThinkChatEmojiMenu
    private val chatMenuContainer: View
    private val extendAdapter = ThinkChatExtendMenuAdapter()

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_chat_message_input_layout, this)
        editText = findViewById(R.id.et_sendmessage)
        btnSend = findViewById(R.id.btn_send)
        btnMore = findViewById(R.id.btn_more)
        btnVoiceMode = findViewById(R.id.btn_set_mode_voice)
        btnKeyboardMode = findViewById(R.id.btn_set_mode_keyboard)
        btnPressToSpeak = findViewById(R.id.btn_press_to_speak)
        faceNormal = findViewById(R.id.iv_face_normal)
        faceChecked = findViewById(R.id.iv_face_checked)
        chatMenuContainer = findViewById(R.id.chat_menu_container)
        extendMenu = findViewById(R.id.extend_menu_container)
        emojiMenu = findViewById(R.id.fl_face)
        initExtendMenu()
        initListeners()
    }

    fun setChatInputMenuListener(listener: ChatInputMenuListener) {
        this.listener = listener
    }

    fun setId(chatId: String) {
        this.chatId = chatId
    }

    private fun initExtendMenu() {
        val items = listOf(
            Triple(R.id.extend_item_picture, com.evratix.common.R.string.picture, R.drawable.im_chat_image_selector),
            Triple(R.id.extend_item_take_picture, com.evratix.common.R.string.photo, R.drawable.im_chat_takepic_selector),
            Triple(R.id.extend_item_video, com.evratix.common.R.string.video, R.drawable.im_chat_video_selector),
            Triple(R.id.extend_item_file, com.evratix.common.R.string.attach_file, R.drawable.im_chat_file_selector),
        )
        val handler = object : MenuClickHandler {
            override fun onMenuClick(code: Int, view: View) {
                listener?.onMenuItemClick(code, view)
            }
        }
        val recyclerView = findViewById<RecyclerView>(R.id.rv_extend_menu)
        recyclerView.layoutManager = GridLayoutManager(context, 4)
        recyclerView.adapter = extendAdapter
        extendAdapter.setList(items.map { (code, title, icon) ->
            ThinkChatExtendMenuAdapter.ExtendMenuItem().apply {
                this.code = code
                this.title = context.getString(title)
                this.iconRes = icon
                this.clickHandler = handler
            }
        })
    }

    private fun initListeners() {
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Send replaces the more button while there is text.
                val empty = s.isNullOrEmpty()
                btnSend.visibility = if (empty) View.GONE else View.VISIBLE
                btnMore.visibility = if (empty) View.VISIBLE else View.GONE
                listener?.onTextChanged(s, start, before, count)
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        editText.setOnClickListener { hideAll() }
        btnSend.setOnClickListener {
            val text = editText.text?.toString()
            listener?.onSendText(text)
            // Blank text stays in the field: the listener refuses it.
            if (!text.isNullOrBlank()) {
                editText.setText("")
            }
        }
        btnMore.setOnClickListener {
            val show = !(chatMenuContainer.visibility == View.VISIBLE && extendMenu.visibility == View.VISIBLE)
            hideAll()
            if (show) {
                showPanel(extendMenu)
            }
        }
        faceNormal.setOnClickListener {
            hideAll()
            showVoiceMode(false)
            showPanel(emojiMenu)
            faceNormal.visibility = View.GONE
            faceChecked.visibility = View.VISIBLE
        }
        faceChecked.setOnClickListener {
            hideAll()
            KeyboardUtils.showSoftInput(editText)
        }
        btnVoiceMode.setOnClickListener {
            hideAll()
            showVoiceMode(true)
        }
        btnKeyboardMode.setOnClickListener {
            showVoiceMode(false)
            editText.requestFocus()
            KeyboardUtils.showSoftInput(editText)
        }
        btnPressToSpeak.setOnTouchListener { v, event ->
            listener?.onTouch(v, event) ?: false
        }
        emojiMenu.setEmojiListener(this)
    }

    private fun showVoiceMode(voice: Boolean) {
        btnVoiceMode.visibility = if (voice) View.GONE else View.VISIBLE
        btnKeyboardMode.visibility = if (voice) View.VISIBLE else View.GONE
        btnPressToSpeak.visibility = if (voice) View.VISIBLE else View.GONE
        editText.visibility = if (voice) View.GONE else View.VISIBLE
    }

    private fun showPanel(panel: View) {
        KeyboardUtils.hideSoftInput(editText)
        chatMenuContainer.visibility = View.VISIBLE
        panel.visibility = View.VISIBLE
    }

    override fun onEmojiSelected(emoji: String, position: Int) {
        val start = editText.selectionStart.coerceAtLeast(0)
        editText.text?.insert(start, emoji)
    }

    /** Closes the emoji and extend panels and the soft keyboard. */
    fun hideAll() {
        extendMenu.visibility = View.GONE
        emojiMenu.visibility = View.GONE
        faceChecked.visibility = View.GONE
        faceNormal.visibility = View.VISIBLE
        KeyboardUtils.hideSoftInput(editText)
    }

    /** Shows or hides the panel area below the bar. */
    fun setMenuVisible(visible: Boolean) {
        chatMenuContainer.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
