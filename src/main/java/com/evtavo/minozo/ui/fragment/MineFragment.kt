/*
 * Shows the user's profile screen, with name, uid and avatar views and a login text view. It binds
 * the views when the view is created and calls refreshUserInfo each time the fragment resumes.
 */
package com.evtavo.minozo.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.evtavo.minozo.R
import com.evtavo.minozo.model.viewmodel.MineViewModel

class MineFragment : MinoZoBaseFragment<MineViewModel>() {
    private lateinit var tvName: TextView
    private lateinit var tvUid: TextView
    private lateinit var ivAvatar: ImageView
    private lateinit var tvLogin: TextView
    override fun getLayoutResId() = R.layout.fragment_mine_layout


    override fun initViewState() {
    }

    override fun initData() {
    }

    /**
     * The lateinit fields throw if they are read before this runs, and the base fragment calls it
     * from onViewCreated.
     */
    override fun initViews(view: View, savedInstanceState: Bundle?) {
        tvName = view.findViewById(R.id.tv_name)
        tvUid = view.findViewById(R.id.tv_uid)
        ivAvatar = view.findViewById(R.id.iv_avatar)
        tvLogin = view.findViewById(R.id.tv_login)
    }

    override fun setListeners() {

    }

    private fun refreshUserInfo() {

    }

    /**
     * The run block returns Unit, so this matches onResume's signature. Calling super first keeps
     * the fragment lifecycle in order before the refresh.
     */
    override fun onResume() = run {
        super.onResume()
        refreshUserInfo()
    }
}
