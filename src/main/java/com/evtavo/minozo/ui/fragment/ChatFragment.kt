/*
 * Runs one chat screen. initData reads the "conversation_id" argument, resolves the conversation,
 * sets the title and loads its messages; it finishes the activity when there are no arguments or
 * no conversation. The input menu reports text, extension-item clicks and voice-button touches
 * through the listener interfaces. Each pick flow (camera, gallery image, gallery video, system
 * file picker) starts an activity for result, and onActivityResult routes the result by request
 * code to a handler that checks the size, may compress the file and passes it to the message list
 * to send. Audio playback stops when the fragment pauses or its view is destroyed.
 */
package com.evtavo.minozo.ui.fragment

import android.Manifest
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import com.evtavo.minozo.ImInitializer
import app.audio.AudioPlayer
import chatinput.ChatInputMenuListener
import com.blankj.utilcode.util.ToastUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.evtavo.minozo.R
import com.evtavo.minozo.core.im.ThinkClient
import com.evtavo.minozo.core.im.chat.ImConfig
import com.evtavo.minozo.core.im.manager.ThinkUserManager
import com.evtavo.minozo.model.viewmodel.ChatViewModel
import com.evtavo.minozo.ui.view.ThinkBaseChatMessageListLayout
import com.evtavo.minozo.ui.view.ThinkChatInputMenu
import com.evtavo.minozo.ui.view.ThinkChatMessageListLayout
import com.evtavo.minozo.ui.widget.CommonTitleView
import com.evtavo.minozo.ui.widget.ThinkVoiceRecorderView
import com.evratix.common.utils.StatusBarUtils
import app.common.util.FileSizeUtils
import app.common.util.SaveToLocalUtils
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.default
import id.zelory.compressor.constraint.quality
import java.io.File
import kotlinx.coroutines.launch
import logging.Logger
import media.CameraLauncher
import com.evratix.baseproject.utils.picturelib.GlideEngine
import com.tbruyelle.rxpermissions3.RxPermissions as PermissionRequester

class ChatFragment : MinoZoBaseFragment<ChatViewModel>(), ChatInputMenuListener,
    ThinkBaseChatMessageListLayout.MessageTouchListener {
    /**
     * Set by openCamera just before the camera starts and read by handleCameraPick when result 299
     * arrives. While it is null, a camera result sends nothing.
     */
    private var cameraUri: Uri? = null
    private var conversationId: String? = null
    private var title: String = ""
    /**
     * Assigned in initViews. setListeners, initData, onTouch and every send path use it, so they
     * must run after initViews.
     */
    lateinit var messageListLayout: ThinkChatMessageListLayout
    private lateinit var inputMenu: ThinkChatInputMenu
    private lateinit var commonTitle: CommonTitleView
    private lateinit var voiceRecorderView: ThinkVoiceRecorderView
    /**
     * Created in initData. The take-picture item requests permission through it, so that click
     * depends on initData having run.
     */
    lateinit var mRxPermissions: PermissionRequester


    override fun getLayoutResId(): Int = R.layout.fragment_chat_layout

    /**
     * A touch on the message list closes any open input panels and hides the extension menu.
     */
    override fun onItemTouch(v: View?) {
        inputMenu.hideAll()
        inputMenu.setMenuVisible(false)
    }

    override fun onMenuItemClick(id: Int, v: View?) {
        when (id) {
            R.id.extend_item_take_picture -> {
                // The camera opens only when the request emits true. A denial does nothing and
                // shows no message.
                mRxPermissions.request(Manifest.permission.CAMERA)
                    .subscribe { aBoolean ->
                        if (aBoolean) {
                            openCamera()
                        }
                    }
            }

            R.id.extend_item_picture -> {
                selectPicFromLocal()
            }

            R.id.extend_item_video -> {
                selectVideoFromLocal()
            }

            R.id.extend_item_file -> {
                selectFile()
            }
        }
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // The recorder view decides whether it consumes the touch. When a recording completes, the
        // callback supplies the file path and its length in seconds, which are sent as a voice
        // message.
        return voiceRecorderView.handleTouch(v, event) {
                path, seconds -> messageListLayout.sendVoice(File(path), seconds)
        }
    }

    override fun setListeners() {
        messageListLayout.setMessageTouchListener(this)
        inputMenu.setChatInputMenuListener(this)
    }

    override fun initViews(rootView: View, savedInstanceState: Bundle?) {
        StatusBarUtils.setLightMode(attachedActivity)
        messageListLayout = rootView.findViewById(R.id.layout_message_list)
        inputMenu = rootView.findViewById(R.id.layout_menu)
        commonTitle = rootView.findViewById(R.id.ctv)
        voiceRecorderView = rootView.findViewById(R.id.voice_recorder)
    }

    override fun initViewState() {

    }

    override fun initData() {
        // The requester is built from the hosting activity, so it is created here with
        // requireActivity().
        mRxPermissions = PermissionRequester(requireActivity())
        val args = arguments
        if (args != null) {
            // The argument is passed as its toString() text, whatever type was stored under
            // "conversation_id".
            val session = ThinkClient.instanceLazy.chatManager.getOrCreateConversation(args.get("conversation_id").toString())
            if (session != null) {
                conversationId = session.chatId
                inputMenu.setId(conversationId!!)
                // Title priority: a customer-service session uses the configured service name. If
                // the chat user's name is empty, the name from ThinkUserManager is used, falling
                // back to the session title. Otherwise the chat user's name is used, falling back
                // to chatId.
                title =  if (session.isCS()) {
                    ImConfig.MessageTexts.defaultServiceName
                } else if (TextUtils.isEmpty(session.findChatUser()?.name)) {
                    val user = ThinkUserManager.getThinkUser(session.chatId)
                    user?.name ?: session.getTitle()
                } else {
                    session.findChatUser()?.name ?: session.chatId
                }
                commonTitle.title = title
                messageListLayout.loadConversation(session.conversationId)
                // Messages load only after loadConversation has bound the list to this
                // conversation.
                messageListLayout.loadFromId(0)
            } else {
                // When no conversation can be resolved, the screen closes and shows a short
                // not-connected toast.
                requireActivity().finish()
                ToastUtils.showShort(resources.getString(com.evratix.common.R.string.chat_unconnected))
            }
            if (args.getBoolean("isNotify")) {
                // Go back to the host app's home screen instead of the previous screen
                commonTitle.setbackClickListener {
                    val mIntent = Intent()
                    // The home activity is started by an explicit component in a new task, and
                    // then this activity is finished.
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    val component =
                        ComponentName("com.us.thinkdiag.plus", "com.evratix.thinksnsplus.modules.home.HomeActivity")
                    mIntent.component = component
                    context?.startActivity(mIntent)
                    requireActivity().finish()
                }
            }
        } else requireActivity().finish()
    }

    override fun onListScrolled() {

    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that are not RESULT_OK are ignored for every request code.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                PictureConfig.CHOOSE_REQUEST -> {
                    val selectList = PictureSelector.obtainMultipleResult(data)
                    // The !! assumes the selector always returns a list for this request code.
                    handleMediaResults(selectList!!)
                }

                // 299 is the request code used by openCamera.
                299 -> {
                    handleCameraPick()
                }

                // 288 matches selectFile. Several picked files arrive in clip data; a single one in data.data.
                288 -> {
                    val clip = data?.clipData
                    if (clip != null) {
                        for (i in 0 until clip.itemCount) {
                            handleFileSelect(clip.getItemAt(i).uri)
                        }
                    } else {
                        val uri = data?.data
                        if (uri != null) {
                            handleFileSelect(uri)
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stopping the shared player here and in onPause keeps voice playback from continuing
        // after the chat leaves the screen.
        AudioPlayer.getInstance(context).stop()
    }

    override fun onPause() {
        super.onPause()
        AudioPlayer.getInstance(context).stop()
    }

    override fun onResult(obj: Any?) {

    }

    /**
     * Copies the camera output URI to a local file, compresses it with the default constraints at
     * quality 80, and sends it as an image. If the copy returns null, nothing is sent. The work
     * runs in lifecycleScope, so it is cancelled if the fragment's lifecycle ends before
     * compression finishes.
     */
    fun handleCameraPick() {
        if (cameraUri != null) {
            val cacheFile = SaveToLocalUtils.copyUriToLocalFile(requireContext(), cameraUri!!)
            if (cacheFile != null) {
                lifecycleScope.launch {
                    val compressedImageFile = Compressor.compress(requireContext(), cacheFile) {
                        default()
                        quality(80)
                    }
                    Logger.d("压缩成功 " + compressedImageFile.absolutePath + "  " + FileSizeUtils.formatFileSize(compressedImageFile.length()))
                    messageListLayout.sendImage(compressedImageFile)
                }
            }
        }
    }

    /**
     * Only the first item is used, and both gallery pickers limit selection to one. The mime-type
     * check is case-sensitive, and any non-zero isVideo routes to sendVideo. Images prefer
     * originalPath and fall back to androidQToPath. Videos always use androidQToPath
     * (selectVideoFromLocal enables isAndroidQTransform). Files over 300 MB are rejected with a
     * toast. Duration is in milliseconds and is truncated to seconds: 12,900 ms becomes 12.
     */
    fun handleMediaResults(selectList: List<LocalMedia>) {
        if (selectList.isNotEmpty()) {
            val media = selectList[0]
            var isVideo = 0
            if (media.mimeType.contains("video", false)) {
                isVideo = 2
            }
            var path = if (media.originalPath == null) media.androidQToPath else media.originalPath
            if (isVideo != 0) {
                path = media.androidQToPath
            }

            if (path != null) {
                val file = File(path)
                if (!TextUtils.isEmpty(path) && file.exists()) {
                    if (FileSizeUtils.isLargerThan(path, "MB", 300)) {
                        ToastUtils.showShort(ImInitializer.appContext.getString(com.evratix.common.R.string.send_file_limit))
                        return
                    }

                    when (isVideo) {
                        0 -> {
                            messageListLayout.sendImage(file)
                        }

                        else -> {
                            messageListLayout.sendVideo(file, (media.duration / 1000).toInt())
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles one picked URI: copies it to a local cache file and rejects anything over 300 MB. It
     * then probes the file with a bounds-only decode. If the probe reports a positive width, the
     * file is compressed at quality 80 and sent as an image; otherwise it is sent unchanged as a
     * file. If the copy fails, nothing happens.
     */
    fun handleFileSelect(uri: Uri) {
        val cacheFile = SaveToLocalUtils.copyUriToLocalFile(requireContext(), uri)
        if (cacheFile != null) {
            val path = cacheFile.absolutePath
            if (FileSizeUtils.isLargerThan(path, "MB", 300)) {
                ToastUtils.showShort(ImInitializer.appContext.getString(com.evratix.common.R.string.send_file_limit))
                return
            }
            // 兼容处理，有时图片会被当成文件传过来
            val options = BitmapFactory.Options()
            // A bounds-only decode reads just the image header and allocates no pixels. A file
            // that is not an image leaves outWidth at or below zero.
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(path, options)
            Logger.d("options.outWidth " + options.outWidth)
            if (options.outWidth > 0) {
                lifecycleScope.launch {
                    val compressedImageFile = Compressor.compress(requireContext(), cacheFile) {
                        default()
                        quality(80)
                    }
                    messageListLayout.sendImage(compressedImageFile)
                }
            } else {
                messageListLayout.sendFile(cacheFile)
            }
        }
    }

    private lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    /**
     * Lets the user choose any number of files of any type from the system picker.
     * CATEGORY_OPENABLE limits the results to URIs that can be opened as streams. The result
     * returns as request 288.
     */
    fun selectFile() {
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.type = "*/*"
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
        intent.addCategory(Intent.CATEGORY_OPENABLE)
        startActivityForResult(intent, 288)
    }

    /**
     * Image picker that requires exactly one selection, shows a camera button and does no
     * compression. handleMediaResults also sends the original without compressing it.
     */
    fun selectPicFromLocal() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .theme(com.luck.picture.lib.R.style.picture_default_style)
            .maxSelectNum(1) // 最大选择数量
            .minSelectNum(1) // 最小选择数量
            .isCamera(true) // 是否显示拍照按钮
            .compress(false)
            .imageFormat(PictureMimeType.PNG) // 拍照存储格式
            .loadImageEngine(GlideEngine.createGlideEngine())//图片加载器(自定义)
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    /**
     * Video picker with the same single-selection rule. Here the picker itself compresses, and it
     * produces the androidQToPath that handleMediaResults reads for videos.
     */
    fun selectVideoFromLocal() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofVideo())
            .theme(com.luck.picture.lib.R.style.picture_default_style)
            .maxSelectNum(1)
            .minSelectNum(1) // 最小选择数量
            .isCamera(true)
            .compress(true) // 是否压缩
            .isAndroidQTransform(true)
            .loadImageEngine(GlideEngine.createGlideEngine()) //图片加载器
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    /**
     * The URI is stored before the intent starts, so handleCameraPick can find the captured image
     * when result 299 returns.
     */
    fun openCamera() {
        CameraLauncher.launch(requireActivity()) { intent, uri ->
            cameraUri = uri
            startActivityForResult(intent, 299)
        }
    }

    /**
     * Null text is ignored silently. Blank text (empty or whitespace only) shows a toast and is
     * not sent. Any other text is sent exactly as typed, without trimming.
     */
    override fun onSendText(text: String?) {
        if (text != null) {
            if (text.isBlank()) {
                com.evratix.common.utils.ToastUtils.showToast(com.evratix.common.R.string.cannot_send_empty)
                return
            }
            messageListLayout.sendText(text)
        }
    }

    companion object {
        /**
         * The bundle is expected to carry "conversation_id" and optionally "isNotify"; initData
         * finishes the activity when the fragment has no arguments.
         */
        fun newInstance(bundle: Bundle): ChatFragment {
            val fragment = ChatFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
