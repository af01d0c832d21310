/*
 * Lists the vehicle icons for the stored serial number and opens AdBlueResetActivity for the
 * tapped one. init builds the list, sets the click handler and layout manager, then hands the list
 * to the adapter.
 */
package com.evratix.thinksnsplus.modules.coverage

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.carlist.CarIconManager
import app.diag.CarSoftManager
import com.renvenix.diagnose.module.icon.CarIcon
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import prefs.PreferenceHelper

class ResetSearchActivity : BaseToolBarActivity<BaseViewModel>(R.layout.activity_reset_search) {

    lateinit var recyclerView: RecyclerView

    override fun setTitle(): String = getString(com.evratix.common.R.string.reset_search)

    override fun init() {
        recyclerView = findViewById(R.id.recyclerView)
        val adapter = CarIconAdapter()

        // The icon lookup below is keyed by this stored serialNo, so the list shown depends on it.
        val serialNo = PreferenceHelper.getInstance(this).getString("serialNo")

        val list = CarIconManager.toIconList(CarSoftManager.getInstance().getIconsByKey(serialNo))
        adapter.setOnItemClickListener { adapter, view, position ->
            val carType = list[position] as CarIcon // 获取当前点击的车型
            val intent = Intent(this, AdBlueResetActivity::class.java)
            // The target screen receives the software package id under the "modelName" key.
            intent.putExtra("modelName", carType.softPackageId)
            startActivity(intent)
        }

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        adapter.setList(list)
    }

    override fun getScreenName(): String = "车型覆盖 reset搜索页面"

}
