/*
 * Shows a question or help detail page in a web view, and for the "faq" detail type it adds like
 * and unlike icons. onCreate reads the fragment arguments and builds targetUrl, either from the
 * help base URL in preferences or from a given url with device and account parameters, and
 * onViewCreated loads it with any extra headers. initView binds the icons, asks the view model for
 * the question detail and observes the result to restore the saved reaction when canLike is set. A
 * tap toggles like and unlike in the view model so that at most one stays set, redraws both icons
 * and sends feedback.
 */
package com.evratix.thinksnsplus.modules.home.message.notifacationlist

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.Observer
import com.evratix.baseproject.base.TSWebFragment
import com.evratix.baseproject.utils.LanguageUtils
import com.evratix.common.R
import com.evratix.common.config.ApplicationConfig
import com.evratix.thinksnsplus.base.AppApplication
import com.evratix.thinksnsplus.data.beans.question.QuestionDetail
import prefs.PreferenceHelper
import java.util.Locale

/**
 * Description: 问题详情
 */
class QuestionDetailFragment : TSWebFragment() {


    /**
     * 详情文章Id
     */
    private var questionId = 0

    /**
     * 是否可以点赞
     */
    var canLike = false

    /**
     * Extra HTTP headers for the page load, taken from the "web_headers" argument. The value is
     * null when that argument is absent or is not a HashMap.
     */
    var webHeaders: HashMap<String, String>? = null

    /**
     * 帖子类型
     */
    protected var detailType = "help"

    /**
     * Both icons are assigned in initView, and using them before that throws because they are
     * lateinit.
     */
    private lateinit var likeIcon: ImageView
    private lateinit var unlikeIcon: ImageView

    /**
     * 来源 默认app
     */
    protected var from: String = "app"

    /**
     * The default is the bare preference value, and onCreate replaces it whenever arguments are
     * present.
     */
    private var targetUrl: String = PreferenceHelper.getInstance(context).getString("DIAG_HELP_URL", "")


    /**
     * Slides the unlike icon in from an offset equal to its measured height while it fades in. The
     * set's 500 ms duration applies to both animators and replaces the fade's own 100 ms.
     */
    fun showUnlikeAnimation(id: Int) {
        // The work is posted to the view's message queue, so measuredHeight is read later rather
        // than during this call.
        unlikeIcon.post {
            val like = ObjectAnimator.ofFloat(unlikeIcon, "translationX", unlikeIcon.measuredHeight.toFloat(), 0f)
            val show = ObjectAnimator.ofFloat(unlikeIcon, "alpha", 0f, 1f)
            show.duration = 100
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(like, show)
            animatorSet.addListener(like2Listener(id))
            animatorSet.duration = 500
            animatorSet.start()
        }

    }


    /**
     * The reverse of showUnlikeAnimation: the icon slides out and fades to 0, then
     * dislike2Listener hides it and sends feedback with id.
     */
    fun hideUnlikeAnimation(id: Int) {

        unlikeIcon.post {

            val like = ObjectAnimator.ofFloat(unlikeIcon, "translationX", 0f, unlikeIcon.measuredHeight.toFloat())
            val show = ObjectAnimator.ofFloat(unlikeIcon, "alpha", 1f, 0F)
            show.duration = 100
            val animatorSet = AnimatorSet()
            animatorSet.playTogether(like, show)
            animatorSet.addListener(dislike2Listener(id))
            animatorSet.duration = 500
            animatorSet.start()
        }

    }

    /**
     * A plain instance created on first use, in initView. It lives only as long as this fragment
     * object.
     */
    private val viewModel: NotificationViewModel by lazy {
        NotificationViewModel()
    }

    override fun getBodyLayoutId(): Int {
        return com.us.evtavo.R.layout.fragment_detail_layout
    }

    override fun initView(rootView: View?) {
        super.initView(rootView)
        // The !! makes initView fail at once if the layout lacks either icon.
        likeIcon = rootView?.findViewById<ImageView>(com.us.evtavo.R.id.iv_like)!!
        unlikeIcon = rootView?.findViewById<ImageView>(com.us.evtavo.R.id.iv_unlike)!!
        // The icons are shown only for "faq" details, while canLike separately decides whether the
        // server's reaction state is applied.
        if (detailType != "faq") {
            likeIcon.visibility = View.GONE
            unlikeIcon.visibility = View.GONE
        }
        // The request is sent before bindListeners attaches the observer. The observer still gets
        // the latest value once it becomes active, because LiveData delivers its current value to
        // new observers.
        viewModel.loadQuestionDetail(questionId)
        bindListeners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments every field keeps its default, questionId stays 0 and targetUrl stays
        // the bare preference value.
        arguments?.let {
            questionId = it.getInt("id")
            from = it.getString("from", "app")
            canLike = it.getBoolean("canLike", false)
            detailType = it.getString("detailType", "help")
            val url = it.getString("url", "")
            // With as?, a value that is not a HashMap gives null instead of throwing.
            webHeaders = it.getSerializable("web_headers") as? HashMap<String, String>

            // Without a url argument, the help base URL gets id, detail type, language, auth token
            // and source as query parameters. For example, id 12 with the default type starts with
            // "?id=12&dteailtype=help".
            if (url.isNullOrEmpty()) {
                targetUrl = PreferenceHelper.getInstance(context).getString("DIAG_HELP_URL", "") +
                        "?id=$questionId&dteailtype=$detailType&lang=${LanguageUtils.getLanguage()}&token=${AppApplication.getAuthToken()}&logintype=androidapp&from=$from&device=diag"
            } else {
                // With a url, the serial number is sent as both serialNo and sn, and the country
                // name and email are URI-encoded. This branch uses getToken rather than
                // getAuthToken.
                val serialNumber = PreferenceHelper.getInstance(getContext()).getValue("serialNo")
                targetUrl = url + "?serialNo=" + serialNumber + "&sn=" + serialNumber + "&lang=" + Uri.encode(Locale.getDefault().displayCountry) +
                        "&lan=" + LanguageUtils.getLanguage() + "&token=" + AppApplication.getToken() +
                        "&cc=" + AppApplication.getCc() + "&channel=ThinkDiag&email=" + Uri.encode(AppApplication.getEmail()) +
                        "&appid=" + ApplicationConfig.appId
            }
        }
    }

    override fun onWebImageClick(imageUrl: String?, imageUrls: MutableList<String>?) {

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The page is loaded once the view exists, using the URL and headers built in onCreate.
        loadUrl(targetUrl, webHeaders)
    }

    override fun onWebImageLongClick(imageUrl: String?) {

    }

    inner class like2Listener(val id: Int) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
            TODO("Not yet implemented")
        }

        /**
         * Re-enables the buttons that were disabled at the start and sends id as feedback.
         */
        override fun onAnimationEnd(animation: Animator) {
            setButtonsEnabled(true)
            viewModel.sendFeedback(id, questionId)

        }

        override fun onAnimationCancel(animation: Animator) {
            TODO("Not yet implemented")
        }

        override fun onAnimationStart(animation: Animator) {
            setButtonsEnabled(false)
            // The icon is made visible at the start, so the fade-in can be seen even after a hide
            // has left it INVISIBLE.
            unlikeIcon.visibility = View.VISIBLE

        }

    }

    inner class dislike2Listener(val id: Int) : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {
            setButtonsEnabled(true)
            // INVISIBLE keeps the icon's space in the layout after it slides out.
            unlikeIcon.visibility = View.INVISIBLE
            viewModel.sendFeedback(id, questionId)
        }

        override fun onAnimationCancel(animation: Animator) {

        }

        override fun onAnimationStart(animation: Animator) {
            setButtonsEnabled(false)
        }

    }



    /**
     * likeType 1 toggles like and any other value toggles unlike, and the other flag is always
     * cleared. For example, with liked true, tapping unlike (2) sets unliked true and liked false,
     * and both icons are redrawn.
     */
    fun toggleReaction(likeType: Int) {
        if (likeType == 1) {
            viewModel.setLiked(!viewModel.isLiked())
            viewModel.setUnliked(false)
            likeIcon.setImageResource(if (viewModel.isLiked()) R.mipmap.ic_like_press else R.mipmap.ic_like_normal)
            unlikeIcon.setImageResource(if (viewModel.isUnliked()) R.mipmap.ic_unlick_press else R.mipmap.ic_unlike_normal)
        } else {
            viewModel.setUnliked(!viewModel.isUnliked())
            viewModel.setLiked(false)
            likeIcon.setImageResource(if (viewModel.isLiked()) R.mipmap.ic_like_press else R.mipmap.ic_like_normal)
            unlikeIcon.setImageResource(if (viewModel.isUnliked()) R.mipmap.ic_unlick_press else R.mipmap.ic_unlike_normal)
        }


        // The feedback carries only the tapped type, not whether the reaction was turned on or
        // off.
        submitFeedback(likeType)
    }

    fun submitFeedback(likeType: Int) {
        viewModel.sendFeedback(likeType, questionId)
    }

    /**
     * Disabled views get no clicks, so the buttons are off while an animation runs.
     */
    private fun setButtonsEnabled(enabled: Boolean) {
        likeIcon.isEnabled = enabled
        unlikeIcon.isEnabled = enabled
    }

    private fun bindListeners() {
        // The observer is tied to viewLifecycleOwner, so it stops when the view is destroyed.
        // Server state is applied only when canLike is set, and otherwise the icons keep their
        // layout images.
        viewModel.getQuestionDetailData().observe(viewLifecycleOwner, Observer<QuestionDetail> { questionConfig ->
            if (canLike) {
                viewModel.setLiked(questionConfig.like)
                viewModel.setUnliked(questionConfig.unlike)
                val likeRes = if (questionConfig.like) R.mipmap.ic_like_press else R.mipmap.ic_like_normal
                val unlikeRes = if (questionConfig.unlike) R.mipmap.ic_unlick_press else R.mipmap.ic_unlike_normal
                likeIcon.setImageResource(likeRes)
                unlikeIcon.setImageResource(unlikeRes)
                if (!viewModel.isLiked()) {
                    viewModel.isUnliked()
                }
            }

        })

        // Both icons go through toggleReaction and differ only in the type they pass.
        likeIcon.setOnClickListener { toggleReaction(1) }
        unlikeIcon.setOnClickListener { toggleReaction(2) }
    }


    companion object {
        /**
         * A null bundle leaves the arguments unset, so onCreate keeps every default.
         */
        fun newInstance(bundle: Bundle?): QuestionDetailFragment {
            val instance = QuestionDetailFragment()
            if (bundle != null) {
                instance.arguments = bundle
            }
            return instance
        }
    }
}
