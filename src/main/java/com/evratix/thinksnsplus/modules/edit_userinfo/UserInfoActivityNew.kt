package com.evratix.thinksnsplus.modules.edit_userinfo

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.thinksnsplus.data.beans.UserInfoBean
import com.evratix.thinksnsplus.modules.EditProfileActivity
import com.evratix.thinksnsplus.modules.EditUserNameActivity
import com.us.evtavo.R

/**
 * The current user's profile, opened from the Me tab and the personal page. It shows the cached
 * user (avatar, name, sex, intro); the name row opens EditUserNameActivity and the intro row
 * EditProfileActivity. Both write the changed user back to the cache, so the page reloads it
 * whenever it comes back to the front.
 */
class UserInfoActivityNew : BaseToolBarActivity<UserInfoViewModel>(
    R.layout.activity_user_info_new,
    intArrayOf(R.id.ll_user_name_container, R.id.ll_intro_container)
) {

    lateinit var headIcon: ImageView
    lateinit var userNameText: TextView
    lateinit var sexText: TextView
    lateinit var introText: TextView

    override fun inflateId() {
        super.inflateId()
        headIcon = findViewById(R.id.iv_head_icon)
        userNameText = findViewById(R.id.tv_user_name)
        sexText = findViewById(R.id.tv_sex)
        introText = findViewById(R.id.tv_user_intro)
    }

    override fun init() {}

    override fun onResume() {
        super.onResume()
        mViewModel.loadCachedUserInfo()
    }

    override fun setTitle(): String {
        return getString(com.evratix.common.R.string.profile_edit)
    }

    override fun getScreenName(): String {
        return "个人资料"
    }

    override fun setObserver() {
        super.setObserver()
        mViewModel.userInfoLiveData.observe(this) { showUser(it) }
    }

    private fun showUser(user: UserInfoBean?) {
        if (user == null) return
        userNameText.text = user.name
        sexText.text = user.getSexString()
        introText.text = user.intro
        val avatar = user.avatar?.url
        if (!avatar.isNullOrEmpty()) {
            Glide.with(this).load(avatar).into(headIcon)
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.ll_user_name_container -> startActivity(Intent(this, EditUserNameActivity::class.java))
            R.id.ll_intro_container -> startActivity(Intent(this, EditProfileActivity::class.java))
        }
    }
}
