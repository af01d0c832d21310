/*
 * Shows the FCA status for the serial number stored in preferences, and lets the user refresh it
 * or open a purchase web page. init reads the serial, fills the device label and requests the
 * expiry. setObserver routes each value the view model publishes to updateFcaState, which picks
 * one of three display states. The buy button builds a URL from a stored payment address and the
 * serial, then routes to a web activity.
 */
package com.evratix.thinksnsplus.modules.home.mine

import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.renvenix.diagnose.utils.DeviceTypeUtils
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.statistics.StatisticsUtils
import com.evratix.common.config.ApplicationConfig
import com.evratix.common.utils.TimeUtils
import com.evratix.common.R as CommonR

import prefs.PreferenceHelper
import router.Router

class FcaBuyActivity :BaseToolBarActivity<FcaViewModel>(
        R.layout.activity_fca, intArrayOf(
            R.id.bt_get_time,
            R.id.rl_buy_address,
            R.id.tv_buy_now,
        )
) {
    lateinit var mTvSn: TextView
    lateinit var mTvTime: TextView
    lateinit var mTvState: TextView
    lateinit var mTvBuyNow: TextView
    /**
     * Empty when no serialNo preference exists, and it is still sent to getFcaTime and the buy
     * URL.
     */
    lateinit var sn: String
    override fun getScreenName() = "购买fca页面"

    override fun init() {
        mTvSn = findViewById(R.id.tv_sn)
        mTvTime = findViewById(R.id.tv_time)
        mTvState = findViewById(R.id.tv_state)
        mTvBuyNow = findViewById(R.id.tv_buy_now)
        sn = PreferenceHelper.get(this).get("serialNo","")
        mTvSn.text = getString(CommonR.string.current_device)+"："+sn
        mViewModel.getFcaTime(sn)
        // Devices with serial type 13 get no buy button, and both branches set visibility
        // explicitly.
        if (DeviceTypeUtils.isSnType13()){
          mTvBuyNow.visibility = View.GONE
        }else{
            mTvBuyNow.visibility = View.VISIBLE
        }
    }
    override fun setTitle() = getString(CommonR.string.fca_diagnostics)


    override fun onClick(v: View) {
        when (v.id) {
            R.id.bt_get_time -> {
                mViewModel.getFcaTime(sn)
            }

            R.id.tv_buy_now -> {
                StatisticsUtils.click("key_fca_buy")
                // The FCA_PAY_URL preference defaults to empty, and getFcaUrl combines it with the
                // serial.
                val url =  ApplicationConfig.getFcaUrl(PreferenceHelper.get(ApplicationConfig.context) .get("FCA_PAY_URL",""),sn)
                Router.getInstance().build("/soft/CustomWEBActivity")
                    .withString("web_url",url)
                    .navigation()
            }
        }
    }

    override fun setObserver() {
        super.setObserver()
        val liveDataFcaTime = (mViewModel as FcaViewModel).liveData
        liveDataFcaTime.observe(this) {
            updateFcaState(it)
        }
    }

    /**
     * The value is scaled by 1000 before comparing with currentTimeMillis, so it is treated as
     * seconds, and a null value throws at the !! check. For example, 0 shows "--" as Inactivated,
     * a past nonzero value shows its date as Expired, and a future one shows Activated.
     */
    private fun updateFcaState(effectiveTime:Long?){
        //fca是否可用
        val currentTime = System.currentTimeMillis()
        if(effectiveTime!! * 1000 > currentTime){
            mTvTime.text = TimeUtils.millis2StringMDYOnly(effectiveTime * 1000)
            mTvState.setBackgroundResource(CommonR.drawable.shape_cafcd7_8dp_bg)
            mTvState.setTextColor(Color.parseColor("#1F993D"));
            mTvState.text = getString(CommonR.string.activated)
        }else  if((effectiveTime*1000 <currentTime)&&effectiveTime!=0L){
            mTvTime.text = TimeUtils.millis2StringMDYOnly(effectiveTime * 1000)
            mTvState.setBackgroundResource(CommonR.drawable.shape_e67300_8dp_bg)
            mTvState.setTextColor(Color.parseColor("#E67300"));
            mTvState.text = "Expired"
        }else{
            mTvTime.text = "--"
            mTvState.text = "Inactivated"
            mTvState.setBackgroundResource(CommonR.drawable.shape_e67300_8dp_bg)
            mTvState.setTextColor(Color.parseColor("#E67300"));
        }
    }

    override fun setWhiteToolbar() = true
}
