/*
 * Emoji picker view: a 7-column grid filled once from EmojiParser.getEmojiList, with spacing above
 * and below each cell, that passes each tapped emoji string and its position to the EmojiListener.
 * setEmojiListener must be called before the first tap, because the listener is a lateinit
 * property and reading it unset throws.
 */
package com.evtavo.minozo.ui.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.evtavo.minozo.adapter.chat.EmojiAdapter
import com.evratix.common.R
import emoji.EmojiParser
import emojimenu.EmojiListener
import emojimenu.EmojiMenu

class ThinkChatEmojiMenu : LinearLayout, EmojiMenu {

    private val emojiAdapter: EmojiAdapter = EmojiAdapter()
    private lateinit var emojiRecyclerView: RecyclerView
    private lateinit var emojiListener: EmojiListener


    constructor(context: Context) : this(context,null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context).inflate(com.evtavo.minozo.R.layout.view_chat_emoji_menu_layout, this)
        emojiRecyclerView = findViewById(com.evtavo.minozo.R.id.rv_emoji)
        setupEmojiGrid()
    }

    /**
     * Items are cast to String; a tap before setEmojiListener throws
     * UninitializedPropertyAccessException.
     */
    private fun onEmojiItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val emojiText = adapter.getItem(position) as String
        emojiListener.onEmojiSelected(emojiText,position)
    }

    private fun setupEmojiGrid() {
        val layoutManager = GridLayoutManager(context, 7)
        emojiRecyclerView.layoutManager = layoutManager
        emojiRecyclerView.adapter = emojiAdapter
        // Adds dp_10 above and below every cell, so adjacent rows are separated by twice that;
        // horizontal offsets stay 0.
        emojiRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                outRect.top = context.resources.getDimension(R.dimen.dp_10).toInt()
                outRect.bottom = context.resources.getDimension(R.dimen.dp_10).toInt()
            }


        })

        // The list is loaded once, at construction.
        emojiAdapter.setList(EmojiParser.getEmojiList())
        emojiAdapter.setOnItemClickListener { adapter, view, position ->
            onEmojiItemClick(adapter, view, position)
        }
    }

    override fun setEmojiListener(emojiListener: EmojiListener) {
        this.emojiListener = emojiListener

    }
}
