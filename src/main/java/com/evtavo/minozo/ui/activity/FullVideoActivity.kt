/*
 * Full-screen video screen that is opened through start, which puts a video URL and a local path
 * into the launch intent under the keys videoUrl and localPath. Its view setup and lifecycle
 * overrides here only defer to the base class.
 */
package com.evtavo.minozo.ui.activity

import android.content.Context
import android.content.Intent
import android.widget.ImageView
import com.evtavo.minozo.R
import com.evtavo.minozo.model.viewmodel.MainViewModel
import minozo.dialog.SaveLocalDialog

class FullVideoActivity : BaseIMActivity<MainViewModel>() {

    companion object{
        /**
         * The extra keys set here must match the ones the screen reads back from its intent.
         */
        fun start(context: Context,videoUrl: String,localPath: String){
              val intent: Intent =Intent(context,FullVideoActivity::class.java)
            intent.putExtra("videoUrl", videoUrl)
            intent.putExtra("localPath", localPath)
            context.startActivity(intent)
        }
    }
    private var player: SaveLocalDialog? = null
    private lateinit var coverImage: ImageView
    private lateinit var videoUrl: String
    private lateinit var localPath: String

    override fun getLayoutId(): Int = R.layout.activity_full_video


    override fun initView() {
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }
}
