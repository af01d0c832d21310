/*
 * Binds the rows of a diagnosis report list. Each row shows a car label, a time, the VIN, fault
 * and system counts, and an icon for the report type. A month header appears when a row's month
 * differs from the row above. The report type decides both the look of the row and what a tap
 * opens: type 5 opens data-stream playback by a VIN-based path, type 4 loads a stored black-box
 * record from the local greenDAO database into shared AppConstants fields, type 6 opens a PDF
 * preview, and every other type opens a web view. Deletion is handed to a DeleteListener, which
 * can then call removeItem.
 */
package com.evratix.thinksnsplus.modules.home.diagnose.report;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.TextView;

import com.jakewharton.rxbinding4.view.RxView;

import app.diagnose.config.AppConstants;
import app.diagnose.config.DateUtils;
import app.diagnose.config.StoragePaths;
import app.diagnose.config.StringUtils2;

import com.renvenix.diagnose.Activity.DataStreamPlaybackActivity;
import com.renvenix.diagnose.Activity.WebViewActivity;
import com.renvenix.diagnose.module.bean.diagnose.BlackBoxDataBean;
import com.renvenix.diagnose.module.dao.BlackBoxDataBeanDao;
import com.renvenix.diagnose.module.dao.BlackBoxDataManager;
import com.renvenix.diagnose.pdf.PDF_Preview_Activity;
import com.renvenix.diagnose.utils.DeviceTypeUtils;
import com.evratix.baseproject.recyclerview.CommonAdapter;
import com.evratix.baseproject.recyclerview.base.ViewHolder;
import com.evratix.baseproject.statistics.MessageBean;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.baseproject.utils.FastClickUtil;
import com.evratix.common.R;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.common.utils.ConvertUtils;
import com.evratix.thinksnsplus.data.beans.report.DiagnoseReportBean;

import prefs.PreferenceHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.greendao.query.QueryBuilder;

public class DiagnoseReportAdapter extends CommonAdapter<DiagnoseReportBean> {
    public int widthDimen;
    public int heightDimen;
    /**
     * Set through setDeleteListener. While it is null, the delete button does nothing.
     */
    public DeleteListener deleteListener;

    public DiagnoseReportAdapter(Context context, int layoutId, List<DiagnoseReportBean> datas) {
        super(context, layoutId, datas);
        widthDimen = context.getResources().getDimensionPixelOffset(R.dimen.dp_200);
        heightDimen = context.getResources().getDimensionPixelOffset(R.dimen.dp_780);
    }

    @Override
    public void convert(ViewHolder holder, DiagnoseReportBean diagnoseReportBean, int position) {

        String brand = diagnoseReportBean.getCar_brand();
        // This is read from preferences on every bind, so every row that has a device_sn shows the
        // same current device name.
        String sn_type = PreferenceHelper.getInstance(ApplicationConfig.context).getString("device_name");

        // Type 2 replaces the brand with "OBDII", and the style is still appended after it. For
        // example, style "X" gives "OBDII,X". A style holding the literal text "null" counts as
        // missing.
        if (diagnoseReportBean.getReport_type() == 2) {
            brand = "OBDII";
        }
        if (!StringUtils2.isEmpty(diagnoseReportBean.getCar_style())
            && !diagnoseReportBean.getCar_style().equalsIgnoreCase("null")) {
            brand += "," + diagnoseReportBean.getCar_style();
        }
        // The header starts hidden on every bind because a recycled view may still show another
        // row's header. Only the numeric-timestamp branch can make it visible again.
        TextView tv = holder.getView(com.us.evtavo.R.id.tv_report_date);
        tv.setVisibility(View.GONE);
        String create_at = diagnoseReportBean.getCreated_at();
        if (!StringUtils2.isEmpty(create_at)) {
            // created_at arrives in two shapes. A string containing ':' is a formatted date and
            // goes to DateUtils as it is. Anything else is treated as an epoch number, which may
            // have a fractional part. Month headers are worked out only in the numeric branch.
            if (create_at.contains(":")) {
                if (diagnoseReportBean.getReport_type() == 4) {
                    brand = "B" + create_at;
                }
                String createTime = DateUtils.formatDate(create_at, "MM/dd HH:mm");
                holder.setText(com.us.evtavo.R.id.diagnose_report_time, createTime);
            } else {
                // The fraction is cut off and written back into the bean, so isFirstOfMonth and
                // the black-box lookup key both see the whole number. For example, "1700000000.25"
                // becomes "1700000000".
                if (create_at.contains(".")) {
                    String[] createAt = create_at.split("\\.");
                    if (createAt != null && createAt.length > 0) {
                        create_at = createAt[0];
                        diagnoseReportBean.setCreated_at(create_at);
                    }
                }
                // Ten digits or fewer are read as seconds and padded to milliseconds, so
                // "1700000000" becomes "1700000000000". Longer strings are taken as milliseconds
                // already.
                String createTime = create_at.length() > 10 ? create_at : create_at + "000";
                Date date = new Date(Long.parseLong(createTime));
                String time = dateTimeFormat.format(date);
                // For type 4, the label becomes "B" followed by the yyyy-MM-dd HH:mm:ss time. This
                // replaces any brand and style set above.
                if (diagnoseReportBean.getReport_type() == 4) {
                    brand = "B" + time;
                }
                String date_1 = DateUtils.formatDate(create_at, "MM/dd HH:mm");
                holder.setText(com.us.evtavo.R.id.diagnose_report_time, date_1);

                if (isFirstOfMonth(position)) {
                    tv.setVisibility(View.VISIBLE);
                    tv.setText(DateUtils.formatDate(createTime, "MM/yyyy"));
                } else {
                    tv.setVisibility(View.GONE);
                }
            }
        }

        holder.setText(com.us.evtavo.R.id.diagnose_report_car_vin, diagnoseReportBean.getVin());

        // 是否有故障码
        if (diagnoseReportBean.getFault_count() > 0) {
            holder.setVisible(com.us.evtavo.R.id.fl_faultcode_tips, View.VISIBLE);
            holder.setVisible(com.us.evtavo.R.id.ll_lab, View.VISIBLE);
        } else {
            holder.setVisible(com.us.evtavo.R.id.fl_faultcode_tips, View.GONE);
        }
        if (!TextUtils.isEmpty(diagnoseReportBean.getDevice_sn())) {

            holder.setVisible(com.us.evtavo.R.id.ll_lab, View.VISIBLE);
            // PDF reports (type 6) hide the fault and system count row even when a device sn is
            // present.
            if (diagnoseReportBean.getReport_type() != 6) {
                holder.setVisible(com.us.evtavo.R.id.rl_codes, View.VISIBLE);
                holder.setText(com.us.evtavo.R.id.diagnose_report_car_faultcode,
                    mContext.getString(com.us.evtavo.R.string.diagnose_with_fault_code)
                        + ":"
                        + diagnoseReportBean.getFault_count());
                holder.setText(com.us.evtavo.R.id.diagnostic_system_quantity,
                    mContext.getString(R.string.diagnostic_system_quantity)
                        + ":"
                        + diagnoseReportBean.getSupport_system_sum());
            } else {
                holder.setVisible(com.us.evtavo.R.id.rl_codes, View.GONE);
            }
            holder.setVisible(com.us.evtavo.R.id.tv_sn_type, View.VISIBLE);
            diagnoseReportBean.getDevice_sn();
            holder.setText(com.us.evtavo.R.id.tv_sn_type, sn_type);

        } else {
            holder.setVisible(com.us.evtavo.R.id.tv_sn_type, View.GONE);
            if (diagnoseReportBean.getFault_count() <= 0) {
                holder.setVisible(com.us.evtavo.R.id.ll_lab, View.GONE);
            }
        }
        if (diagnoseReportBean.getReport_type() == 1) {
            holder.setText(com.us.evtavo.R.id.title_type, mContext.getString(R.string.report_tip_all));
            holder.getTextView(com.us.evtavo.R.id.title_type)
                .setCompoundDrawablePadding(ConvertUtils.dp2px(mContext, 8));
            // The full-report icon has a separate variant chosen by DeviceTypeUtils.isSnType13.
            if (DeviceTypeUtils.isSnType13()) {
                holder.setImageResource(com.us.evtavo.R.id.diagnose_report_type_img,
                    R.mipmap.motor_report_full_icon);
            } else {
                holder.setImageResource(com.us.evtavo.R.id.diagnose_report_type_img, R.mipmap.report_full_icon);
            }
        } else if (diagnoseReportBean.getReport_type() == 2) {
            holder.setText(com.us.evtavo.R.id.title_type, mContext.getString(R.string.report_tip_obd));
            holder.getTextView(com.us.evtavo.R.id.title_type)
                .setCompoundDrawablePadding(ConvertUtils.dp2px(mContext, 8));
            holder.setImageResource(com.us.evtavo.R.id.diagnose_report_type_img, R.mipmap.report_obd_icon);
        } else if (diagnoseReportBean.getReport_type() == 3) {
            // Types 3 and 4 clear the title text and rely on the icon alone.
            holder.setText(com.us.evtavo.R.id.title_type, "");
            holder.setImageResource(com.us.evtavo.R.id.diagnose_report_type_img, R.mipmap.report_remote_icon);
        } else if (diagnoseReportBean.getReport_type() == 4) {
            holder.setText(com.us.evtavo.R.id.title_type, "");
            holder.setImageResource(com.us.evtavo.R.id.diagnose_report_type_img, R.mipmap.report_obd_icon);
        } else if (diagnoseReportBean.getReport_type() == 5) {
            holder.setText(com.us.evtavo.R.id.title_type,
                mContext.getString(com.us.thinkdiag.plus.R.string.data_stream));
            holder.getTextView(com.us.evtavo.R.id.title_type)
                .setCompoundDrawablePadding(ConvertUtils.dp2px(mContext, 8));
            holder.setImageResource(com.us.evtavo.R.id.diagnose_report_type_img, R.mipmap.report_record_icon);
        } else if (diagnoseReportBean.getReport_type() == 6) {
            holder.setText(com.us.evtavo.R.id.title_type, "PDF");
            holder.getTextView(com.us.evtavo.R.id.title_type)
                .setCompoundDrawablePadding(ConvertUtils.dp2px(mContext, 8));
            holder.setImageResource(com.us.evtavo.R.id.diagnose_report_type_img, R.mipmap.ic_pdf_big);
        }
        // With a non-empty label and a car year, the text becomes "label,year". The part up to the
        // label's length and the rest from there each get bold, 16dp and the fault-code color. For
        // example, "OBDII,2019" is split at index 5. Without a year, the plain label is shown, and
        // an empty label falls back to the VIN.
        if (!StringUtils2.isEmpty(brand)) {
            holder.setText(com.us.evtavo.R.id.diagnose_report_car_model, brand);
            if (!TextUtils.isEmpty(diagnoseReportBean.getCar_year())) {
                SpannableString spannableString = new SpannableString(
                    brand + "," + diagnoseReportBean.getCar_year());
                spannableString.setSpan(new TypefaceSpan("default-bold"), 0, brand.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                AbsoluteSizeSpan prefixSizeSpan1 = new AbsoluteSizeSpan(16, true);
                spannableString.setSpan(prefixSizeSpan1, 0, brand.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(
                        mContext.getResources().getColor(R.color.diagnose_report_fault_code)), 0,
                    brand.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new TypefaceSpan("default-bold"), brand.length(),
                    spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                AbsoluteSizeSpan prefixSizeSpan = new AbsoluteSizeSpan(16, true);
                spannableString.setSpan(prefixSizeSpan, brand.length(), spannableString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new ForegroundColorSpan(
                        mContext.getResources().getColor(R.color.diagnose_report_fault_code)),
                    brand.length(), spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.setText(com.us.evtavo.R.id.diagnose_report_car_model, spannableString);
            }
        } else {
            holder.setText(com.us.evtavo.R.id.diagnose_report_car_model, diagnoseReportBean.getVin());
        }
        // This captures create_at after the fraction is trimmed. The type 4 lookup uses it as the
        // Time key.
        final String finalTime = create_at;
        // throttleFirst lets the first tap through and ignores further taps for one second.
        RxView.clicks(holder.getView(com.us.evtavo.R.id.ll_item))
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe(unit -> {
                MessageBean eventBean = new MessageBean();
                eventBean.setVin(diagnoseReportBean.getVin());
                eventBean.setStatus("");
                eventBean.setErrorMsg("");
                eventBean.setName("");
                // Logs a report-detail click statistic that carries only the VIN.
                StatisticsUtils.click("key_me_reports_detail", eventBean);
                if (diagnoseReportBean.getReport_type() == 5) {

                    Bundle b = new Bundle();
                    // Playback receives the storage base path joined with the VIN as report_name.
                    b.putString("report_name",
                        StoragePaths.getBasePath()
                            + "/"
                            + diagnoseReportBean.getVin());
                    Intent intent = new Intent(mContext, DataStreamPlaybackActivity.class);
                    intent.putExtras(b);
                    mContext.startActivity(intent);
                } else if (diagnoseReportBean.getReport_type() == 4) {
                    // Looks up black-box records whose Time equals the trimmed created_at and uses
                    // the first match. The shared AppConstants list is created if absent or
                    // cleared if present. It is then filled with the record's data-stream lists,
                    // and the cached value and time are set from the same record.
                    QueryBuilder<BlackBoxDataBean> queryBuilder =
                        BlackBoxDataManager.getInstance(mContext).getBlackBoxDataBeanDao()
                            .queryBuilder();
                    List<BlackBoxDataBean> list = queryBuilder.where(
                        BlackBoxDataBeanDao.Properties.Time.eq(finalTime)).list();
                    if (list != null && !list.isEmpty()) {
                        BlackBoxDataBean blackBoxDataBean = list.get(0);
                        if (AppConstants.dsBeanListList == null) {
                            AppConstants.dsBeanListList = new ArrayList<>();
                        } else {
                            AppConstants.dsBeanListList.clear();
                        }
                        if (blackBoxDataBean.getDsLists() != null
                            && blackBoxDataBean.getDsLists().size() > 0) {

                            AppConstants.dsBeanListList.addAll(blackBoxDataBean.getDsLists());
                            AppConstants.cachedValue = blackBoxDataBean.getData();
                            AppConstants.diagnoseTimeMillis =
                                Integer.valueOf(blackBoxDataBean.getTime());
                        } else {
                            QueryBuilder<BlackBoxDataBean> queryBuilder1 =
                                BlackBoxDataManager.getInstance(mContext).getBlackBoxDataBeanDao()
                                    .queryBuilder();
                            List<BlackBoxDataBean> list1 = queryBuilder1.where(
                                BlackBoxDataBeanDao.Properties.Time.eq(finalTime)).list();
                            if (list1 != null) {
                                BlackBoxDataBean blackBoxDataBean1 = list.get(0);
                                if (blackBoxDataBean1.getDsLists() != null
                                    && blackBoxDataBean1.getDsLists().size() > 0) {
                                    AppConstants.dsBeanListList.addAll(
                                        blackBoxDataBean1.getDsLists());
                                    AppConstants.cachedValue = blackBoxDataBean1.getData();
                                    AppConstants.diagnoseTimeMillis =
                                        Integer.valueOf(blackBoxDataBean1.getTime());
                                }
                            }
                        }
                    }
                } else if (diagnoseReportBean.getReport_type() == 6) {
                    // The PDF preview gets the report URL and the fixed title "Report".
                    PDF_Preview_Activity.newInstance(mContext,
                        diagnoseReportBean.getUrl(), "Report");
                } else {
                    // Types 1 to 3, and any type not handled above, open the web view. It receives
                    // the report URL, its type, the car details, the fault count, the id and an
                    // is_report flag.
                    Intent intent = new Intent(mContext, WebViewActivity.class);
                    intent.putExtra("url", diagnoseReportBean.getUrl());
                    intent.putExtra("report_type", diagnoseReportBean.getReport_type());
                    intent.putExtra("car_brand", diagnoseReportBean.getCar_brand());
                    intent.putExtra("car_style", diagnoseReportBean.getCar_style());
                    intent.putExtra("car_year", diagnoseReportBean.getCar_year());
                    intent.putExtra("car_vin", diagnoseReportBean.getVin());
                    intent.putExtra("fault_count", diagnoseReportBean.getFault_count());
                    intent.putExtra("report_id", diagnoseReportBean.getId());
                    intent.putExtra("is_report", true);
                    intent.putExtra("title", mContext.getString(
                        com.us.evtavo.R.string.car_diagnose_inspection_report));
                    mContext.startActivity(intent);
                }
            });
        //删除
        holder.setOnClickListener(com.us.evtavo.R.id.delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // FastClickUtil drops rapid repeated taps. The listener receives the bean and the
                // position this row had when it was bound.
                if (diagnoseReportBean == null || deleteListener == null) {
                    return;
                }
                if (FastClickUtil.isFastClick()) {
                    return;
                }
                deleteListener.delete(diagnoseReportBean,position);
            }
        });
    }

    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    public interface DeleteListener {
        void delete(DiagnoseReportBean diagnoseReportBean, int position);
    }
    // 时间格式化
    @SuppressLint("SimpleDateFormat")
    public SimpleDateFormat dateTimeFormat =
        new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
    @SuppressLint("SimpleDateFormat")
    public SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
    // 日期格式化
    @SuppressLint("SimpleDateFormat")
    public SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
    // 是否是一个月的第一行
    public final boolean isFirstOfMonth(int position) {
        // Compares this row's yyyy-MM with the row above's. Both timestamps lose their fraction
        // and are padded to milliseconds in the same way as in convert. Position 0 always starts a
        // month, and a null bean gives false. For example, "1700000000" above and "1700000000000"
        // here resolve to the same month, so no header is shown.
        if (mDatas.get(position) != null) {
            String create_at = mDatas.get(position).getCreated_at();
            String createTime = create_at;
            if (createTime != null && createTime.contains(".")) {
                String[] split = createTime.split("\\.");
                if (split != null && split.length > 0) {
                    createTime = split[0];
                }
            }
            createTime = createTime.length() > 10 ? createTime : createTime + "000";
            if (position == 0) {
                return true;
            } else {
                String previousTime = mDatas.get(position - 1).getCreated_at().split("\\.")[0];
                String preCreateTime = previousTime;
                previousTime = previousTime.length() > 10 ? previousTime : previousTime + "000";
                Date currentDate = new Date(Long.parseLong(createTime));
                String currentTime = dayFormat.format(currentDate);
                // The first seven characters of yyyy-MM-dd are yyyy-MM, so rows compare by month
                // only.
                currentTime = currentTime.substring(0, 7);

                Date previousDate = new Date(Long.parseLong(previousTime));
                String formatPreTime = preCreateTime.length() > 10 ? dayFormat.format(new Date(
                    Long.parseLong(previousTime))).substring(0, 7)
                    : dayFormat.format(previousDate).substring(0, 7);
                // An equal month means the row continues the previous group and gets no header.
                if (currentTime.equals(formatPreTime)) {
                    return false;
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    /** Drops the row at position (its report was deleted) and redraws the list. */
    public void removeItem(int position) {
        // The full notifyDataSetChanged rebinds every row. This refreshes the positions captured
        // by the delete handlers and recomputes the month headers around the removed row.
        mDatas.remove(position);
        notifyDataSetChanged();
    }
}
