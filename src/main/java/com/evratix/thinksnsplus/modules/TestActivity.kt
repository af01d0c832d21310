/*
 * A manual screen for exercising DiagLogUtils. The first two buttons each write one LogInfo, with
 * a different type and different LogParamsBean arguments. The third button resets the log file.
 * After each of these actions, the current log name and the text returned by readLogFile are shown
 * in the two TextViews.
 */
package com.evratix.thinksnsplus.modules

import android.os.Bundle
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.us.evtavo.R
import com.evratix.baseproject.utils.DiagLogUtils
import com.evratix.common.bean.LogInfo
import com.evratix.common.bean.LogParamsBean

class TestActivity:AppCompatActivity() {
    lateinit var btnClick: Button
    lateinit var btnClick1: Button
    lateinit var btnClick2: Button
    lateinit var btnUpload: Button
    lateinit var tvText: TextView
    lateinit var tvFile: TextView
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_test2)
        // The lateinit views are assigned only after setContentView. Reading one before assignment
        // throws.
        btnClick = findViewById(R.id.btn_click)
        btnClick1 = findViewById(R.id.btn_click1)
        btnClick2 = findViewById(R.id.btn_click2)
        btnUpload = findViewById(R.id.btn_upload)
        tvText = findViewById(R.id.tv_test)
        tvFile = findViewById(R.id.tv_file)
        btnClick.setOnClickListener {
            val logInfo = LogInfo()
            logInfo.content = "test test test"
            logInfo.type = 5
            val bean = LogParamsBean("123123","14556456","1");
            DiagLogUtils.getInstance().writeLogFile(logInfo,bean)
            // Reading back right after the write lets the screen reflect the state this click left
            // behind.
            tvText.text =DiagLogUtils.getInstance().currentLogName
            tvFile.text =DiagLogUtils.getInstance().readLogFile()
        }

        btnClick1.setOnClickListener {
            val logInfo = LogInfo()
            logInfo.content = "test test test 2222"
            logInfo.type = 4
            // Unlike the first button, this passes null for the first two arguments and type 4
            // instead of 5.
            val bean = LogParamsBean(null,null,"2");
            DiagLogUtils.getInstance().writeLogFile(logInfo,bean)
            tvText.text =DiagLogUtils.getInstance().currentLogName
            tvFile.text =DiagLogUtils.getInstance().readLogFile()
        }
        btnClick2.setOnClickListener {
            // Both views are refreshed after the reset, so they show whatever name and content
            // resetLogFile leaves.
            DiagLogUtils.getInstance().resetLogFile()
            tvText.text =DiagLogUtils.getInstance().currentLogName
            tvFile.text =DiagLogUtils.getInstance().readLogFile()
        }
        btnUpload.setOnClickListener {
        }
    }
}
