/*
 * Shows the language list in a vertical RecyclerView backed by ChangLanguageAdapter, under a white
 * toolbar titled with the shared language string. Labels from language_list and codes from
 * lan_type are read as two parallel arrays, so their items must line up by index.
 */
package com.evratix.thinksnsplus.modules.home.changelanguage

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel

class ChangeLanguageActivity :
    BaseToolBarActivity<BaseViewModel>(R.layout.fragment_change_language) {
    private var adapter: ChangLanguageAdapter? = null
    override fun getScreenName(): String {
        return "语言切换页面"
    }

    private lateinit var data: List<String>
    override fun init() {
        data = resources.getStringArray(R.array.language_list).toList()
        val languageTypes = resources.getStringArray(R.array.lan_type).toList()
        // The adapter does the selection, saving and restart itself, and this activity only
        // attaches it.
        adapter = ChangLanguageAdapter(data, this,languageTypes)
        val rv = findViewById<RecyclerView>(R.id.recyclerview)
        rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        rv.adapter = adapter
    }

    override fun setWhiteToolbar(): Boolean {
        return true
    }

    override fun setTitle(): String {
        return getString(com.evratix.common.R.string.language)
    }
}
