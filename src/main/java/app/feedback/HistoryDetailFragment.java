package app.feedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvenix.diagnose.module.base.BaseResponse;
import com.renvenix.diagnose.module.dao.ProDbManager;
import com.renvenix.diagnose.module.icon.CarIcon;
import com.renvenix.diagnose.utils.AppBootstrap;
import com.renvenix.diagnose.widget.dialog.LoadingDialog3;
import com.renvenix.feedback.action.SettingAction;
import com.renvenix.feedback.model.DiagLogHistoryDetailInfo;
import com.renvenix.feedback.model.DiagLogHistoryInfo;
import com.renvenix.feedback.model.DiagnosticLogCategoryInfo;
import com.renvenix.feedback.model.DiagnosticLogCategoryResponse;
import com.renvenix.framework.network.http.HttpException;
import com.renvenix.x431.diag.R;
import com.lzy.okgo.utils.HttpUtils;
import com.evratix.common.bean.DiagHisBean;
import com.evratix.common.bean.DiagHisDetailBean;

import java.util.ArrayList;
import java.util.List;

import app.carlist.CarIconManager;
import app.diagnose.config.DateFormats;
import app.diagnose.config.DateUtils;
import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.NetworkUtils3;
import app.diagnose.config.StringUtils2;
import app.report2.ToastUtils2;
import base.BaseFragment2;
import ui.dialog.FeedbackInputDialog;
import feedback.ui.CarIconAdapter;
import photo.PhotoManager;

/**
 * The detail fragment of diagnose feedback history list. Shows the specific
 * info of a feedback log.
 */
public class HistoryDetailFragment extends BaseFragment2 implements View.OnClickListener {

    public RelativeLayout detailTitleLayout;
    public TextView dateText;
    public TextView remarkText;
    public TextView wrongMessageText;
    public TextView solutionText;
    public TextView wayText;
    public TextView stateText;
    public TextView vinText;
    public TextView carNameText;
    public TextView carVersionText;
    public TextView modelText;
    public TextView yearText;
    public TextView serialNoText;
    public TextView statusText;
    public GridView carIconGrid;
    public TextView continueFeedbackText;
    public String feedbackContent = "";
    public String serialNo;
    public String logId;
    public DiagLogHistoryDetailInfo historyDetailInfo;
    public FeedbackInputDialog feedbackDialog;
    public ViewGroup toastContainer;
    public View continueFeedbackLayout;
    public final int requestDetailId = 2104;
    public final int requestCategoryId = 2105;
    public final int requestFeedbackId = 2016;
    public DiagLogHistoryInfo historyInfo;

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.setting_onekey_feedback_history_detail, container, false);
    }

    private void initView() {
        setExitButtonVisibility(View.GONE);
        detailTitleLayout = getActivity().findViewById(R.id.ll_detail_title);
        dateText = getActivity().findViewById(R.id.tv_history_detail_date);
        stateText = getActivity().findViewById(R.id.tv_history_detail_currentState);
        serialNoText = getActivity().findViewById(R.id.tv_detail_num);
        remarkText = getActivity().findViewById(R.id.tv_history_detail_remark);
        wrongMessageText = getActivity().findViewById(R.id.tv_history_detail_wrongemssage);
        solutionText = getActivity().findViewById(R.id.tv_history_detail_solution);
        wayText = getActivity().findViewById(R.id.tv_history_detail_way);
        modelText = getActivity().findViewById(R.id.tv_model);
        yearText = getActivity().findViewById(R.id.tv_year);
        carNameText = getActivity().findViewById(R.id.tv_car_name);
        carVersionText = getActivity().findViewById(R.id.tv_car_version);
        vinText = getActivity().findViewById(R.id.tv_vin);
        continueFeedbackText = getActivity().findViewById(R.id.tv_continue_feedback);
        continueFeedbackText.setOnClickListener(this);
        continueFeedbackLayout = getActivity().findViewById(R.id.layout_continue_feedback);
        carIconGrid = getActivity().findViewById(R.id.gd_caricon);
        statusText = getActivity().findViewById(R.id.iv_state);
        populateFromHistoryInfo();
        if (DeviceUtils2.isTabletDevice(context)) {
            modelText.setVisibility(View.GONE);
            yearText.setVisibility(View.GONE);
        }
    }

    public final void populateFromHistoryInfo() {
        if (historyInfo != null) {
            serialNo = historyInfo.getSerialNo();
            if (historyInfo.getCurrentState() == 0) {
                statusText.setText(com.evratix.common.R.string.diagloghistory_inprocess);
                statusText.setBackground(context.getResources().getDrawable(com.evratix.baseproject.R.drawable.common_btn_bg_press_tcar));
                continueFeedbackLayout.setVisibility(View.GONE);
            } else if (historyInfo.getCurrentState() == 2) {
                statusText.setText(com.evratix.common.R.string.diagloghistory_done);
                statusText.setBackground(context.getResources().getDrawable(com.evratix.baseproject.R.drawable.common_btn_bg_disable_tcar));
                if (historyInfo.getInputContent().length() > 1000 - 50) {
                    continueFeedbackLayout.setVisibility(View.GONE);
                } else {
                    continueFeedbackLayout.setVisibility(View.VISIBLE);
                }
            } else {
                statusText.setText(com.evratix.common.R.string.diagloghistory_pending);
                statusText.setBackground(context.getResources().getDrawable(com.evratix.baseproject.R.drawable.common_btn_bg_progress_tcar));
                continueFeedbackLayout.setVisibility(View.GONE);
            }
            String logName = historyInfo.getLogName().replace(serialNo, "");
            logName = logName.substring(0, logName.length() - 18);
            logId = historyInfo.getLogId();
            serialNoText.setText(serialNo);
            StringBuilder builder = new StringBuilder();
            if (!StringUtils2.isEmptyString(historyInfo.getFeedbackTime())) {
                builder.append(getString(com.evratix.common.R.string.feedback_time));
                builder.append(DateUtils.formatTime(historyInfo.getFeedbackTime()));
                builder.append("\r\n");
            }
            if (!StringUtils2.isEmptyString(historyInfo.getInputContent())) {
                builder.append(historyInfo.getInputContent().replace("Phone/email", getString(com.evratix.common.R.string.contact))
                        .replace("Problem description", getString(com.evratix.common.R.string.problem_description)));
            }
            remarkText.setText(builder.toString());
            CarIcon icon = CarIconManager.getInstance(context).findIcon(serialNo, logName);
            if (icon == null) {
                icon = new CarIcon();
                icon.setSerialNo(serialNo);
                icon.setName(logName);
                icon.setName_zh(logName);
                icon.setSname(logName);
                icon.setSname_zh(logName);
                icon.zhShowName = logName;
                icon.setSoftPackageId(logName);
                icon.setIsDownload(false);
            } else {
                icon.initZHShowName(context);
            }
            carNameText.setText(icon.getName());
            carVersionText.setText(icon.getVersionNo());
            List<CarIcon> list = new ArrayList<CarIcon>();
            list.add(icon);
            CarIconAdapter adapter = new CarIconAdapter(context);
            carIconGrid.setAdapter(adapter);
            adapter.setIcons(list);
            adapter.notifyDataSetChanged();
            LoadingDialog3.showLoading(context);
            if (NetworkUtils3.isNetworkAvailable(AppBootstrap.getContext())) {
                refreshBottomItem(requestDetailId);
            } else {
                LoadingDialog3.dismissLoading(context);
                ToastUtils2.showToast(toastContainer, context, com.evratix.common.R.string.common_network_unavailable);
            }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setTitleRes(com.evratix.common.R.string.im_bottom_button_detail);
        if (savedInstanceState == null) {
            historyInfo = (DiagLogHistoryInfo) getFragmentArgs().getSerializable("diagLogHistoryInfo");
        } else {
            historyInfo = (DiagLogHistoryInfo) savedInstanceState.getSerializable("diagLogHistoryInfo");
            String feedbackMessage = savedInstanceState.getString("isContinueFeedbackMessage", null);
            if (feedbackMessage != null) {
                feedbackDialog = new FeedbackInputDialog(context, getString(com.evratix.common.R.string.feedback_info), "") {

                    @Override
                    public void yesOnClick(String text) {
                        if (!StringUtils2.isEmptyString(text)) {
                            feedbackContent = "[" + DateUtils.now(DateFormats.timestampFormat) + "] " + text + " ";
                            dismiss();
                            refreshBottomItem(requestFeedbackId);
                        } else {
                            ToastUtils2.showToast(HistoryDetailFragment.this.toastContainer, HistoryDetailFragment.this.context, com.evratix.common.R.string.more_feedback_info);
                        }
                    }

                    @Override
                    public void noOnClick(String text) {
                    }
                };
                feedbackDialog.showDialog(context, getString(com.evratix.common.R.string.feedback_info), feedbackMessage, false);
                feedbackDialog.setMaxLength(1000 - historyInfo.getInputContent().length());
            }
        }
        initView();
    }

    public final void applyResultBean(final DiagHisBean.ResultBean result) {
        if (isAdded()) {
            modelText.setText(StringUtils2.isEmptyString(result.getModel()) ? "--" : result.getModel());
            yearText.setText(StringUtils2.isEmptyString(result.getYear()) ? "--" : result.getYear());
            vinText.setText(StringUtils2.isEmptyString(result.getVin()) ? "--" : result.getVin());
            if (!StringUtils2.isEmptyString(result.getSubLogType())) {
                switch (result.getSubLogType()) {
                    case "11":
                    case "21":
                        if (historyInfo.getCurrentState() < 2 && StringUtils2.isEmptyString(solutionText.getText().toString())) {
                            solutionText.setText(com.evratix.common.R.string.feedback_auto_reply_a);
                        }
                        dateText.setText(getString(com.evratix.common.R.string.problem_type_consult_error));
                        break;
                    case "12":
                    case "22":
                        if (historyInfo.getCurrentState() < 2 && StringUtils2.isEmptyString(solutionText.getText().toString())) {
                            solutionText.setText(com.evratix.common.R.string.feedback_auto_reply_b);
                        }
                        dateText.setText(getString(com.evratix.common.R.string.problem_type_special_functions));
                        break;
                    case "13":
                    case "23":
                        if (historyInfo.getCurrentState() < 2 && StringUtils2.isEmptyString(solutionText.getText().toString())) {
                            solutionText.setText(com.evratix.common.R.string.feedback_auto_reply_c);
                        }
                        dateText.setText(getString(com.evratix.common.R.string.problem_type_system_function));
                        break;
                    case "14":
                    case "24":
                        if (historyInfo.getCurrentState() < 2 && StringUtils2.isEmptyString(solutionText.getText().toString())) {
                            solutionText.setText(com.evratix.common.R.string.feedback_auto_reply_b);
                        }
                        dateText.setText(getString(com.evratix.common.R.string.problem_type_others));
                        break;
                    default:
                        break;
                }
            }
        }
    }


    public final void applyCategoryInfo(final DiagnosticLogCategoryInfo logCategoryInfo) {
        modelText.setText(StringUtils2.isEmptyString(logCategoryInfo.getModel()) ? "--" : logCategoryInfo.getModel());
        yearText.setText(StringUtils2.isEmptyString(logCategoryInfo.getYear()) ? "--" : logCategoryInfo.getYear());
        vinText.setText(StringUtils2.isEmptyString(logCategoryInfo.getVin()) ? "--" : logCategoryInfo.getVin());
        if (!StringUtils2.isEmptyString(logCategoryInfo.getSubLogType())) {
            switch (logCategoryInfo.getSubLogType()) {
                case "11":
                case "21":
                    if (historyInfo.getCurrentState() < 2 && StringUtils2.isEmptyString(solutionText.getText().toString())) {
                        solutionText.setText(com.evratix.common.R.string.feedback_auto_reply_a);
                    }
                    dateText.setText(getString(com.evratix.common.R.string.problem_type_consult_error));
                    break;
                case "12":
                case "22":
                    if (historyInfo.getCurrentState() < 2 && StringUtils2.isEmptyString(solutionText.getText().toString())) {
                        solutionText.setText(com.evratix.common.R.string.feedback_auto_reply_b);
                    }
                    dateText.setText(getString(com.evratix.common.R.string.problem_type_special_functions));
                    break;
                case "13":
                case "23":
                    if (historyInfo.getCurrentState() < 2 && StringUtils2.isEmptyString(solutionText.getText().toString())) {
                        solutionText.setText(com.evratix.common.R.string.feedback_auto_reply_c);
                    }
                    dateText.setText(getString(com.evratix.common.R.string.problem_type_system_function));
                    break;
                case "14":
                case "24":
                    if (historyInfo.getCurrentState() < 2 && StringUtils2.isEmptyString(solutionText.getText().toString())) {
                        solutionText.setText(com.evratix.common.R.string.feedback_auto_reply_b);
                    }
                    dateText.setText(getString(com.evratix.common.R.string.problem_type_others));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Replaces line breaks and other whitespace control characters in feedback content with spaces.
     *
     * @return Filtered text
     */
    public final String sanitizeFeedbackText(String source) {
        if (source == null) {
            return null;
        }

        return source.replace("\n", " ").replace("\r", " ").replace("\t", " ").replace("\f", " ").replace("\u000B", " ");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("diagLogHistoryInfo", historyInfo);
        if (feedbackDialog != null && feedbackDialog.isShowing()) {
            outState.putString("isContinueFeedbackMessage", feedbackDialog.getInputText());
        }
    }

    @Override
    public Object doInBackground(int id) throws HttpException {
        switch (id) {
            case requestDetailId:
                new SettingAction(context).queryLogDetail(logId, new SettingAction.Callback<DiagHisDetailBean>() {
                    @Override
                    public void onResult(final int code, final DiagHisDetailBean detailBean) {
                        HttpUtils.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                LoadingDialog3.dismissLoading(context);
                                if (code == 0 && detailBean != null) {
                                    DiagHisBean.ResultBean resultBean = detailBean.getResult();
                                    if (resultBean != null && isAdded()) {
                                        applyResultBean(resultBean);
                                    }
                                }
                            }
                        });
                    }
                });
                return "";
            case requestCategoryId:
                return new SettingAction(context).queryLogCategory(logId);
            case requestFeedbackId:
                // Replace line breaks and other whitespace control characters with spaces.
                feedbackContent = sanitizeFeedbackText(feedbackContent);
                return new SettingAction(context).submitContinueFeedback(logId, feedbackContent);
        }

        return super.doInBackground(id);
    }

    @Override
    public void onSuccess(int id, Object result) {
        super.onSuccess(id, result);
        if (isAdded()) {
            switch (id) {
                case requestCategoryId:
                    LoadingDialog3.dismissLoading(context);
                    if (result != null) {
                        DiagnosticLogCategoryResponse categoryResponse = (DiagnosticLogCategoryResponse) result;
                        List<DiagnosticLogCategoryInfo> logCategoryList = categoryResponse.getDiagLogCategoryDTOList();
                        if (logCategoryList != null && logCategoryList.size() > 0) {
                            applyCategoryInfo(logCategoryList.get(0));
                        }
                    }
                    break;
                case requestFeedbackId:
                    LoadingDialog3.dismissLoading(context);
                    if (result != null) {
                        BaseResponse baseResponse = (BaseResponse) result;
                        if (baseResponse.getCode() == 0) {
                            ToastUtils2.showToast(toastContainer, context, com.evratix.common.R.string.continue_feedback_success);
                            // Store the new read state locally and have the history list refreshed
                            historyInfo.setReaded(4);
                            ProDbManager.getInstance(context).getDaoSession().getDiagLogHistoryInfoDao().update(historyInfo);
                            PhotoManager.getInstance(context).setRefreshRequired(true);
                            continueFeedbackLayout.setVisibility(View.GONE);
                        } else if (baseResponse.getCode() == 616) {
                            ToastUtils2.showToast(toastContainer, context, com.evratix.common.R.string.conyinue_feedback_failure_616);
                        } else {
                            ToastUtils2.showToast(toastContainer, context, com.evratix.common.R.string.continue_feedback_failure);
                        }
                    }

                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_continue_feedback:
                feedbackDialog = new FeedbackInputDialog(context, getString(com.evratix.common.R.string.feedback_info), "") {

                    @Override
                    public void yesOnClick(String text) {
                        if (!StringUtils2.isEmptyString(text)) {
                            feedbackContent = "[" + DateUtils.now(DateFormats.timestampFormat) + "] " + text + " ";
                            dismiss();
                            refreshBottomItem(requestFeedbackId);
                            LoadingDialog3.showLoading(HistoryDetailFragment.this.context);
                        } else {
                            ToastUtils2.showToast(HistoryDetailFragment.this.toastContainer, HistoryDetailFragment.this.context, com.evratix.common.R.string.more_feedback_info);
                        }
                    }

                    @Override
                    public void noOnClick(String text) {
                    }
                };
                feedbackDialog.showDialog(context, getString(com.evratix.common.R.string.feedback_info), "", false);
                feedbackDialog.setMaxLength(1000 - historyInfo.getInputContent().length());
                break;
        }
    }

    @Override
    public void onFailure(int id, int errorCode, Object result) {
        super.onFailure(id, errorCode, result);
        LoadingDialog3.dismissLoading(context);
        switch (id) {
            case requestFeedbackId:
                ToastUtils2.showToast(toastContainer, context, com.evratix.common.R.string.continue_feedback_failure);
                break;
            case requestDetailId:
                break;
            default:
                break;
        }
    }
}
