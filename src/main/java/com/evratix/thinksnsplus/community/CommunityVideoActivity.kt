/*
 * Plays the first file of a community post, passed in the intent, in a CydatraVideoView and shows
 * a thumbnail over it. If the JZ player manager's current player is a different view already
 * playing the same URL, the shared texture view is detached from that player. This view then takes
 * that player's state and becomes the first-floor player, so playback carries over. Otherwise the
 * view is simply set up with the URL. The thumbnail comes from the post cover, or else from the
 * second file. When the activity pauses, every video is released.
 */
package com.evratix.thinksnsplus.community

import android.text.TextUtils
import android.view.ViewGroup
import android.widget.ImageView
import cn.jzvd.JZVideoPlayer
import com.bumptech.glide.Glide
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.thinksnsplus.data.beans.community.PostFileBean
import com.evratix.thinksnsplus.data.beans.community.PostsBean
import com.evratix.thinksnsplus.modules.shortvideo.helper.CydatraVideoView
import cn.jzvd.JZMediaManager
import cn.jzvd.JZVideoPlayerManager

class CommunityVideoActivity : BaseToolBarActivity<BaseViewModel>(R.layout.activity_video_view) {
    override fun getScreenName(): String {
        return "社区视频播放页面"
    }

    override fun setTitle(): String {
        return getString(com.fenrerix.video.R.string.video)
    }

    lateinit var view: CydatraVideoView
    override fun init() {
        // The intent must carry a PostsBean under CreatePostActivity.EXTRA_DATA; the cast throws
        // if the extra is missing or of another type.
        var bean = intent.getSerializableExtra(CreatePostActivity.EXTRA_DATA) as PostsBean
        view = findViewById<CydatraVideoView>(R.id.videoplayer)!!
        var list = bean.post_file

        // A null or empty file list skips setup entirely, leaving the player and thumbnail
        // untouched.
        if (list != null && list.size > 0) {
            var videoUrl = (list[0] as PostFileBean).url
            view.setUp(videoUrl, 1);

            if (JZVideoPlayerManager.getCurrentJzvd() != null && JZVideoPlayerManager.getFirstFloor() != view) {
                // The current player's first data source is treated as a map, and its
                // "URL_KEY_DEFAULT" entry is compared with this post's URL to decide whether
                // playback can be handed over.
                var url = JZVideoPlayerManager.getCurrentJzvd().dataSourceObjects[0]
                var urlLinked = url as LinkedHashMap<*, *>
                if (urlLinked != null && videoUrl == urlLinked["URL_KEY_DEFAULT"].toString()) {
                    // Another player is already playing this video: move its playback into this view
                    view.setUp(videoUrl, 1);
                    val playerManager = JZVideoPlayerManager.getCurrentJzvd()
                    val viewGroup: ViewGroup =
                        playerManager.textureViewContainer
                    // The shared texture view is taken out of the previous player's container
                    // before this view copies that player's state and claims the first floor.
                    viewGroup.removeView(JZMediaManager.textureView)
                    view.setState(playerManager.currentState)
                    try {
                        view.release()
                        JZVideoPlayerManager.setFirstFloor(view)
                        view.play()
                    } catch (e: Exception) {
                        view.setUp(videoUrl, 1);
                    }
                } else {
                    view.setUp(videoUrl, 1);
                }

            } else {
                view.setUp(videoUrl, 1);
            }
            view.updateViews();
            if (!TextUtils.isEmpty(bean.cover)) {
                Glide.with(this).load(bean.cover)
                    .placeholder(com.us.thinkdiag.plus.R.drawable.shape_default_image)
                    .error(com.us.thinkdiag.plus.R.drawable.shape_default_image).into(view.ivThumb)
            } else {
                // With no cover, a second file, when one exists, is used as the thumbnail and
                // shown CENTER_INSIDE so it is not cropped.
                if (list.size > 1) {
                    view.ivThumb.scaleType = ImageView.ScaleType.CENTER_INSIDE

                    Glide.with(this).load((list[1] as PostFileBean).url)
                        .placeholder(com.us.thinkdiag.plus.R.drawable.shape_default_image)
                        .error(com.us.thinkdiag.plus.R.drawable.shape_default_image).into(view.ivThumb)

                }
            }
            view.updateViews()
        }



    }

    override fun onPause() {
        super.onPause()
        // goOnPlayOnPause() runs only while the current view's state is 1 or 2; releaseAllVideos() runs on every pause.
        if (JZVideoPlayerManager.getFirstFloor() != null && (JZVideoPlayerManager.getFirstFloor().currentState == 1 || JZVideoPlayerManager.getFirstFloor().currentState == 2)) JZVideoPlayer.goOnPlayOnPause()
        JZVideoPlayer.releaseAllVideos()
    }


}
