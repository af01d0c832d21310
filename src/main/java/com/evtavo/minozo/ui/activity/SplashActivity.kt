/*
 * Plays a fade-in on the slogan and a slight zoom on the splash picture, then after the same delay
 * opens LoginActivity when the IM client has no current user or MainActivity otherwise, and
 * finishes itself. The animations and the wait share splashDelay, so navigation happens as the
 * animations end, and fillAfter keeps their last frame in place until then.
 */
package com.evtavo.minozo.ui.activity

import android.content.Intent
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.ImageView

import androidx.lifecycle.lifecycleScope

import com.evtavo.minozo.MainActivity
import com.evtavo.minozo.R
import com.evtavo.minozo.core.im.ThinkClient
import com.evtavo.minozo.model.viewmodel.MainViewModel

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Splash 界面
 */
class SplashActivity : BaseIMActivity<MainViewModel>() {
    /**
     * 3000 ms, used both as each animation's duration and as the coroutine delay before
     * navigating.
     */
    private val splashDelay = 3000L

    private val alphaAnimation: AlphaAnimation by lazy { createAlphaAnimation() }
    private val scaleAnimation: ScaleAnimation by lazy { createScaleAnimation() }
    private lateinit var ivSlogan: ImageView
    private lateinit var ivSplashPicture: ImageView

    private fun createAlphaAnimation(): AlphaAnimation {
        val animation = AlphaAnimation(0.5f, 1.0f)
        animation.duration = splashDelay
        animation.fillAfter = true
        return animation
    }

    private fun createScaleAnimation(): ScaleAnimation {
        // Grows from 1.0 to 1.05 in both axes around the view's centre (pivot 0.5 of its own
        // size), a 5% zoom.
        val animation = ScaleAnimation(
            1.0f, 1.05f,
            1.0f, 1.05f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        animation.duration = splashDelay
        animation.fillAfter = true
        return animation
    }

    private fun navigateToNextScreen() {
        // The user is checked only after the delay, at the moment of navigation.
        val user = ThinkClient.instanceLazy.currentUser
        if (user == null) {
            val intent = Intent(this, LoginActivity::class.java)
            startActivity(intent)
        } else {
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_splash

    fun initData() {
        ivSlogan.startAnimation(alphaAnimation)
        ivSplashPicture.startAnimation(scaleAnimation)

        // lifecycleScope cancels this coroutine when the activity is destroyed, so leaving within
        // the 3 s skips navigation.
        lifecycleScope.launch {
            delay(splashDelay)
            navigateToNextScreen()
            // Finishing removes the splash from the back stack, so back from the next screen does
            // not return here.
            finish()
        }
    }

    override fun initView() {
        ivSlogan = findViewById(R.id.ivSlogan)
        ivSplashPicture = findViewById(R.id.ivSplashPicture)
        // initData starts animations on these views, so it must run after they are bound.
        initData()
    }
}
