package com.evtavo.minozo

import com.evtavo.minozo.model.viewmodel.MainViewModel
import com.evtavo.minozo.ui.activity.BaseIMActivity
import com.evtavo.minozo.ui.fragment.ConversationListFragment

/**
 * The chat demo's main screen, opened by its splash and login screens once a user is logged in:
 * the list of conversations.
 */
class MainActivity : BaseIMActivity<MainViewModel>() {

    override fun getLayoutId(): Int = R.layout.activity_im_main

    override fun initView() {
        if (supportFragmentManager.findFragmentById(R.id.fl_container) == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fl_container, ConversationListFragment())
                .commit()
        }
    }
}
