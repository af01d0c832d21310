/*
 * Settings screen for one conversation, whose search row opens SearchMessageActivity for the same
 * conversation. initView reads toId from the intent before it wires the click, so the id is set
 * when the row is tapped.
 */
package com.evtavo.minozo.ui.activity

import android.content.Intent
import android.widget.LinearLayout
import com.evtavo.minozo.R
import com.evtavo.minozo.model.viewmodel.MainViewModel

class IMSettingActivity : BaseIMActivity<MainViewModel>() {

    private lateinit var llSearch: LinearLayout
    private lateinit var extraLayout: LinearLayout
    private lateinit var toId: String

    override fun getLayoutId(): Int = R.layout.activity_imsetting

    override fun initView() {
        intent?.let {
            // A missing extra gives null, and Kotlin's toString on null yields the text "null"
            // rather than failing.
            toId = it.getStringExtra("toId").toString()
        }
        llSearch = findViewById(R.id.ll_search)
        initSearchClick()
    }

    private fun initSearchClick(){
         // Passes the same toId on, so the search is limited to this conversation.
         llSearch.setOnClickListener {
             val intent: Intent =Intent(this,SearchMessageActivity::class.java)
             intent.putExtra("toId", toId)
             startActivity(intent)
         }
    }


}
