/*
 * Base view for one chat list row. Subclasses supply the layout and their own views, and this
 * class wires the timestamp, avatar, bubble, progress bar and error icon that every row shares.
 * Construction runs inflateLayout, then looks up the shared views, then bindViews. The adapter
 * then calls bind, which stores the message, loads the avatar, attaches a file download callback,
 * fills the timestamp and content, sets click listeners and send status, and registers the row as
 * the message's send callback. Send and download events re-run bindMessage, and detaching from the
 * window clears the download callback.
 */
package com.evtavo.minozo.ui.chatrow

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.format.TimeFormatter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evtavo.minozo.R
import com.evtavo.minozo.core.im.ThinkClient
import com.evtavo.minozo.core.im.bean.MinoZoUser
import com.evtavo.minozo.core.im.chat.ImageMessageKind
import com.evtavo.minozo.core.im.chat.VoiceMessageKind
import com.evtavo.minozo.core.im.chat.VideoMessageKind
import com.evtavo.minozo.core.im.chat.ChatMessage
import com.evtavo.minozo.core.im.chat.SendStatusSent
import com.evtavo.minozo.core.im.chat.SendStatusSending
import com.evtavo.minozo.core.im.chat.SendStatusFailed
import com.evtavo.minozo.core.im.chat.ChatTypeCode
import com.evtavo.minozo.core.im.chat.FileBody
import com.evtavo.minozo.core.im.listener.ThinkCallBack
import com.evtavo.minozo.core.im.manager.ThinkUserManager
import chat.listener.ChatItemListener
import dateformat.DateFormatHolder
import com.evtavo.minozo.ImInitializer
import java.io.File
import java.util.TimeZone

abstract class BaseChatRow :LinearLayout,ThinkCallBack{
    lateinit var  viewTime:TextView
    lateinit var  viewAvatar:ImageView
    lateinit var bubbleLayout:ViewGroup
    var position = 0
    var ivError:ImageView?=null
    var progressBar:ProgressBar?=null
    var listener: ChatItemListener?=null
    var itemActionCallback:ItemActionCallback?=null
    /**
     * Picks the outgoing or incoming layout in subclasses and the avatar source in loadAvatar; it
     * comes from message.isTypeKey() in the first constructor and in bind, or is passed in
     * directly.
     */
    var sender:Boolean? = true
    var message:ChatMessage?=null
    var inflate:LayoutInflater?=null
    var adapter:RecyclerView.Adapter<*>? = null
    /** The file body keeps its callback weakly: the row holds it. */
    private var downloadCallback: FileBody.FileDownloadCallback? = null
    /**
     * Hooks for the owner of the row: onResend fires from the error icon, onBubbleClick from a
     * bubble tap, and onDetachedFromWindow when the row leaves the window.
     */
    interface ItemActionCallback{
        fun onResend(message: ChatMessage?)
        fun onBubbleClick(message: ChatMessage?)
        fun onDetachedFromWindow()
    }

    /**
     * sender is set before initViews because a subclass's inflateLayout reads it to pick a layout.
     */
    constructor(context: Context,message: ChatMessage,adapter:RecyclerView.Adapter<*>) : super(context) {
        this.message = message
        sender = message.isTypeKey()
        inflate = LayoutInflater.from(context)
        this.adapter = adapter
        initViews()
    }

    /**
     * Used without a message; message and adapter stay null until bind supplies a message.
     */
    constructor(context: Context, sender: Boolean) : super(context) {
        this.inflate = LayoutInflater.from(context)
        this.sender = sender
        initViews()
    }
    /**
     * Inflation must come first so the id lookups find views, and bindViews runs last so
     * subclasses can look up their own views in the inflated tree.
     */
    fun initViews(){
        inflateLayout()
        viewTime = findViewById(R.id.timestamp)
        viewAvatar = findViewById(R.id.iv_userhead)
        bubbleLayout = findViewById(R.id.bubble)
        progressBar = findViewById(R.id.progress_bar)
        ivError = findViewById(R.id.iv_error)
        bindViews()
    }
    abstract fun inflateLayout()
    abstract fun bindViews()

    /**
     * Re-registers the row as send callback and refreshes the status views on every call, but
     * redraws content only while attached, so events for a row that has left the screen do not
     * touch its content.
     */
    fun bindMessage( message:ChatMessage){
        message.setSendCallback(this)
        updateStatus(message.querySendStatus())
        if (isAttachedToWindow) {
            updateContent()
        }
    }
    /**
     * 根据不同业务设置不同的显示内容
     */
    abstract fun updateContent()

    /**
     * Clearing the file body callback undoes the attachCallback call in bindFileBody, so later
     * download events do not re-bind a row that is off screen; the next bind attaches a new one.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        itemActionCallback?.onDetachedFromWindow()
        message?.apply {
            fileBody?.apply {
                attachCallback(null)
            }
        }
    }

    /**
     * onFail, onProgress and onSuccess all re-bind the currently held message so the status views
     * and content follow the new send state; nothing happens if no message is set.
     */
    override fun onFail() {
        message?.apply {
            bindMessage(this)
        }
    }

    override fun onProgress() {
        message?.apply {
            bindMessage(this)
        }
    }

    /**
     * The messageId argument is not used.
     */
    override fun onSuccess(messageId: Long) {
        message?.apply {
            bindMessage(this)
        }
    }

    /**
     * Empty hooks that updateStatus calls before it changes progress and error visibility;
     * subclasses can override them to react to a status.
     */
    open fun onSending() {

    }

    open fun onSent() {

    }

    open fun onSendError() {
    }
    /**
     * Runs on every bind, so each call replaces the previous listeners rather than adding to them.
     */
    fun initListeners(){
        bubbleLayout?.setOnClickListener {
            onBubbleClick(it)
        }
        bubbleLayout?.setOnLongClickListener {
            onBubbleLongClick(it)
        }
        viewAvatar.setOnClickListener {
            onAvatarClick(it)
        }
        viewAvatar.setOnLongClickListener {
            onAvatarLongClick(it)
        }
        ivError?.setOnClickListener {
            onErrorClick(it)
        }
    }
    private fun onBubbleClick(view: View){
        listener?.onBubbleClick(view, message)
        itemActionCallback?.onBubbleClick(message)
        // Only ImageMessageKind and VideoMessageKind forward an image click, and only when the layout
        // contains R.id.image.
        if (message?.messageKind == ImageMessageKind || message?.messageKind == VideoMessageKind){
            val imageView =  findViewById<ImageView>(R.id.image)
            if (imageView != null) {
                listener?.onImageClick(imageView,message)
            }
        }
    }

    /**
     * Does nothing when there is no message or the message has no file body.
     */
    fun startFileTransfer(){
        message?.apply {
           fileBody?.startDownload()
        }
    }

    /**
     * Builds a new download callback on each bind and keeps it in downloadCallback. Each callback
     * event re-binds the message only if the row is still attached. Image, voice and video
     * messages then start their download right away; for any other kind the callback is attached,
     * but the transfer waits for an explicit startFileTransfer call.
     */
    private fun bindFileBody(){
        message?.apply {
            fileBody?.apply {
                downloadCallback = object : FileBody.FileDownloadCallback{
                    override fun onDownloaded(absolutePath: String, url: String) {
                        if (this@BaseChatRow.isAttachedToWindow){
                            bindMessage(message!!)
                        }
                    }

                    override fun onFileReady(file: File?) {
                        if (this@BaseChatRow.isAttachedToWindow){
                            bindMessage(message!!)
                        }
                    }

                    override fun onFail() {
                        if (this@BaseChatRow.isAttachedToWindow){
                            bindMessage(message!!)
                        }
                    }

                }
                attachCallback(downloadCallback)
                if (this@BaseChatRow.message!!.messageKind == ImageMessageKind){
                    startFileTransfer()
                }else if (this@BaseChatRow.message!!.messageKind == VoiceMessageKind){
                    startFileTransfer()
                }else if (this@BaseChatRow.message!!.messageKind == VideoMessageKind){
                    startFileTransfer()
                }
            }
        }
    }

    /**
     * Returning true consumes the long press, so the bubble's click listener does not also fire.
     */
    private fun onBubbleLongClick(view: View):Boolean{
        listener?.onBubbleLongClick(view, message)
        return true
    }
    private fun onAvatarClick(view: View){
        listener?.onUserAvatarClick(message)
    }
    /**
     * Unlike a plain avatar click, the long press passes only the message's toId.
     */
    private fun onAvatarLongClick(view: View):Boolean{
        listener?.onUserAvatarLongClick(message?.toId)
        return true
    }
    /**
     * With a message, the resend request goes both to the item listener and to the row's action
     * callback; with no message, the tap is ignored.
     */
    private fun onErrorClick(view: View){
        message?.let {
            listener?.onResendMessage(it)
            itemActionCallback?.onResend(message)
        }

    }
    /**
     * Looks up the conversation by the message's toId and uses its chatId to decide whose avatar
     * shows. The sending side uses the current user. Otherwise the user is fetched by chatId with
     * "tc_" removed, so "tc_42" looks up "42". A receiving row whose chatId is "10086" shows the
     * message's own avatar instead, or a bundled image when that avatar is empty. Every Glide load
     * falls back to the same default image on error.
     */
    private fun loadAvatar(){
        message?.let {
            val chatSession = ThinkClient.instance.chatManager.getConversation(it.toId)
            val toId  = chatSession?.chatId
            ThinkClient.instance.chatManager.getConversation(it.toId)
            val avatar = it.avatar
            var minoZoUser:MinoZoUser? = null
            if (sender == true) {
                minoZoUser = ThinkClient.instance.currentUser
            } else {
                minoZoUser = if (toId != null) {
                    ThinkUserManager.getThinkUser(toId.replace("tc_",""))
                } else {
                    null
                }
            }


                if (toId == "10086" && sender == false){
                    if (!TextUtils.isEmpty(avatar)){
                        Glide.with(context).load(avatar).error(com.evratix.baseproject.R.mipmap.pic_default_secret).into(viewAvatar)
                    }else{
                        Glide.with(context).load(com.evratix.baseproject.R.mipmap.ic_home_custmer).error(com.evratix.baseproject.R.mipmap.pic_default_secret).into(viewAvatar)
                    }
                }else{
                    Glide.with(context).load(minoZoUser?.avatar?:"").error(com.evratix.baseproject.R.mipmap.pic_default_secret).into(viewAvatar)
                }
            }

        // Runs after the let block, so each bind attaches a download callback through loadAvatar;
        // bindFileBody itself does nothing without a message.
        bindFileBody()

    }
    /**
     * 更新发送状态
     */
    fun updateStatus(status:ChatTypeCode){
        when{
            status == SendStatusSent -> {
                onSent()
                progressBar?.visibility = View.INVISIBLE
                ivError?.visibility = View.INVISIBLE
            }
            status == SendStatusSending -> {
                onSending()
                progressBar?.visibility = View.VISIBLE
                ivError?.visibility = View.INVISIBLE
            }
            status == SendStatusFailed -> {
                onSendError()
                progressBar?.visibility = View.INVISIBLE
                ivError?.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 设置时间戳
     */
    fun setTimestamp(msg: ChatMessage?) {
        // A null msg hides the label. The text is read from the bound message field, and an empty
        // dateTime gives an empty but visible label.
        if (msg != null) {
            val timeString = message?.dateTime?.let { time ->
                if (time.isEmpty()) {
                    ""
                } else {
                    val context = ImInitializer.appContext
                    // The shared formatter's time zone is reset to the device default before
                    // parsing, so both the parse and any fallback output use local time.
                    DateFormatHolder.getDateFormat().setTimeZone(TimeZone.getDefault())
                    val sentTime = DateFormatHolder.getDateFormat().parse(time)
                    var formatted = TimeFormatter.formatTime(context, sentTime)
                    // When TimeFormatter gives no text, the parsed time is written with the shared
                    // formatter's own pattern instead.
                    if (formatted == null) {
                        formatted = DateFormatHolder.getDateFormat().format(sentTime)
                    }
                    formatted
                }
            }
            viewTime.text = timeString
            viewTime.visibility = View.VISIBLE
        } else {
            viewTime.visibility = View.GONE
        }
    }

    /**
     * 绑定公共事件
     */
    fun bind(message: ChatMessage,
        position: Int,
        listener: ChatItemListener?,
        itemActionCallback: ItemActionCallback
    ) {
        this.message = message
        this.position = position
        this.listener = listener
        sender = message.isTypeKey()
        this.itemActionCallback = itemActionCallback
        loadAvatar()
        setTimestamp(message)
        updateContent()
        initListeners()
        updateStatus(message.querySendStatus())
        message.setSendCallback(this)
    }
}
