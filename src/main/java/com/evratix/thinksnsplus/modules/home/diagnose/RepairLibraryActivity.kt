/*
 * Shows the repair library menu and opens a web page for each of its three entries. init hides the
 * fault-light entry unless a "lamp_url" preference is stored. onClick clears the global H5 title
 * flag and opens the entry's page through CustomWEBActivity.openDiagnosePage with a localized
 * title. It then records a click statistic.
 */
package com.evratix.thinksnsplus.modules.home.diagnose

import android.view.View
import android.widget.RelativeLayout

import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel
import com.evratix.baseproject.statistics.StatisticsUtils
import com.evratix.common.config.ApplicationConfig
import com.evratix.thinksnsplus.modules.settings.aboutus.CustomWEBActivity

import prefs.PreferenceHelper

import com.evratix.common.utils.StringUtils

/**
 * Clicks on these three entry ids reach onClick below.
 */
class  RepairLibraryActivity : BaseToolBarActivity<BaseViewModel>(R.layout.activity_repair_library, intArrayOf(
    R.id.diagnose_recall_record,
    R.id.diagnose_vehicle_safety_ratings, R.id.diagnose_fault_light_information

)) {
    lateinit var mLightInformation: RelativeLayout
    /**
     * Read once in init. The fault-light click opens this URL, so a preference change is not seen
     * until the screen is recreated.
     */
    var lampUrl:String? = ""

    override fun getScreenName(): String {
        return "维修资料库"
    }

    override fun setTitle(): String {
        return getString(com.evratix.common.R.string.repair_library)
    }

    override fun init() {
        mLightInformation = findViewById<RelativeLayout>(R.id.diagnose_fault_light_information)
        lampUrl =  PreferenceHelper.getInstance(this).getString("lamp_url", "");
        // An empty stored URL hides the fault-light entry, so it can only be clicked when a URL
        // exists.
        if(StringUtils.isEmpty(lampUrl)){
            mLightInformation.setVisibility(View.GONE)
        }else{
            mLightInformation.setVisibility(View.VISIBLE)
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        when (v.id) {
            R.id.diagnose_recall_record -> {
                // Each branch clears the flag before opening the page, so the web screen starts
                // with its H5 title hidden.
                ApplicationConfig.isShowH5Title = false
                CustomWEBActivity.openDiagnosePage(this,"https://h5.vehicleportal.example/car_callback/home","",getString(com.evratix.common.R.string.recall_record));
                StatisticsUtils.click("key_recall_record")
            }

            R.id.diagnose_vehicle_safety_ratings -> {
                ApplicationConfig.isShowH5Title = false
                CustomWEBActivity.openDiagnosePage(this,"https://h5.vehicleportal.example/car_callback/security_rating","",getString(com.evratix.common.R.string.vehicle_safety_ratings));
                StatisticsUtils.click("key_vehicle_safety_ratings")
            }
            R.id.diagnose_fault_light_information -> {
                ApplicationConfig.isShowH5Title = false
                // This opens the URL captured in init, not the preference's current value.
                CustomWEBActivity.openDiagnosePage(this,lampUrl,"",getString(com.evratix.common.R.string.fault_light_information));
                StatisticsUtils.click("key_vehicle_safety_ratings")
            }
        }
    }
}
