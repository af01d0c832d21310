/*
 * Shows a four-column grid of installed activities that accept plain-text ACTION_SEND and passes
 * the report path to the one picked. onCreate reads the report path and car details from the
 * launching intent. initShareInfo then filters the matching activities into two parallel lists:
 * explicit intents, and the ResolveInfo entries shown by ShareAdapter. onItemClick maps the grid
 * position back to an intent, using the same product flags and report_tag as the adapter to know
 * whether the first cell is the app's own entry. In that mode a click also posts events on the
 * default EventBus, and the first cell publishes a ShareReportBean built from the extras.
 */
package com.evratix.baseproject.share.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import android.annotation.SuppressLint;

import com.evratix.baseproject.eventbus.CommonEvent;
import com.evratix.common.R;
import com.evratix.common.config.ApplicationConfig;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class SystemShareActivity extends Activity implements AdapterView.OnItemClickListener {

    private GridView gridShare = null;
    private Context mContext;
    private String mVerLocal;
    /**
     * Report location from the url extra; it is sent as the share text, and a .zip suffix changes
     * which targets are listed.
     */
    private String mReportPath = "";

    /**
     * Parallel lists: each intent and the ResolveInfo it targets are appended together, so one
     * index names the same app in both.
     */
    private ArrayList<Intent> shareIntentList = new ArrayList<>();
    private ArrayList<ResolveInfo> shareinfoList = new ArrayList<>();

    private String car_brand;//品牌
    private String car_style;//车型
    private String car_year;//年款
    private String car_vin;//VIN码
    protected int report_id;
    private int report_type;
    private int report_tag;
    private int fault_count;  //故障数


    @SuppressLint("SimpleDateFormat")
    private void initShareInfo() {
        ArrayList<Intent> iteamsList = new ArrayList<Intent>();

        ResolveInfo resolveInfo;
        String package_name = mContext.getPackageName();
        try {

            // A missing package only leaves mVerLocal null; the list is still built.
            mVerLocal = mContext.getPackageManager().getPackageInfo(package_name, 0).versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        PackageManager pm = getPackageManager();

        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        ArrayList<ResolveInfo> resolveInfoList = (ArrayList<ResolveInfo>) pm.queryIntentActivities(shareIntent, 0);

        for (int i = 0; i < resolveInfoList.size(); i++) {
            resolveInfo = resolveInfoList.get(i);
            Intent share = new Intent(android.content.Intent.ACTION_SEND);
            share.setType("text/plain");
            ActivityInfo info = resolveInfo.activityInfo;
            // Packages containing "reader" are always skipped; packages containing "bluetooth" or
            // "brprint" are skipped only for .zip paths, e.g. a bluetooth package is listed for
            // r.pdf but not for r.zip.
            if (!(mReportPath.endsWith(".zip") && info.packageName.contains("bluetooth")) && !info.packageName.contains("reader")
                    && !(mReportPath.endsWith(".zip") && info.packageName.contains("brprint"))) {
                share.putExtra(Intent.EXTRA_SUBJECT, mContext.getResources().getString(R.string.share));
                // The text sent is the path string itself; nothing is attached as a stream.
                share.putExtra(Intent.EXTRA_TEXT, mReportPath);
                // Targets the exact resolved activity, so the picked cell is the one that opens.
                share.setClassName(info.packageName, info.name);
                shareIntentList.add(share);
                shareinfoList.add(resolveInfo);
            }

        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(com.evratix.baseproject.R.layout.system_share_view);

        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);


        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        builder.detectFileUriExposure();


        mContext = this;


        Intent intent = getIntent();
        if (intent != null) {
            mReportPath = intent.getStringExtra("url");
            car_brand = intent.getStringExtra("car_brand");
            car_style = intent.getStringExtra("car_style");
            car_year = intent.getStringExtra("car_year");
            car_vin = intent.getStringExtra("car_vin");
            // Absent numeric extras become -1, so a missing report_tag selects the extra-cell
            // layout unless a product flag is set.
            fault_count = intent.getIntExtra("fault_count", -1);
            report_type = intent.getIntExtra("report_type", -1);
            report_id = intent.getIntExtra("report_id", -1);
            report_tag = intent.getIntExtra("report_tag", -1);
        }


        // Must run after the extras are read, since the filter looks at mReportPath.
        initShareInfo();

        gridShare = (GridView) findViewById(com.evratix.baseproject.R.id.gv_share);
        gridShare.setNumColumns(4);
        // The adapter gets the same report_tag, so its cell layout matches the index arithmetic in
        // onItemClick.
        gridShare.setAdapter(new ShareAdapter(shareinfoList, report_tag, this));
        gridShare.setOnItemClickListener(this);

        TextView tv_share_isnull = (TextView) findViewById(com.evratix.baseproject.R.id.tv_share_isnull);
        // Visibility follows the real list, not the adapter count, which can be 1 while the list
        // is empty.
        if (shareinfoList != null && shareinfoList.size() != 0) {
            tv_share_isnull.setVisibility(View.GONE);
            gridShare.setVisibility(View.VISIBLE);
        } else {
            tv_share_isnull.setVisibility(View.VISIBLE);
            gridShare.setVisibility(View.GONE);
        }
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // With either product flag set, the cell position equals the list index.
        if (ApplicationConfig.isEdiag() || ApplicationConfig.isSmartDiagMini()) {
            try {
                startActivity(shareIntentList.get(position));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (report_tag == 1) {
                try {
                    startActivity(shareIntentList.get(position));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {

                // Posted on every click in the extra-cell mode, carrying only report_type.
                CommonEvent event = new CommonEvent();
                event.setEventType(135);
                event.setSuccessful(true);
                Bundle bundle1 = new Bundle();
                bundle1.putInt("report_type", report_type);
                event.setData(bundle1);

                EventBus.getDefault().post(event);

                // Cell 0 is the app's own entry and sends the report details on the
                // event_share_report tag; empty text extras are skipped, so the bean's getters
                // fall back to empty strings.
                if (position == 0) {
                    ShareReportBean shareReportBean = new ShareReportBean();


                    if (!TextUtils.isEmpty(car_brand)) {
                        shareReportBean.setCar_brand(car_brand);
                    }

                    if (!TextUtils.isEmpty(car_style)) {
                        shareReportBean.setCar_style(car_style);
                    }

                    if (!TextUtils.isEmpty(car_year)) {
                        shareReportBean.setCar_year(car_year);
                    }

                    if (!TextUtils.isEmpty(car_vin)) {
                        shareReportBean.setVin(car_vin);
                    }


                    shareReportBean.setUrl(mReportPath);
                    shareReportBean.setReport_type(report_type);
                    shareReportBean.setFault_count(fault_count);
                    shareReportBean.setReport_id(report_id);
                    shareReportBean.setReport_tag(report_tag);
                    EventBus.getDefault().post(shareReportBean, "event_share_report");
                }
                try {
                    // Other cells are shifted by one, e.g. cell 2 starts shareIntentList.get(1).
                    startActivity(shareIntentList.get(position - 1));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Closes the picker only when neither product flag is set; with either flag the grid
            // stays open after a share.
            finish();
        }


    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        finish();
        return true;
    }


}
