/*
 * Shows a report form for the reason passed in the "text" extra, where the user picks up to three
 * images and types a description before submitting through ReportViewModel. The chosen media live
 * in mViewModel.selectedMedia, which the picker is seeded from, the grid adapter displays and the
 * preview screen reads. The submit button is enabled only when the description is non-empty and
 * media are selected. That state is updated by the text watcher, the picker result and deletes.
 * onClick sends the intent's type and id with the reason and description. A true submitResult
 * shows a success message and closes the screen after 1.5 seconds with RESULT_OK.
 */
package com.evratix.thinksnsplus.community

import com.jakewharton.rxbinding4.widget.textChanges

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.model.GlideUrl
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.ScreenUtils
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.impl.photoselector.ImageBean
import com.evratix.baseproject.utils.picturelib.FullyGridLayoutManager
import com.evratix.baseproject.utils.picturelib.GlideEngine
import com.evratix.thinksnsplus.community.adapter.ReportImageAdapter
import com.evratix.thinksnsplus.modules.gallery.preview.ImagePreviewActivity
import app.common.util.FileSizeUtils
import java.io.File
import java.io.Serializable

class ReportActivity : BaseToolBarActivity<ReportViewModel>(R.layout.activity_report_new, intArrayOf(R.id.bt_submission)) {
    private lateinit var rvPhotoList:RecyclerView
    private lateinit var tvReason:TextView
    private lateinit var etDescription:EditText
    private lateinit var btSubmission:TextView
    var reasonText:String = ""
    var imageAdapter:ReportImageAdapter? = null

    override fun init() {
        // The "text" extra is required; the !! throws if it is missing.
        reasonText = intent.getStringExtra("text")!!
        tvReason.text = reasonText
        // Three columns with 8 dp spacing, converted to pixels for the decoration.
        val manager = FullyGridLayoutManager(this, 3, RecyclerView.VERTICAL, false)
        rvPhotoList.layoutManager = manager
        rvPhotoList.addItemDecoration(
            GridSpacingItemDecoration(
                3, ScreenUtils.dip2px(this, 8f),
                true
            )
        )
        imageAdapter = ReportImageAdapter(this,1)
        rvPhotoList.adapter = imageAdapter
        // textChanges emits the current text on subscription, so the button state is set at start
        // as well as on each edit; bindToLifecycle ends the subscription with the activity.
        etDescription.textChanges()
            .compose(bindToLifecycle())
            .subscribe {
                // For example, the text "spam" with no media gives false, and the same text with
                // one picked image gives true.
                btSubmission.isEnabled = !TextUtils.isEmpty(it.toString()) && mViewModel.selectedMedia.size > 0
            }
    }

    /**
     * These lateinit fields are read by init, setObserver and onClick; reading one before it is
     * assigned here throws.
     */
    override fun inflateId() {
        super.inflateId()
        rvPhotoList = findViewById(R.id.rv_photo)
        tvReason = findViewById(R.id.tv_reason)
        etDescription = findViewById(R.id.et_description)
        btSubmission = findViewById(R.id.bt_submission)
    }

    override fun setObserver() {
        super.setObserver()
        imageAdapter?.itemClickListener = { view, position ->
            openImagePreview(this,view,position)
        }
        // Only a true result is handled; false leaves the screen open.
        mViewModel.submitResult.observe(this) { success ->
            if (success) {
                showSnackSuccessMessage(getString(com.us.thinkdiag.plus.R.string.success))
                // 延迟关闭
                lifecycleScope.launchWhenStarted {
                    kotlinx.coroutines.delay(1500)
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
        imageAdapter?.onActionListener = (object :ReportImageAdapter.OnActionListener{
            override fun onAddClick() {
                // The current selection is passed in so the picker opens with it checked; the
                // result arrives in onActivityResult under CHOOSE_REQUEST.
                PictureSelector.create(this@ReportActivity)
                    .openGallery(PictureMimeType.ofImage())
                    .loadImageEngine(GlideEngine.createGlideEngine())
                    .selectionMode(PictureConfig.MULTIPLE).maxSelectNum(3)
                    .isSingleDirectReturn(false)
                    .previewImage(true)
                    .previewVideo(false)
                    .isCamera(true)
                    .isZoomAnim(true)
                    .selectionMedia(mViewModel.selectedMedia)
                    .compress(true)
                    .enableCrop(false)
                    .minimumCompressSize(100)
                    .synOrAsy(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST)
            }
            override fun onDeleteClick(position: Int) {
                // Only a delete at position 0 disables submission; deletes at other positions
                // leave the button as it is.
                if(position == 0){
                    btSubmission.isEnabled = false
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // The picker returns the whole selection, so it replaces the old list instead of
            // adding to it.
            val mSelectList = PictureSelector.obtainMultipleResult(data)!!
            // If any picked item fails the check, the whole result is rejected and the previous
            // selection stays in place.
            if(!isMediaWithinLimit(mSelectList)){
                showSnackErrorMessage(getString(com.us.thinkdiag.plus.R.string.send_file_limit))
                return
            }
            mViewModel.selectedMedia = mSelectList
            if(!etDescription.text.toString().isNullOrEmpty())btSubmission.isEnabled = true
            // The adapter is given the view model's list, so the grid and the preview show the
            // same media.
            imageAdapter?.list = mViewModel.selectedMedia as MutableList<LocalMedia>
            imageAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Every item is checked; false for an empty list, or if any item has a missing path or file,
     * or a file over 50 MB.
     */
    fun isMediaWithinLimit(localMedias:List<LocalMedia>):Boolean{
        if(localMedias.isNullOrEmpty())return false
        for (localMedia in localMedias) {
        val mimeType = localMedia.mimeType
        // 视频文件使用 androidQToPath
        val variantLength = if(mimeType.contains("video")){
            2
        }else{
            0
        }
        var path:String? = mViewModel.resolvePath(localMedia)
        if(variantLength != 0){
            path = localMedia!!.androidQToPath
        }
        if(path == null)return false
        val file = File(path)
        // For example, a 60 MB image fails here and rejects the whole selection.
        if (TextUtils.isEmpty(path) || !file.exists() || FileSizeUtils.isLargerThan(path, "MB", 50)) return false
        }
        return true
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // A missing id or type is sent as 0.
        val id = intent.getIntExtra("id", 0)
        val type = intent.getIntExtra("type", 0)
        val string = tvReason.text.toString()
        val msg = etDescription.text.toString()
        showCenterLoading("", false)
        mViewModel.submitReport(type, id, string, msg)
    }

    override fun setTitle(): String {
        return getString(com.us.thinkdiag.plus.R.string.report)
    }

    override fun getScreenName(): String {
        return "举报页面"
    }

    override fun needCenterLoadingDialog(): Boolean {
        return true
    }

    /**
     * Returns an empty list for null input; each resolved path serves both as the Glide cache key
     * and as imgUrl.
     */
    fun buildImageBeans(localMedias:List<LocalMedia>?):List<ImageBean>{
        var list:MutableList<ImageBean> = mutableListOf()
        localMedias?.let {
            for (i in it.indices) {
                val localMedia = localMedias.get(i)
                var path: String? = mViewModel.resolvePath(localMedia)
                val bean = ImageBean()
                bean.setListCacheUrl(GlideUrl(path))
                bean.imgUrl = path
                list.add(bean)

            }
        }
        return list
    }

    companion object{
        /**
         * Builds beans from the current selection and opens the preview at the tapped position.
         */
        fun openImagePreview(activity: ReportActivity,view: View,position:Int){
            var imageList  = activity.buildImageBeans(activity.mViewModel.selectedMedia)
            val imagePreview = Intent()
            imagePreview.setClass(activity, ImagePreviewActivity::class.java)

            val bundle = Bundle()
            // mutableListOf produces an ArrayList, which implements Serializable, so the cast
            // holds for the list itself.
            bundle.putSerializable("IMAGE_INFO", imageList as Serializable)
            bundle.putInt("CURRENT_ITEM", position)
            imagePreview.putExtras(bundle)
            activity.startActivity(imagePreview)
        }
    }

}
