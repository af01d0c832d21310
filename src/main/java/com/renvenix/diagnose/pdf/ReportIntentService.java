package com.renvenix.diagnose.pdf;

import android.app.IntentService;
import android.content.Intent;

import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.common.utils.MLog;
import com.renvenix.diagnose.module.diagnose.model.DiagReportOrHistoryInfo;

import org.simple.eventbus.EventBus;

/**
 * Writes a diagnosis report as PDF off the main thread. ACTION_SAVE with reprot_type "pdf" writes
 * the fault code report of the DiagReportOrHistoryInfo in fault_code_report_content; "data_stream"
 * writes the data stream report of the info PDFReportsUtils.serializeReportInfo saved, with a
 * standard value column when if_has_standard_value is "1". When done it posts a CommonEvent of type
 * EVENT_PDF_DONE, successful only when the file was written.
 */
public class ReportIntentService extends IntentService {
    public static final String ACTION_SAVE = "com.renvenix.report.action_save";
    public static final int EVENT_PDF_DONE = 145;

    public ReportIntentService() {
        super("ReportIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null || !ACTION_SAVE.equals(intent.getAction())) {
            return;
        }
        boolean created = false;
        try {
            PDFReportsUtils writer = new PDFReportsUtils();
            if ("data_stream".equals(intent.getStringExtra("reprot_type"))) {
                DiagReportOrHistoryInfo info = PDFReportsUtils.deSerializationReportInfo(this).blockingFirst();
                int standardColumn = "1".equals(intent.getStringExtra("if_has_standard_value")) ? 1 : 0;
                created = writer.CreateDataStreamReport(this, info, standardColumn);
            } else {
                DiagReportOrHistoryInfo info = (DiagReportOrHistoryInfo) intent.getSerializableExtra("fault_code_report_content");
                created = writer.CreateFaultCodeReport(this, info);
            }
        } catch (Exception e) {
            MLog.e("ReportIntentService", "pdf report failed: " + e);
        }
        CommonEvent<Boolean> event = new CommonEvent<>();
        event.setEventType(EVENT_PDF_DONE);
        event.setSuccessful(created);
        event.setData(created);
        EventBus.getDefault().post(event);
    }
}
