/*
 * Displays HTML content from a serialized dialog bean in a WebView and relays page and button
 * events to the diagnose controller as binary packets. onAttach reads the bean, the title and the
 * dataType argument (default "84"). initData then configures the WebView and registers this
 * fragment as a JavaScript interface. It either writes the joined HTML to a timestamped temp file
 * and loads it, or, for type "106" with button type 2, loads the first context entry as a file
 * path. Page input and link clicks come back through the two JavascriptInterface methods as
 * command "82" packets; the back key walks the web history before reporting exit, and onDestroy
 * deletes the temp file.
 */
package com.renvenix.diagnose.Activity.diagnose.fragment;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.renvenix.diagnose.widget.view.DynamicButtonGroup;
import com.renvenix.diagnosemodule.bean.BasicButtonBean;
import com.renvenix.diagnosemodule.bean.BasicHTMLDialogBean;
import com.renvenix.x431.diag.R;
import com.google.gson.Gson;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.baseproject.utils.DiagLogUtils;
import com.evratix.common.bean.EventInfo;
import com.evratix.common.bean.LogInfo;
import com.evratix.common.utils.MLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.diagnose.config.FileUtils2;
import app.diagnose.config.StoragePaths;

import app.report2.ToastUtils2;

public class ShowHtmlDataFragment extends BaseDiagnoseFragment {
    public DynamicButtonGroup buttonGroup;
    public WebView webView;
    public BasicHTMLDialogBean dialogBean;
    public String hrefUrl;
    public String title = "";
    /**
     * Selects the loading path and the back-key behaviour; it is replaced by the "dataType"
     * argument when that is present.
     */
    public String dataType = "84";
    /**
     * Path of the generated HTML file; it is set even if writing failed, and onDestroy deletes it.
     */
    public String tempFilePath;

    @Override
    public View onCreateContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_show_html_data, null);
    }

    /**
     * Splits the string on each "<...>" match. Tags go to one list, the non-empty text before each
     * tag goes to another, and the tag index at which that text occurs goes to a third. For
     * "<b>hi</b>" this gives tags [<b>, </b>], text [hi] and positions [1]. Text after the final
     * tag is not collected, and the lists stay local.
     */
    public final void parseHtmlTags(String htmlString) {
        List<String> arlTags = new ArrayList<>();
        List<String> arlText = new ArrayList<>();
        List<Integer> arlInsertPosition = new ArrayList<>();
        Pattern pattern = Pattern.compile("<[^>]*>");
        Matcher matcher = pattern.matcher(htmlString);
        int lastTextEnd = 0;
        int tagCount = 0;
        while (matcher.find()) {
            String tag = matcher.group();
            arlTags.add(tag);
            int start = matcher.start();
            int end = matcher.end();
            if (lastTextEnd != start) {
                arlInsertPosition.add(tagCount);
                String textContent = htmlString.substring(lastTextEnd, start);
                arlText.add(textContent);
            }
            lastTextEnd = end;
            tagCount++;
        }
    }

    @Override
    public String getPageTitle() {
        return title;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Bundle args = getArguments();
        // These values are read at attach, before initData, so title and hrefUrl are ready when
        // the page loads.
        if (args != null && args.containsKey("data")) {
            dialogBean = (BasicHTMLDialogBean) args.getSerializable("data");
            if (dialogBean != null) {
                title = TextUtils.isEmpty(dialogBean.getStrTitle()) ? "" : dialogBean.getStrTitle();
            }
            if (args.containsKey("dataType")) {
                dataType = args.getString("dataType");
            }
            // For type "106" with button type 2, the first context entry is treated as a local
            // file path and loaded as it is.
            if (dataType.equals("106") && dialogBean.getBtnType() == 2) {
                hrefUrl = dialogBean.getArrayListContext().get(0);
            }
        }
    }

    @Override
    public void onDestroy() {
        FileUtils2.deleteFile(tempFilePath);
        super.onDestroy();
    }

    @JavascriptInterface
    public void onGetHtmlInput(String[] objData) {
        int nTotalSize, index;
        int nSize = 0;
        StringBuilder toLogSb = new StringBuilder();
        for (String data : objData) {
            toLogSb.append(data);
        }
        LogInfo mInfo = new LogInfo();
        mInfo.setType(1);
        EventInfo eventInfo = new EventInfo();
        eventInfo.setType("2");
        eventInfo.setCommand(toLogSb.toString());
        mInfo.setContent(new Gson().toJson(eventInfo));
        DiagLogUtils.getInstance().writeLogFile(mInfo, null);

        MLog.e("qdd", "HML = " + toLogSb);
        StatisticsUtils.diagnoseCommand("HML = " + toLogSb);
        // Each value costs its default-charset bytes plus a 0x00 terminator. A null value throws
        // inside getBytes and is counted as the terminator only, which matches the second loop's
        // nLen of 0.
        for (String s : objData) {
            try {
                nSize += s.getBytes().length + 1; // 将附加了00
            } catch (Exception e) {
                e.printStackTrace();
                nSize++;
            }
        }
        nTotalSize = nSize + 3;
        // The layout is 00, then the 16-bit big-endian nTotalSize (nSize + 3), then 01, the value
        // count, and each value followed by 0x00. For ["ab","c"], nSize is 5 and the buffer is 00
        // 00 08 01 02 61 62 00 63 00.
        byte[] buf = new byte[nSize + 5];
        buf[0] = 0;
        buf[1] = (byte) ((nTotalSize >> 8) & 0xff);//Highest data byte
        buf[2] = (byte) (nTotalSize & 0xff);//Lowest data byte
        buf[3] = (byte) 1;
        buf[4] = (byte) (objData.length & 0xff);
        index = 5;
        for (String value : objData) {
            int nLen;
            if (value != null) {
                try {
                    byte[] arDatas = value.getBytes();
                    nLen = arDatas.length;
                    System.arraycopy(arDatas, 0, buf, index, nLen);
                } catch (Exception e) {
                    e.printStackTrace();
                    nLen = 0;
                }
            } else
                nLen = 0;
            // Advances index past the copied bytes, writes the terminator there, then steps past
            // it.
            buf[index = index + nLen] = 0x00;
            index++;
        }

        getDiagnoseController().sendCommand("82", buf);
    }

    @JavascriptInterface
    public void onHrefClick(String hrefString) {
        getDiagnoseController().sendCommand("82", buildHrefPacket(hrefString));
    }

    /**
     * The layout is 00, then the 16-bit big-endian length of everything after the first three
     * bytes, then 02, 01, the href bytes and a trailing 00. For "a.htm" (5 bytes), nSize is 11 and
     * packLen is 8, giving 00 00 08 02 01, the five bytes, then 00.
     */
    private byte[] buildHrefPacket(String hrefString) {
        byte[] arHref = hrefString.getBytes();
        int nSize = arHref.length + 6;
        byte[] buf = new byte[nSize];
        int packLen = nSize - 3;
        buf[0] = 0;
        buf[1] = (byte) ((packLen >> 8) & 0xff);//Highest data byte
        buf[2] = (byte) (packLen & 0xff);//Lowest data byte
        buf[3] = 2;
        buf[4] = 1;
        buf[nSize - 1] = 0;
        System.arraycopy(arHref, 0, buf, 5, arHref.length);
        return buf;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history; only when no history is left is it treated as
        // leaving the page.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Type "84" cannot be left with back and only shows a hint; other types send the same
            // exit packet as the OK bottom item.
            if (dataType.equals("84")) {
                ToastUtils2.showShortRes(context, com.evratix.common.R.string.dialog_exit_function);
            } else {
                getDiagnoseController().sendCommand("82", "00000100", 3);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Forwards button presses as command 84: the byte 01, the 16-bit big-endian id, then 1 for any
     * action other than ACTION_UP and 0 for ACTION_UP, which also clears the group's pressed
     * state. For example, id 0x0102 released gives 01 01 02 00.
     */
    public DynamicButtonGroup.ItemTouchListener touchListener = new DynamicButtonGroup.ItemTouchListener() {

        @Override
        public void onItemTouch(int id, int action) {
            int isPressed = 1;
            if (action == MotionEvent.ACTION_UP) {
                if (buttonGroup != null)
                    buttonGroup.clearPressedState();
                isPressed = 0;
            }
            byte[] data = new byte[4];
            int Id = id;
            data[0] = (byte) 0x01;
            data[1] = (byte) ((Id >> 8) & 0xff);//Highest data byte
            data[2] = (byte) (Id & 0xff);//Lowest data byte
            data[3] = (byte) (isPressed & 0xff);//Last data byte
            getDiagnoseActivity().sendCommand(Integer.parseInt("84"), data);
        }
    };

    /**
     * Looks up the activity's button group once; when the fragment is operable it attaches
     * touchListener and starts the group hidden. Each call empties the group and limits its width
     * to the screen width.
     */
    private void initButtonGroup() {
        int menuWidthLimit = getResources().getDisplayMetrics().widthPixels;
        if (buttonGroup == null) {
            buttonGroup = getActivity().findViewById(R.id.at_btn);
            if (isOperable()) {
                buttonGroup.setOnItemTouchListener(touchListener);
                buttonGroup.setVisibility(View.GONE);
            }
        }
        buttonGroup.clearButtons();
        buttonGroup.setWidthLimit(menuWidthLimit);
    }

    private void releaseButtonGroup() {
        if (buttonGroup != null) {
            buttonGroup.release();
            buttonGroup = null;
        }
    }

    /**
     * A null or empty bean list hides the group; otherwise the group is shown and filled in mode
     * 1.
     */
    private void updateButtons(ArrayList<BasicButtonBean> buttonBeans) {
        int nButtonCount = buttonBeans == null ? 0 : buttonBeans.size();
        if (nButtonCount == 0) {
            buttonGroup.setVisibility(View.GONE);
        } else {
            buttonGroup.setVisibility(View.VISIBLE);
            buttonGroup.setButtons(1, buttonBeans, true);
        }
    }
    @Override
    public void onBottomItemClick(int nIndex, View view) {
        super.onBottomItemClick(nIndex, view);
        // Index 0 is the OK item set in initData and sends the exit packet; other indexes do
        // nothing here.
        switch (nIndex) {
            case 0:
                getDiagnoseController().sendCommand("82", "00000100", 3);
                return;
            case 1:
            case 2:
            default:
                break;

        }
    }
    @Override
    public void initData() {
        // Sets a single OK bottom item, which onBottomItemClick handles as index 0.
        setBottomMenuItems(new String[0], com.evratix.common.R.string.button_ok);
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            builder.detectFileUriExposure();
        }
        setRightMenuIcon(R.drawable.select_right_top_btn_home, R.drawable.select_right_top_btn_exit_diag);
        webView = getActivity().findViewById(R.id.webview);
        // 显示文字放大显示
        webView.getSettings().setTextSize(WebSettings.TextSize.LARGER);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // Exposes this fragment's JavascriptInterface methods to page scripts under the given
        // name.
        webView.addJavascriptInterface(this, "Yuanzheng");
        webView.clearFormData();
        // On the inline content path the page is a UTF-8 meta head followed by every context entry
        // in order.
        if (dataType.equals("84") || (dataType.equals("106") && dialogBean.getBtnType() != 2)) {
            StringBuilder sb = new StringBuilder();
            sb.append("<head><meta charset=\"utf-8\"></head>");
            if (dialogBean != null) {
                for (int i = 0; i < dialogBean.getArrayListContext().size(); i++) {
                    sb.append(dialogBean.getArrayListContext().get(i));
                }
            }
            String webViewString = sb.toString();
            String format = "yyyyMMddHHmmss";
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            // The file name is the local time formatted to the second plus ".html", placed in the
            // temp directory under the storage root.
            String dateString = sdf.format(new Date(System.currentTimeMillis())) + ".html";
            String sdUrl = StoragePaths.getDirPath(StoragePaths.getRootDir(), "temp");
            String sdFileUrl = sdUrl + dateString;
            boolean result = false;
            // JAVA 方式建立 html 文件
            result = FileUtils2.writeStringToFile(webViewString, sdFileUrl);
            tempFilePath = sdFileUrl;
            // If the temp file could not be written, the same HTML is loaded directly as a string
            // with no base URL.
            if (result)
                webView.loadUrl("file://" + sdFileUrl);
            else
                webView.loadDataWithBaseURL(null, webViewString, "text/html", "utf-8", null);
        } else if ("106".equals(dataType)) {
            webView.loadUrl("file://" + hrefUrl);
        }
        // For type "106" the OK button is shown disabled.
        if ("106".equals(dataType)) {
            setButtonEnabledByText(getString(com.evratix.common.R.string.button_ok), false);
        }
    }
}
