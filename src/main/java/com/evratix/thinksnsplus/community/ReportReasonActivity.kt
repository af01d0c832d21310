/*
 * Shows eleven report reasons and, when a row is tapped, opens ReportActivity with that row's text
 * plus the id and type this screen was launched with. Callers enter through start, which puts id
 * and type into the Intent. init binds the text views that onClick later reads. A RESULT_OK coming
 * back from the report screen closes this screen as well.
 */
package com.evratix.thinksnsplus.community

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.us.evtavo.R
import com.evratix.baseproject.baselib.base.BaseToolBarActivity
import com.evratix.baseproject.baselib.base.viewmodel.BaseViewModel

/**
 * The layout and the eleven row ids go to the base class, and onClick handles exactly these ids:
 * each row rl_textN pairs with the text view tv_textN bound in init.
 */
class ReportReasonActivity :
    BaseToolBarActivity<BaseViewModel>(R.layout.activity_report_reason, intArrayOf(R.id.rl_text1, R.id.rl_text2, R.id.rl_text3, R.id.rl_text4, R.id.rl_text5, R.id.rl_text6, R.id.rl_text7, R.id.rl_text8, R.id.rl_text9, R.id.rl_text10, R.id.rl_text11)) {

    /**
     * All eleven are bound in init, so reading any of them before init has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mTvText1: TextView
    lateinit var mTvText2: TextView
    lateinit var mTvText3: TextView
    lateinit var mTvText4: TextView
    lateinit var mTvText5: TextView
    lateinit var mTvText6: TextView
    lateinit var mTvText7: TextView
    lateinit var mTvText8: TextView
    lateinit var mTvText9: TextView
    lateinit var mTvText10: TextView
    lateinit var mTvText11: TextView

    override fun setTitle(): String {
        return getString(com.us.thinkdiag.plus.R.string.report)
    }

    override fun getScreenName(): String {
        return "举报展示页面"
    }

    override fun init() {
        mTvText1 = findViewById(R.id.tv_text1)
        mTvText2 = findViewById(R.id.tv_text2)
        mTvText3 = findViewById(R.id.tv_text3)
        mTvText4 = findViewById(R.id.tv_text4)
        mTvText5 = findViewById(R.id.tv_text5)
        mTvText6 = findViewById(R.id.tv_text6)
        mTvText7 = findViewById(R.id.tv_text7)
        mTvText8 = findViewById(R.id.tv_text8)
        mTvText9 = findViewById(R.id.tv_text9)
        mTvText10 = findViewById(R.id.tv_text10)
        mTvText11 = findViewById(R.id.tv_text11)
    }

    /**
     * The request code is not checked. When the report screen started in onClick returns
     * RESULT_OK, this reason list closes too, so both screens go away after a report is sent. A
     * cancel or any other result leaves the list open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
      if(resultCode == RESULT_OK){
          finish()
      }
    }

    /**
     * The type and id extras are copied from this screen's own Intent, defaulting to 0 when
     * missing, and the tapped row's visible text is added as "text". For example, tapping rl_text3
     * sends mTvText3's text with request code 1001. A view id outside the eleven rows still builds
     * the Intent but starts nothing.
     */
    override fun onClick(v: View) {
        super.onClick(v)
        val intent = Intent(this@ReportReasonActivity, ReportActivity::class.java)
        intent.putExtra("type", getIntent().getIntExtra("type", 0))
        intent.putExtra("id", getIntent().getIntExtra("id", 0))
        when (v.id) {
            R.id.rl_text1 -> {
                startActivityForResult(intent.putExtra("text", mTvText1.text.toString()), 1001)
            }
            R.id.rl_text2 -> {
                startActivityForResult(intent.putExtra("text", mTvText2.text.toString()), 1001)
            }
            R.id.rl_text3 -> {
                startActivityForResult(intent.putExtra("text", mTvText3.text.toString()), 1001)
            }
            R.id.rl_text4 -> {
                startActivityForResult(intent.putExtra("text", mTvText4.text.toString()), 1001)
            }
            R.id.rl_text5 -> {
                startActivityForResult(intent.putExtra("text", mTvText5.text.toString()), 1001)
            }
            R.id.rl_text6 -> {
                startActivityForResult(intent.putExtra("text", mTvText6.text.toString()), 1001)
            }
            R.id.rl_text7 -> {
                startActivityForResult(intent.putExtra("text", mTvText7.text.toString()), 1001)
            }
            R.id.rl_text8 -> {
                startActivityForResult(intent.putExtra("text", mTvText8.text.toString()), 1001)
            }
            R.id.rl_text9 -> {
                startActivityForResult(intent.putExtra("text", mTvText9.text.toString()), 1001)
            }
            R.id.rl_text10 -> {
                startActivityForResult(intent.putExtra("text", mTvText10.text.toString()), 1001)
            }
            R.id.rl_text11 -> {
                startActivityForResult(intent.putExtra("text", mTvText11.text.toString()), 1001)
            }
        }
    }

    companion object {
        /**
         * This uses plain startActivity, so no result comes back to the caller. The id and type
         * put here are what onClick passes on to ReportActivity.
         */
        fun start(context: Context, id: Int, type: Int) {
            context.startActivity(
                Intent(context, ReportReasonActivity::class.java).putExtra("id", id).putExtra("type", type)
            )
        }
    }
}
