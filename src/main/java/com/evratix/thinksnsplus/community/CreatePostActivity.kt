/*
 * Lets the user write a community post with text, up to nine images or one video, a required label
 * and an optional topic, or share an existing post or a diagnostic report instead. init reads the
 * intent extras to pick the mode: a report or forwarded post hides the photo grid and fixes the
 * label, otherwise labels are requested through the view model. Picked media is added to the view
 * model's mediaList, which the grid adapter displays, and typing toggles the send icon. Sending
 * checks the text and label, prepares share images and calls createPost; the view model's
 * completeEvent then posts a bus event chosen by mode and closes the screen.
 */
package com.evratix.thinksnsplus.community

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.ScreenUtils
import com.lxj.xpopup.util.KeyboardUtils
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.impl.photoselector.ImageBean
import com.evratix.baseproject.share.activity.ShareReportBean
import com.evratix.baseproject.utils.CreateView2JpgUtil
import com.evratix.baseproject.utils.picturelib.FullyGridLayoutManager
import com.evratix.baseproject.utils.picturelib.GlideEngine
import com.evratix.baseproject.widget.popwindow.ActionPopupWindow
import com.evratix.common.utils.DeviceUtils
import com.evratix.thinksnsplus.community.adapter.ImageUpdateAdapter
import com.evratix.thinksnsplus.community.dialog.CommentTopicsDialog
import com.evratix.thinksnsplus.community.dialog.LabelDialog
import com.evratix.thinksnsplus.data.beans.community.PostsBean
import com.evratix.thinksnsplus.data.beans.community.TopLabelBean
import com.evratix.thinksnsplus.modules.gallery.preview.ImagePreviewActivity
import com.evratix.thinksnsplus.modules.home.HomeActivity
import com.evratix.thinksnsplus.modules.information.publish.detail.PublishCache
import app.community.helper.CommunityDetailsHelper
import com.lxj.xpopup.XPopup
import org.simple.eventbus.EventBus

/**
 * The id array passed to the base class lists the same four views that onClick handles: add topic,
 * add label, remove label and remove topic.
 */
class CreatePostActivity : BaseToolBarActivity<CreatePostViewModel>(R.layout.activity_create_post, intArrayOf(R.id.tv_add_topic, R.id.tv_add_label, R.id.ll_label, R.id.ll_topic)) {
    private lateinit var mRvPhotoList: RecyclerView
    private lateinit var llShare: View
    private lateinit var rlReport: View
    private lateinit var tvMake: TextView
    private lateinit var tvModel: TextView
    private lateinit var tvYear: TextView
    private lateinit var tvVin: TextView
    private lateinit var tvTopic: TextView
    private lateinit var tvLabel: TextView
    private lateinit var tvAddLabel: TextView
    private lateinit var etMessage: EditText
    private lateinit var viewTopic: View
    private lateinit var ll_label: LinearLayout
    private lateinit var ll_add_label: LinearLayout
    private lateinit var iv_label_close: ImageView

    private var photoAdapter: ImageUpdateAdapter? = null
    /**
     * 0 means the add button offers both photo and video, and 1 means photo only; onAddClick sets
     * it from the first item in mediaList.
     */
    private var selectMode = 0
    /**
     * Set only by updateSendButton; onSendClick returns early while it is false.
     */
    private var canSend = false
    /**
     * Lets onPostListChanged skip the first label emission, which comes from the request made in
     * init.
     */
    private var firstLoad = true
    private var mediaPopup: ActionPopupWindow? = null
    private var photoPopup: ActionPopupWindow? = null
    private var topicsDialog: CommentTopicsDialog? = null
    private var exitPopup: ActionPopupWindow? = null
    override fun getScreenName(): String {
        return "社区创建帖子页面"
    }

    override fun useEventBus(): Boolean {
        return true
    }

    override fun init() {
        llShare = findViewById(R.id.ll_share)
        rlReport = findViewById(R.id.rl_report)
        tvMake = findViewById(R.id.tv_make)
        tvModel = findViewById(R.id.tv_model)
        tvYear = findViewById(R.id.tv_year)
        etMessage = findViewById(R.id.et_message)
        tvVin = findViewById(R.id.tv_vin)
        tvTopic = findViewById(R.id.tv_topic)
        tvLabel = findViewById(R.id.tv_label)
        tvAddLabel = findViewById(R.id.tv_add_label)
        viewTopic = findViewById(R.id.ll_topic)
        ll_label = findViewById(R.id.ll_label)
        ll_add_label = findViewById(R.id.ll_add_label)
        iv_label_close = findViewById(R.id.iv_label_close)

        // A forwarded post arrives as a Serializable under EXTRA_DATA and is cast to PostsBean,
        // while a report arrives as a Parcelable under EXTRA_REPORT.
        intent.getSerializableExtra(EXTRA_DATA)?.apply {
            mViewModel.forwardedPost = this as PostsBean
        }
        intent.getParcelableExtra<ShareReportBean>(EXTRA_REPORT)?.apply {
            mViewModel.shareReport = this
        }
        // The label is fixed whenever the post carries a report: a forwarded post with report_id
        // above 0, a share of a report, or a forwarded post with redirect_type 2. In those cases
        // the label row cannot be tapped to clear it.
        val hideLabels = (mViewModel.forwardedPost?.report_id ?: 0) > 0 ||
                mViewModel.shareReport != null ||
                mViewModel.forwardedPost?.redirect_type == 2
        if (hideLabels){
            ll_label.isEnabled = false
            iv_label_close.visibility = View.GONE
            ll_add_label.visibility = View.GONE
        } else {
            ll_add_label.visibility = View.VISIBLE
            // Label mode 1 is set and labels are fetched up front, so onPostListChanged receives
            // the first list silently and later taps can reuse mViewModel.labels.
            mViewModel.labelMode = 1
            mViewModel.requestLabels(1)
        }

        // initPhotoList must run first because it assigns mRvPhotoList, which the two update
        // methods hide. updateShareInfo runs after updateReportInfo, so its label text replaces
        // the report one when both apply.
        initPhotoList()
        updateReportInfo()
        updateShareInfo()
        updateSendButton()


        //delay focus message and show keyboard
        Handler().postDelayed(this@CreatePostActivity::focusMessageAndShowKeyboard, 100L)
    }

    private fun focusMessageAndShowKeyboard() {
        etMessage.requestFocus()
        KeyboardUtils.showSoftInput(etMessage)
    }

    /**
     * Shows the report card (make, model, year and VIN) in place of the photo grid and fixes the
     * label as a diagnostic report. With no report the card is hidden.
     */
    private fun updateReportInfo() {
        mViewModel.shareReport?.also {
            mRvPhotoList.visibility = View.GONE
            rlReport.visibility = View.VISIBLE
            tvMake.text = "Make：${it.car_brand}"
            tvModel.text = "Model：${it.car_style}"
            tvYear.text = "Year：${it.car_year}"
            tvVin.text = "VIN：${it.vin}"
            showDiagnosticLabel()
        }
        if (mViewModel.shareReport == null){
            rlReport.visibility = View.GONE
        }
    }

    private fun updateShareInfo() {
        if (mViewModel.forwardedPost != null) {
            mViewModel.forwardedPost?.also {
                mRvPhotoList.visibility = View.GONE
                // Fills llShare with a preview of the forwarded post. A post of type 4 or with
                // report_id above 0 is labelled as a diagnostic report.
                CommunityDetailsHelper().bindShare(this, it, llShare)
                llShare.visibility = View.VISIBLE
                if (it.type == 4 || it.report_id > 0) {
                    showDiagnosticLabel()
                }
            }

        }
        if (mViewModel.forwardedPost == null){
            llShare.visibility = View.GONE
        }

        mViewModel.forwardedPost?.also {
            // redirect_type 2 sets the label text to Experience. This runs after the diagnostic
            // check, so it wins when both are true.
            if (it.redirect_type == 2){
                tvAddLabel.visibility = View.GONE
                ll_label.visibility = View.VISIBLE
                tvLabel.text = getString(com.evratix.common.R.string.Experience)
            }
        }
    }

    /**
     * 显示诊断报告类型的标签
     */
    private fun showDiagnosticLabel() {
        // A non-empty tvLabel is what onSendClick requires, so this label also makes the post
        // sendable once there is text.
        tvAddLabel.visibility = View.GONE
        ll_label.visibility = View.VISIBLE
        tvLabel.text = getString(com.evratix.common.R.string.diagnostic_report)
    }

    private fun updateSendButton() {
        val ivSend = findViewById<ImageView>(com.us.thinkdiag.plus.R.id.iv_right_image)
        // The text is trimmed, so whitespace alone keeps sending disabled. For example, "  " gives
        // an empty string, the disabled icon and canSend = false.
        if (!TextUtils.isEmpty(etMessage.text.trim())) {
            ivSend.setImageResource(com.us.thinkdiag.plus.R.mipmap.find_fatie_fasong)
            canSend = true
        } else {
            ivSend.setImageResource(com.us.thinkdiag.plus.R.mipmap.ic_find_fatie_disable)
            canSend = false
        }
    }


    /**
     * Built once and cached, then reused by every later show(). It offers both photo and video and
     * is used while mediaList is empty.
     */
    private fun buildMediaPopup() {
        if (mediaPopup != null) return
        mediaPopup = ActionPopupWindow.builder().item1Str(getString(com.evratix.common.R.string.photo))
            .item2Str(getString(com.fenrerix.video.R.string.video))
            .bottomStr(getString(com.us.thinkdiag.plus.R.string.cancel))
            .isOutsideTouch(true)
            .isFocus(true)
            .backgroundAlpha(0.8f)
            .with(this)
            .item1ClickListener {
                openImagePicker()
                mediaPopup!!.hide()
            }
            .item2ClickListener {
                openVideoPicker()
                mediaPopup!!.hide()
            }
            .bottomClickListener {
                mediaPopup!!.hide()
            }
            .build()
    }

    /**
     * Photo-only variant, shown once the first picked item is an image so that images are not
     * mixed with video.
     */
    private fun buildPhotoPopup() {
        if (photoPopup != null) return
        photoPopup = ActionPopupWindow.builder().item1Str(getString(com.evratix.common.R.string.photo))
            .bottomStr(getString(com.us.thinkdiag.plus.R.string.cancel))
            .isOutsideTouch(true)
            .isFocus(true)
            .backgroundAlpha(0.8f)
            .with(this)
            .item1ClickListener {
                openImagePicker()
                photoPopup!!.hide()
            }
            .bottomClickListener {
                photoPopup!!.hide()
            }
            .build()
    }

    private fun openImagePicker() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .loadImageEngine(GlideEngine.createGlideEngine())
            .selectionMode(PictureConfig.MULTIPLE)// 多选
            .maxSelectNum(9 - mViewModel.mediaList.size)
            .isSingleDirectReturn(false)
            .previewImage(true)
            .previewVideo(true)
            .isCamera(true)
            .isZoomAnim(true) // 图片列表点击 缩放效果
            .compress(true) // 是否压缩 true or false
            .enableCrop(false)
            .minimumCompressSize(100)// 小于100kb的图片不压缩
            .synOrAsy(true)
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    /**
     * Picks exactly one video, compressed and copied through isAndroidQTransform, with the result
     * delivered to the same request code as images.
     */
    private fun openVideoPicker() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofVideo())
            .theme(com.us.thinkdiag.plus.R.style.picture_default_style)
            .selectionMode(PictureConfig.SINGLE)// 单选
            .maxSelectNum(1)
            .minSelectNum(1)
            .isCamera(true)
            .compress(true)
            .previewVideo(true)
            .isAndroidQTransform(true)
            .loadImageEngine(GlideEngine.createGlideEngine())
            .forResult(PictureConfig.CHOOSE_REQUEST)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // Both pickers use request code 188, so images and video arrive here. Every item
                // must be valid; media kind is judged from the first item only: a video caps the
                // grid at 1 item, and images cap it at 9.
                val list = PictureSelector.obtainMultipleResult(data)
                // The batch is checked in full before anything is added, so one invalid item
                // rejects the whole selection and leaves mediaList unchanged.
                val media = list[0]
                val valid = list.all { mViewModel.isMediaValid(it) }
                if (!valid){
                    showSnackErrorMessage(getString(com.us.thinkdiag.plus.R.string.send_file_limit))
                    return
                }
                if (media.mimeType.contains("video")) {
                    photoAdapter?.setSelectConfig(1, false)
                } else {
                    photoAdapter?.setSelectConfig(9, true)
                }
                // The new items are appended to the view model's list, and the adapter is pointed
                // at that same list and fully refreshed.
                val mediaList = mViewModel.mediaList
                mediaList.addAll(list)
                photoAdapter?.list = mViewModel.mediaList
                photoAdapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            //add topic
            R.id.tv_add_topic -> {
                showTopicDialog()
            }
            //add label
            R.id.tv_add_label -> {
                // Fetches and then shows labels when none are cached yet; otherwise it re-emits
                // the cached list, which reaches showLabelDialog through onPostListChanged because
                // firstLoad is already false by then.
                if (mViewModel.labels == null) {
                    mViewModel.getLabelShowDialog(1)
                } else {
                    mViewModel.labelDialogEvent.value = mViewModel.labels
                }
            }
            //delete label
            R.id.ll_label ->{
                // Clearing the label text makes onSendClick refuse to send until a new label is
                // picked. The add-label button gets back its unselected colour and outline.
                tvLabel.text = ""
                ll_label.visibility = View.GONE
                tvAddLabel.setTextColor(
                    resources.getColor(
                        com.evratix.common.R.color.color_CF0D06
                    )
                )
                tvAddLabel.setBackgroundResource(com.evratix.common.R.drawable.shape_topic_stroke_bg)
            }
            //delete topic
            R.id.ll_topic -> {
                // The topic only clears the view; mViewModel.secondLabel keeps the last chosen
                // topic.
                tvTopic.text = ""
                viewTopic.visibility = View.GONE
            }
        }
    }

    override fun setLeftClick(): View.OnClickListener? {
        return View.OnClickListener { v: View ->
            onBackClick(v)
        }
    }

    override fun setObserver() {
        super.setObserver()
        // The label list and the create result both come back through view-model events observed
        // here, not through return values.
        mViewModel.labelDialogEvent.observeInActivity(this, ::onPostListChanged)
        mViewModel.completeEvent.observeInActivity(this, ::onReportResult)

        etMessage.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                updateSendButton()
            }

            override fun afterTextChanged(editable: Editable) {}
        })

        // Tapping a grid item opens the full-screen preview at that position for the adapter's
        // current list.
        photoAdapter?.itemClickListener = { view: View?, i: Int ->
            previewImages(
                photoAdapter!!.list,
                i
            )
        }

        photoAdapter?.actionListener = (object : ImageUpdateAdapter.OnActionListener {
            override fun onAddClick() {
                // An empty list resets to mode 0 (photo or video). If the first item is an image,
                // the mode becomes 1 (photo only). If the first item is a video, selectMode keeps
                // its previous value.
                val mediaSize = mViewModel.mediaList.size
                if (mediaSize > 0) {
                    val mimeType = mViewModel.mediaList[0].mimeType
                    if (!mimeType.contains("video")) {
                        selectMode = 1
                    }
                } else {
                    selectMode = 0
                }
                // Closes the keyboard before a popup is shown over the form.
                DeviceUtils.hideSoftKeyboard(this@CreatePostActivity,etMessage)
                if (selectMode == 0) {
                    buildMediaPopup()
                    mediaPopup!!.show()
                } else {
                    buildPhotoPopup()
                    photoPopup!!.show()
                }
            }
        })
    }

    private fun onBackClick(v: View) {
        // Empty text closes at once, even if media or a label has been chosen. Otherwise a confirm
        // popup, built once and cached, asks first.
        if (TextUtils.isEmpty(etMessage.text.toString())) {
            finish()
            return
        }
        KeyboardUtils.hideSoftInput(etMessage)
        if (exitPopup == null) {
            exitPopup = ActionPopupWindow.builder()
                .item1Str(getString(com.evratix.common.R.string.dynamic_send_cancel_hint))
                .item2Str(getString(com.evratix.common.R.string.determine))
                .bottomStr(getString(com.us.thinkdiag.plus.R.string.cancel))
                .isOutsideTouch(true)
                .isFocus(true)
                .backgroundAlpha(0.8f)
                .with(this)
                .item2ClickListener {
                    // Confirming the exit also clears PublishCache.cachedContent before finishing.
                    PublishCache.cachedContent = null
                    exitPopup!!.hide()
                    finish()
                }
                .bottomClickListener {
                    exitPopup!!.hide()
                }
                .build()
        }
        exitPopup!!.show()
    }

    /**
     * The first call, caused by requestLabels in init, only clears firstLoad. Every later call
     * shows the picker, and labels must then be non-null.
     */
    private fun onPostListChanged(labels: List<TopLabelBean>?) {
        if (!firstLoad) {
            showLabelDialog(labels!!)
        }
        firstLoad = false
    }

    /**
     * Three routes: a shared report, a forwarded post, or a plain new post. For a report with
     * report_tag 2 the screen finishes and posts the report event, then returns. Any other report
     * opens HomeActivity with the "community" extra before posting the same event.
     */
    private fun onReportResult(isSuccess: Boolean) {
        if (mViewModel.shareReport != null){
            mViewModel.shareReport?.also {
                if (it.report_tag == 2){
                    finish()
                    postEvent("event_cummunity_report")
                    return
                }
            }
            startActivity(Intent(this,HomeActivity::class.java).putExtra("community","community"))
            postEvent("event_cummunity_report")
        }else if (mViewModel.forwardedPost != null){
            mViewModel.forwardedPost?.also {
                // A forwarded post counts as a report share when report_id is above 0; otherwise
                // it raises the create-post event.
                if (it.report_id > 0){
                    postEvent("event_cummunity_report")
                }else{
                    postEvent("event_cummunity_create_post")
                }
            }
        }else {
            postEvent("event_cummunity_create_post")
        }
        finish()
    }

    private fun postEvent(event:String){
        // The event name is the EventBus tag that subscribers match on; the payload is a fixed
        // string.
        EventBus.getDefault().post("",event)
    }

    private fun onSendClick(v: View) {
        if (!canSend) {
            return
        }
        // Order matters: text (through canSend) is checked first, then the label, and only then
        // are share images prepared and the post created.
        if (TextUtils.isEmpty(tvLabel.text.toString())) {
            showSnackErrorMessage(getString(com.evratix.common.R.string.please_select_label))
            return
        }
        // A cover bitmap from the adapter, if one exists, is handed to the view model as the share
        // image.
        val coverBitmap = photoAdapter?.coverBitmap
        coverBitmap?.apply {
            mViewModel.shareBitmap = this
        }
        // capture the report view as an image
        mViewModel.shareReport?.also {
            // The visible report card is captured as a bitmap and saved under the name "shareImg".
            val cacheBitmap = CreateView2JpgUtil.getCacheBitmapFromView(rlReport)
            mViewModel.saveShareImage(this,cacheBitmap,"shareImg")
        }
        // The path is built from the app's external "ShareImg" folder plus "/shareImg.jpg". It is
        // set on every send, with or without a report.
        mViewModel.draftContent = getExternalFilesDir("ShareImg")
            .toString()+"/shareImg"+".jpg"
        mViewModel.createPost(this, etMessage.text.toString())
    }

    private fun previewImages(item: List<LocalMedia>, i: Int) {
        val photoList = ArrayList<ImageBean>()
        for (media in item) {
            val bean = ImageBean()
            // Each LocalMedia becomes an ImageBean whose URL is the path chosen by getMediaPath.
            // The list and the tapped index go to ImagePreviewActivity under IMAGE_INFO and
            // CURRENT_ITEM.
            val path = mViewModel.getMediaPath(media)
            bean.imgUrl = path
            photoList.add(bean)
        }
        val intent = Intent(this, ImagePreviewActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("IMAGE_INFO", photoList)
        bundle.putInt("CURRENT_ITEM", i)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    private fun showLabelDialog(labels: List<TopLabelBean>) {
        // A new dialog is built each time, and tapping outside does not close it. Picking a label
        // stores it as firstLabel, shows it in the label row and styles the add-label button as
        // selected.
        val dialog = LabelDialog(this, labels) {
            tvLabel.text = it.name
            ll_label.visibility = View.VISIBLE
            tvAddLabel.setTextColor(resources.getColor(com.evtavo.minozo.R.color.color_66))
            tvAddLabel.setBackgroundResource(com.evratix.common.R.drawable.shape_white_bg)
            mViewModel.firstLabel = it
            updateSendButton()
        }
        XPopup.Builder(this).dismissOnTouchOutside(false).asCustom(dialog).show()
    }

    private fun showTopicDialog() {
        // The topic dialog is created once and reused. A pick shows its name and stores it as
        // secondLabel.
        if (topicsDialog == null) {
            topicsDialog = CommentTopicsDialog(this, mViewModel){
                tvTopic.text = it.name
                viewTopic.visibility = View.VISIBLE
                mViewModel.secondLabel = it
            }
        }
        XPopup.Builder(this)
            .dismissOnTouchOutside(true)
            .asCustom(topicsDialog)
            .show()
    }

    private fun initPhotoList() {
        mRvPhotoList = findViewById(R.id.rv_photo)
        mRvPhotoList.visibility = View.VISIBLE
        // A five-column grid with 8dp spacing that includes the edges. The adapter starts empty
        // and gets mViewModel.mediaList after the first pick.
        val lm = FullyGridLayoutManager(this, 5, GridLayoutManager.VERTICAL, false)
        mRvPhotoList.layoutManager = lm
        val decoration = GridSpacingItemDecoration(5, ScreenUtils.dip2px(this, 8f), true)
        mRvPhotoList.addItemDecoration(decoration)
        photoAdapter = ImageUpdateAdapter(this, 0)
        mRvPhotoList.adapter = photoAdapter
    }

    override fun setRightClick(): View.OnClickListener {
        return View.OnClickListener { v: View ->
            onSendClick(v)
        }
    }

    override fun setRightRes(): Int {
        // Starts with the enabled send icon; updateSendButton in init switches it to the disabled
        // icon while the text is empty.
        return com.us.thinkdiag.plus.R.mipmap.find_fatie_fasong
    }

    override fun setTitle(): String {
        return getString(com.evratix.common.R.string.create_post)
    }

    companion object {
        /**
         * Intent keys read in init: "data" holds a forwarded PostsBean and "report" holds a
         * ShareReportBean.
         */
        val EXTRA_DATA = "data"
        val EXTRA_REPORT = "report"
    }
}
