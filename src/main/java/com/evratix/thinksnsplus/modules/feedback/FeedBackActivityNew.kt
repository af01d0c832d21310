/*
 * Collects one feedback submission: a type picked from a popup (stored as 1, 2 or 3), a required
 * text, an optional contact and up to five photos. The selected photos live in the view model's
 * media list, and the adapter is handed that same list, so the picker callback appends to it,
 * refreshes the whole adapter and updates the "n/5" counter. The adapter listeners are set in
 * setObserver through a nullable reference, so they only take effect once init has created the
 * adapter. Submit is checked here first and then passed to the view model, whose success event
 * opens the history screen and closes this one.
 */
package com.evratix.thinksnsplus.modules.feedback

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.model.GlideUrl
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.KeyboardUtils
import com.bramerel.picker.MediaData
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.impl.photoselector.ImageBean
import com.evratix.baseproject.utils.picturelib.FullyGridLayoutManager
import com.evratix.baseproject.widget.dialog.PhotoPickerDialog
import com.evratix.baseproject.widget.popwindow.ActionPopupWindow
import com.evratix.common.config.ApplicationConfig
import com.evratix.common.utils.SkinUtils
import com.evratix.thinksnsplus.modules.feedback.adapter.ImageAdapter
import com.evratix.thinksnsplus.modules.gallery.preview.ImagePreviewActivity
import java.io.Serializable
import kotlinx.coroutines.delay
import media.picker.MediaPickerCallback

/**
 * The layout and the ids of the type selector and the submit button are passed to the base class,
 * and these two ids are the cases handled in onClick.
 */
class FeedBackActivityNew : BaseToolBarActivity<FeedBackViewModel>(R.layout.activity_feed_back_new, intArrayOf(R.id.tv_select_type, R.id.tv_submit)) {

    /**
     * Built on first use and kept, so later taps only show the same popup again.
     */
    private var typePopup: ActionPopupWindow? = null
    private var imageAdapter: ImageAdapter? = null
    private lateinit var mRvPhotoList: RecyclerView
    private lateinit var mTvPhotoCount: TextView
    private lateinit var mTvSelectType: TextView
    private lateinit var mEtInput: EditText
    private lateinit var mEtContact: EditText
    private lateinit var mTvCount: TextView

    /**
     * Popup items 2, 3 and 4 map to feedback types 1, 2 and 3, and each one hides the popup after
     * setting its type; the bottom cancel item only hides it.
     */
    private fun togglePopup() {
        if (typePopup == null) {
            typePopup = ActionPopupWindow.builder()
                .desStr(ApplicationConfig.context.getString(com.evratix.common.R.string.feed_back_type_tip))
                .itemDesColor(com.evratix.common.utils.SkinUtils.getColor(com.us.thinkdiag.plus.R.color.black))
                .item2Str(getString(com.evratix.common.R.string.feed_back_type_suggest))
                .item2ClickListener { setFeedbackType(1); typePopup?.hide() }
                .item3Str(getString(com.evratix.common.R.string.feed_back_type_func))
                .item3ClickListener { setFeedbackType(2); typePopup?.hide() }
                .item4Str(getString(com.evratix.common.R.string.feed_back_type_other))
                .item4ClickListener { setFeedbackType(3); typePopup?.hide() }
                .bottomStr(getString(com.us.thinkdiag.plus.R.string.cancel))
                .bottomColor(com.evratix.common.utils.SkinUtils.getColor(com.us.thinkdiag.plus.R.color.themeColor))
                .bottomClickListener { typePopup?.hide() }
                .isOutsideTouch(true)
                .isFocus(true)
                .with(this)
                .build()
        }
        typePopup?.show()
    }

    /**
     * maxCount is the number of free slots, but the callback also checks the cap for each file.
     * For example, with 3 selected, remain is 2; if the picker returns 4 files, the first 2 are
     * added, the list reaches 5 and the rest are skipped.
     */
    private fun openPhotoPicker(maxCount: Int) {
        val photoPicker = PhotoPickerDialog(this)
        photoPicker.setIsCrop(true)
        photoPicker.setMaxItems(maxCount)
        photoPicker.setCallback(object : MediaPickerCallback {
            override fun onMediaResult(mediaFiles: List<MediaData>) {
                // An empty result leaves the list, the adapter and the counter unchanged.
                if (mediaFiles.isNotEmpty()) {
                    var i = 0
                    var count = mediaFiles.size
                    while (i < count) {
                        if (mViewModel.getSelectedMedia().size < MAX_PHOTO_COUNT) {
                            val localMedia = LocalMedia()
                            // Both compressPath and path get the same file path, so code that
                            // reads either field finds the file.
                            localMedia.compressPath = mediaFiles[i].filePath
                            localMedia.path = mediaFiles[i].filePath
                            mViewModel.getSelectedMedia().add(localMedia)
                        }
                        i++
                    }
                    // The adapter gets the view model's list again and is fully redrawn, because
                    // items were appended in place.
                    imageAdapter?.list = mViewModel.getSelectedMedia()
                    imageAdapter?.notifyDataSetChanged()
                    refreshPhotoCount(mViewModel.getSelectedMedia().size)
                }
            }
        })
        // Touching outside does not dismiss the picker.
        XPopup.Builder(this)
            .dismissOnTouchOutside(false)
            .navigationBarColor(resources.getColor(com.evtavo.minozo.R.color.white))
            .asCustom(photoPicker)
            .show()
    }

    /**
     * The type is stored in the view model, where submit validation reads it; a value other than 1
     * to 3 would be stored but would leave the label unchanged.
     */
    private fun setFeedbackType(type: Int) {
        mViewModel.setFeedbackType(type)
        when (type) {
            1 -> mTvSelectType.text = getString(com.evratix.common.R.string.feed_back_type_suggest)
            2 -> mTvSelectType.text = getString(com.evratix.common.R.string.feed_back_type_func)
            3 -> mTvSelectType.text = getString(com.evratix.common.R.string.feed_back_type_other)
        }
    }

    /**
     * With three photos this shows "3/5".
     */
    private fun refreshPhotoCount(count: Int) {
        mTvPhotoCount.text = "$count/$MAX_PHOTO_COUNT"
    }

    fun fetchSelectedMedia() {
        mViewModel.getSelectedMedia()
    }

    override fun getScreenName(): String {
        return "帮助反馈页面"
    }

    /**
     * Each view is non-null asserted, so the layout must contain all of these ids or this throws.
     * The type heading gets a leading "*" to mark it as required.
     */
    override fun inflateId() {
        super.inflateId()
        mRvPhotoList = findViewById<RecyclerView>(R.id.rv_photo)!!
        mTvPhotoCount = findViewById<TextView>(R.id.tv_photo_count)!!
        mTvSelectType = findViewById<TextView>(R.id.tv_select_type)!!
        mEtInput = findViewById<EditText>(R.id.et_input)!!
        mEtContact = findViewById<EditText>(R.id.et_contact)!!
        mTvCount = findViewById<TextView>(R.id.tv_count)!!
        findViewById<TextView>(R.id.tv_feedback_type)!!.text = "*" + getString(com.evratix.common.R.string.feed_back_type)
    }

    override fun init() {
        // Four photos per row, and the decoration also uses 4 columns so the spacing matches the
        // grid.
        val gridLayoutManager = FullyGridLayoutManager(this, 4, RecyclerView.VERTICAL, false)
        mRvPhotoList.layoutManager = gridLayoutManager
        mRvPhotoList.addItemDecoration(GridSpacingItemDecoration(4, 0, true))
        imageAdapter = ImageAdapter(this)
        imageAdapter?.list = mViewModel.getSelectedMedia()
        mRvPhotoList.adapter = imageAdapter
        // The counter starts from the current list size, which may already be non-zero if the view
        // model kept earlier picks.
        refreshPhotoCount(mViewModel.getSelectedMedia().size)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_select_type -> {
                // The keyboard is hidden first so the type popup is not opened over it.
                KeyboardUtils.hideSoftInput(mEtInput)
                togglePopup()
            }
            R.id.tv_submit -> {
                val content = mEtInput.text.toString().trim()
                val contact = mEtContact.text.toString().trim()
                // The type is checked before the text, so with no type and an empty text only the
                // type message appears.
                if (mViewModel.getFeedbackType() == null) {
                    mViewModel.showErrorTips(getString(com.evratix.common.R.string.please_choose) + " " + getString(com.evratix.common.R.string.feed_back_type))
                    return
                }
                if (content.isNotEmpty()) {
                    mViewModel.submitFeedback(content, contact)
                } else {
                    // The input prompt string is reused as the error message with its "*" removed.
                    mViewModel.showErrorTips(getString(com.evratix.common.R.string.feed_back_input).replace("*", ""))
                }
            }
        }
    }

    override fun setObserver() {
        super.setObserver()
        mEtInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Shows the current length against 800, for example "120/800", after every edit.
                mTvCount.text = "${s.toString().length}/800"
            }
        })
        // The position is an index into the view model list, which openImagePreview uses in the
        // same order.
        imageAdapter?.itemClickListener = { view, position ->
            openImagePreview(position)
        }
        imageAdapter?.actionListener = (object : ImageAdapter.OnActionListener {
            override fun onAddClick() {
                // Once 5 photos are selected, remain is 0 and the picker is not opened at all.
                val remain = MAX_PHOTO_COUNT - mViewModel.getSelectedMedia().size
                if (remain <= 0) return
                openPhotoPicker(remain)
            }

            // The adapter removes the item itself and reports the new size, which only the counter
            // needs.
            override fun onDeleteClick(count: Int) {
                refreshPhotoCount(count)
            }
        })
        // Only a true value triggers navigation, and a false one does nothing here.
        mViewModel.getSubmitSuccess().observe(this) { success ->
            if (success) {
                // Open the feedback history shortly after a successful submission
                lifecycleScope.launchWhenStarted {
                    // launchWhenStarted holds the block until the activity is started; after a 500
                    // ms pause the history screen opens, and finish removes this form from the
                    // back stack.
                    delay(500L)
                    startActivity(Intent(this@FeedBackActivityNew, FeedbackHistoryActivity::class.java))
                    finish()
                }
            }
        }
    }

    override fun needCenterLoadingDialog(): Boolean {
        return true
    }

    override fun setRightRes(): Int {
        return com.us.thinkdiag.plus.R.mipmap.ic_member_list
    }

    /**
     * The toolbar's right icon opens the history screen without finishing this one, so Back
     * returns to the form.
     */
    override fun setRightClick(): View.OnClickListener? {
        return View.OnClickListener { 
            startActivity(Intent(this, FeedbackHistoryActivity::class.java))
        }
    }

    override fun setTitle(): String {
        return getString(com.evratix.common.R.string.feed_back)
    }

    /**
     * All selected images are sent, not just the tapped one, and the tapped index goes under
     * CURRENT_ITEM to pick the image shown first.
     */
    private fun openImagePreview(position: Int) {
        val selectedMedia = mViewModel.getSelectedMedia()
        val imageBeans = ArrayList<ImageBean>()
        if (selectedMedia.isNotEmpty()) {
            var i = 0
            val count = selectedMedia.size
            while (i < count) {
                val localMedia = selectedMedia[i]
                // The view model decides which path of each media item is used, and that string
                // serves as both the cache URL and the image URL.
                val imgUrl = mViewModel.resolveMediaPath(localMedia)
                val imageBean = ImageBean()
                imageBean.setListCacheUrl(GlideUrl(imgUrl))
                imageBean.setImgUrl(imgUrl)
                imageBeans.add(imageBean)
                i++
            }
        }
        val intent = Intent(this, ImagePreviewActivity::class.java)
        val bundle = Bundle()
        // The ArrayList is stored as Serializable under IMAGE_INFO, the key the preview screen is
        // given for the image list.
        bundle.putSerializable("IMAGE_INFO", imageBeans as Serializable)
        bundle.putInt("CURRENT_ITEM", position)
        intent.putExtras(bundle)
        startActivity(intent)
    }

    companion object {
        /**
         * This one cap limits picker additions, the free slot count in onAddClick and the
         * counter's denominator.
         */
        const val MAX_PHOTO_COUNT = 5
    }
}
