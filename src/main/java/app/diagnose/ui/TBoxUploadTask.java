/*
 * Uploads a JSON device record or, without a network, keeps it on disk. startUpload parses the
 * JSON into boxInfo and keeps the raw text in uploadData; those two fields are what doInBackground
 * sends, so they must be set before load(UPLOAD_REQUEST). The result comes back to onSuccess or
 * onFailure, which close the loading dialog that startUpload opened and show a tip dialog, with
 * showErrorByCode turning a failed response into the message. Offline, the record is written to a
 * time-named file and an "uploadTBoxEport" broadcast is sent.
 */
package app.diagnose.ui;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.renvenix.diagnose.module.diagnose.model.TBoxBaseResponse;
import com.renvenix.diagnose.module.diagnose.model.TBoxInfo;
import com.renvenix.diagnose.widget.dialog.BaseDialog;
import com.renvenix.diagnose.widget.dialog.LoadingDialog3;
import com.renvenix.diagnose.widget.dialog.MessageDialog;
import com.renvenix.framework.network.http.HttpException;
import com.evratix.common.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import app.diagnose.config.FileUtils2;
import com.renvenix.diagnose.module.base.DataLoadTask;
import app.diagnose.config.NetworkUtils3;
import app.diagnose.config.StoragePaths;
import app.diagnose.config.StringUtils2;
import api.register.TBoxAccountService;
import json.GsonHelper;
import prefs.PreferenceHelper;

/**
 * Function:TBox后台上传任务
 */
public class TBoxUploadTask extends DataLoadTask {
    public TBoxAccountService api;
    public Context context;
    public PreferenceHelper preferenceHelper;
    /**
     * Request id routed through load, doInBackground, onSuccess and onFailure.
     */
    public static final int UPLOAD_REQUEST = 500;// 调用TBox上传接口
    public TBoxInfo boxInfo;
    public String uploadData;

    public TBoxUploadTask(Context context){
        super(context);
        this.context = context;
        api = new TBoxAccountService(context);
        preferenceHelper = PreferenceHelper.getInstance(context);
    }

    @Override
    public Object doInBackground(int id) throws HttpException {
        switch (id) {
            case UPLOAD_REQUEST:
                try {
                    // If boxInfo is null, because the data was empty or did not parse, the
                    // NullPointerException from reading it is caught below like any API error, and
                    // the method falls through to super.doInBackground.
                    return api.accountAfterLoad(uploadData, boxInfo.getVin(), boxInfo.getSerialNumber(), boxInfo
                            .getIccid());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
        // Reached for any other id and after a caught exception.
        return super.doInBackground(id);
    }

    /**
     * 根据错误码显示错误信息
     *
     * @param baseResponse 上传接口的返回结果
     */
    public final void showErrorByCode(TBoxBaseResponse baseResponse) {
        // getErrorCode must be non-null, since a switch on a null String throws. "001" shows the
        // server's own message; the other listed codes map to fixed strings and any unlisted code
        // to the generic failure text.
        switch (baseResponse.getErrorCode()) {
            case "000":
                showTipDialog(context.getString(R.string.tbox_upload_fail000));
                break;

            case "001":
                showTipDialog(baseResponse.getMsg());
                break;

            case "002":
                showTipDialog(context.getString(R.string.tbox_upload_fail002));
                break;

            case "003":
                showTipDialog(context.getString(R.string.tbox_upload_fail003));
                break;

            case "004":
                showTipDialog(context.getString(R.string.tbox_upload_fail004));
                break;

            case "005":
                showTipDialog(context.getString(R.string.tbox_upload_fail005));
                break;

            default:
                showTipDialog(context.getString(R.string.tbox_upload_fail));
                break;
        }
    }

    /**
     * 把待上传的数据保存到文件
     *
     * @param data 待上传的数据
     */
    public final void saveUploadFile(String data) {
        // 创建以序列号为名的文件夹
        if (StringUtils2.isEmpty(data)) {
            return;
        }
        // The folder is the root path followed directly by the stored "serialNo" preference.
        String fileName = preferenceHelper.getString("serialNo", "");
        String baseName = StoragePaths.getRootPath() + fileName;
        File file = new File(baseName);
        if (!file.exists()) {
            FileUtils2.createDirectory(file);
        }
        // The file name is the current time as 14 digits plus ".txt", so two saves within the same
        // second share one path.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
        fileName = formatter.format(curDate);
        fileName = fileName + ".txt";
        fileName = baseName + File.separator + fileName;
        try {
            File tmpFile = new File(fileName);
            // createNewFile returns false rather than failing when the file already exists, and
            // the write still runs.
            tmpFile.createNewFile();
            FileUtils2.writeToFile(data, fileName);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示提示对话框
     *
     * @param error 提示内容
     */
    public final void showTipDialog(String error) {
        BaseDialog mBaseDialog = new MessageDialog(context, context.getString(R.string.common_title_tips),
            error, false);
        // The confirm button's listener is empty.
        mBaseDialog.setAlphaOnClickListener(R.string.btn_confirm, true, new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        mBaseDialog.show();

    }

    public void startUpload(String data) {
        try {
            // If parsing throws, boxInfo is cleared so the previous record is not uploaded.
            boxInfo = null;
            // uploadData is set before parsing, so it holds the new text even when parsing throws.
            uploadData = data;
            if (!StringUtils2.isEmpty(data)) {
                boxInfo = GsonHelper.getInstance().fromJson(data, TBoxInfo.class);
            } else {
                boxInfo = null;
            }
            uploadData = data;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (NetworkUtils3.isNetworkAvailable(context)) {// 只在网络正常的时候上传
            LoadingDialog3.showLoadingText(context, context.getString(R.string.tbox_uploading));
            load(UPLOAD_REQUEST, true);
        } else {
            // The raw text is saved whether or not it parsed.
            saveUploadFile(data);
            Intent intent = new Intent("uploadTBoxEport");
            context.sendBroadcast(intent);
        }
    }

    @Override
    public void onFailure(int id, int state, Object result) {
        // The loading dialog is closed before the id is checked, so any failing request clears it.
        LoadingDialog3.dismissLoading(context);
        switch (id) {
            case UPLOAD_REQUEST:
                showTipDialog(context.getString(R.string.tbox_upload_fail));
                break;
        }
    }

    @Override
    public void onSuccess(int id, Object result) {
        switch (id) {
            case UPLOAD_REQUEST:
                LoadingDialog3.dismissLoading(context);

                // A null result only closes the loading dialog; a status of "0" shows success and
                // returns, and anything else goes to showErrorByCode.
                if (result != null) {
                    TBoxBaseResponse tBoxResponse = (TBoxBaseResponse) result;
                    if (tBoxResponse.getStatus().equals("0")) {
                        showTipDialog(context.getString(R.string.tbox_upload_success));
                        return;
                    }
                    showErrorByCode(tBoxResponse);
                }
                break;
        }
    }
}
