/*
 * Shows a vehicle or function menu received in the fragment arguments and turns each selection
 * into a command sent through the diagnose controller. onAttach prepares the list in order: in
 * reset mode it may filter the list, then switch to an icon-button layout when the English titles
 * contain all four standard entries, then prefix titles with positions. initData later builds
 * either the list view or the icon grid from that state. Clicks from either layout go through
 * onItemClick, which maps the position, briefly clears the ready flag that gates keys, and picks a
 * command form from menuType and the diagnose status. An optional translation button runs
 * translateMenus in the background under requestTranslate, reports progress through a Handler, and
 * hands the finished title map to the adapter.
 */
package com.renvenix.diagnose.Activity.diagnose.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import android.annotation.SuppressLint;

import com.renvenix.diagnose.module.diagnose.model.SerializableMap;
import com.renvenix.diagnose.utils.DiagnoseLogAutoFeedback;
import com.renvenix.diagnose.widget.dialog.BaseDialog;
import com.renvenix.diagnose.widget.dialog.LoadingDialog2;
import com.renvenix.diagnose.widget.dialog.MessageDialog;
import com.renvenix.diagnosemodule.bean.BasicMenuBean;
import com.renvenix.diagnosemodule.utils.ByteHexHelper;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.diagnosemodule.utils.FeedbackUtil;
import com.renvenix.framework.network.http.HttpException;
import com.google.gson.Gson;
import com.evratix.baseproject.statistics.StatisticsUtils;
import com.evratix.baseproject.utils.DiagLogUtils;
import com.evratix.common.R;
import com.evratix.common.bean.EventInfo;
import com.evratix.common.bean.LogInfo;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.common.utils.MLog;

import app.dialog.DrawerController;
import app.diagnose.config.AppConstants;
import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.StoragePaths;
import app.diagnose.config.TranslationUtil;
import app.diagnose.ui.DiagnoseManager;
import app.config4.ServerUrls;
import app.report2.ToastUtils2;
import locale.LocaleUtils;
import prefs.PreferenceHelper;
import diagnose.adapter.MenuAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 车型菜单列表界面
 */
public class MenuFragment extends BaseDiagnoseFragment implements MenuAdapter.OnMenuItemClickListener {
    /**
     * Created in initView only for the list layout with a non-empty menuList; stays null in the
     * icon-button layout.
     */
    public MenuAdapter adapter = null;
    /**
     * Entries from the "MenuList" argument; onAttach may replace it with a filtered copy and
     * rewrites titles in place, so every later index refers to this list as prepared.
     */
    public ArrayList<BasicMenuBean> menuList = null;
    /**
     * Position to scroll the list to on first display; initView halves it in landscape.
     */
    public int firstItem = 0;
    /**
     * Gates onKeyDown: while false every key is swallowed. Short background threads set it true
     * 500 ms after initData and 1 s after each item click.
     */
    public boolean ready = false;
    /**
     * Position sent for the last click, after the reset-mode remapping in onItemClick.
     */
    public int menuSelectIndex = 0;
    /**
     * Highlighted entry passed to the adapter and appended to the command data in onItemClick.
     */
    public int firstItemForDiag = 0;
    public boolean isVisibleOfExtre = false;
    public ListView gridviewMenu;
    public ProgressBar progressBar;
    public LoadingDialog2 loadingDialog;
    /**
     * Finished translations keyed by original title; stays null until a translation run completes
     * without cancellation, and is then reused by later toggles.
     */
    public SerializableMap translationMap;
    public Handler handler;
    /**
     * Set by a failed translation callback or the failure message; stops the loop in
     * translateMenus and keeps doInBackground from storing a result.
     */
    public boolean translationCancelled;
    /**
     * Handler message code for a progress update, with the percentage in arg1.
     */
    public final int progressMessage = 121212;
    /**
     * Request code that doInBackground, onSuccess and onFailure switch on for translation.
     */
    public final int requestTranslate = 10086;
    /**
     * Handler message code posted when a title fails to translate.
     */
    public final int translationFailedMessage = 131313;
    public String menuType;
    public String menuTitle;
    public String menuHelp;
    public MessageDialog helpDialog;

    /** grap菜单模式：功能列表匹配标准菜单时以图标按钮显示 */
    public boolean grapMenuMode = false;
    /**
     * Container for the icon-button layout; only looked up when grapMenuMode is set.
     */
    public LinearLayout grapMenu;
    public LinearLayout readDtcLayout;
    public LinearLayout clearDtcLayout;
    public LinearLayout readDsLayout;
    public LinearLayout actuationTestLayout;
    public LinearLayout specialFunctionLayout;
    public LinearLayout freezeFrameLayout;
    public LinearLayout versionInfoLayout;
    /**
     * The four titles that must all appear for the icon-button layout to be used; filled by
     * initStandardTitles.
     */
    public ArrayList<String> standardTitles = new ArrayList<String>();
    /**
     * Special titles found in the menu; initGrapMenu hides each special button whose title is
     * absent here.
     */
    public ArrayList<String> matchedTitles = new ArrayList<String>();
    /**
     * Three optional titles whose order ties index 0, 1 and 2 to the special-function,
     * freeze-frame and version buttons in initGrapMenu.
     */
    public ArrayList<String> specialTitles = new ArrayList<String>();
    /**
     * Maps a displayed title to its position in menuList so icon clicks turn back into onItemClick
     * positions; keys must equal the shown text exactly.
     */
    public HashMap<String, Integer> titleIndexMap = new HashMap<String, Integer>();
    /**
     * Entries that are neither standard nor special, shown three per row under the icon buttons.
     */
    public ArrayList<BasicMenuBean> remainingMenus = new ArrayList<BasicMenuBean>();
    // 重置模式下匹配到的车型菜单序号
    public int resetPackageIndex = 0;
    // 重置模式下过滤后各菜单项在原列表中的序号
    public ArrayList<Integer> resetIndexList = new ArrayList<Integer>();

    /**
     * Inflates the menu layout; the views inside are looked up later in initView and initGrapMenu.
     */
    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(com.renvenix.x431.diag.R.layout.fragment_menu, container, false);
    }

    /**
     * Reads the arguments and prepares menuList before any view exists. Order matters: filtering
     * first keeps later indices relative to the filtered list, and matching before prefixing
     * compares plain titles, since "[1]Read Fault Code" would never equal a standard title.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        Bundle args = getArguments();
        if (args != null) {
            menuList = (ArrayList<BasicMenuBean>) args.getSerializable("MenuList");

            // Only a list whose first entry has this id goes through reset filtering;
            // filterResetMenus itself does nothing unless reset mode is on with a package id.
            if (menuList != null && menuList.size() > 0 && "00000300".equals(menuList.get(0).getId())) {
                filterResetMenus();
                // One entry left means no item besides the first survived the filter, or the list
                // held only one entry; the dialog's OK button broadcasts the exit action.
                if (menuList.size() == 1) {
                    String msg = getString(R.string.diagnose_software_not_support);
                    BaseDialog dialog = new MessageDialog(getActivity());
                    dialog.setMessage(msg);
                    dialog.setAlphaOnClickListener(R.string.ok, true, new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent("com.renvenix.diagnose.exit");
                            context.sendBroadcast(intent);
                        }
                    });
                    dialog.show();

                }
            }

            // The icon layout is only considered on devices that support it; matchStandardMenus
            // decides grapMenuMode.
            if (DeviceUtils2.isGrapMenuSupported(getActivity())) {
                matchStandardMenus();
            }
            // In icon mode prefixing also adds the prefixed titles to titleIndexMap, so clicks on
            // prefixed text still resolve.
            if (isShowMenuIndex()) {
                prefixMenuTitles();
            }

            // Read after menuList is prepared; none of the preparation steps above use these
            // values.
            firstItem = args.getInt("FirstItem");
            firstItemForDiag = args.getInt("FirstItemForDiag");
            menuType = args.getString("MenuType");
            menuTitle = args.getString("MenuTitle");
            menuHelp = args.getString("MenuHelp");
        }
    }

    /**
     * Returns the "MenuHelp" argument as is, possibly null, for the help dialog.
     */
    public String getHelpMessage() {
        String helpMsg;
        helpMsg = menuHelp;
        return helpMsg;
    }

    /**
     * Uses the argument title only when the diagnose library path exists and the title is
     * non-empty; otherwise the default menu title string.
     */
    @Override
    public String getPageTitle() {
        if (StoragePaths.fileExists(DiagnoseConstants.DIAGNOSE_LIB_PATH)) {
            if (!TextUtils.isEmpty(menuTitle)) {
                return menuTitle;
            }
            return getString(R.string.tcar_menu_title);
        }
        return getString(R.string.tcar_menu_title);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Only the translation request is handled: it closes the progress dialog, deselects the
     * translation button and enables it again so the user can retry. Results arriving after the
     * fragment is detached are dropped.
     */
    @Override
    public void onFailure(int what, int state, Object obj) {
        if (this.isAdded() == false) {
            return;
        }
        switch (what) {
            case requestTranslate:
                loadingDialog.dismiss();
                setButtonSelectedAt(0, false);
                setButtonEnabledByText(getString(R.string.btn_translation), true);
            default:
                break;
        }
        super.onFailure(what, state, obj);
    }

    /**
     * Back is always consumed here; other keys reach the superclass only once ready is true.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (!ready) {
            return true;
        }
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK: {
                // When feedback has finished, back returns to the parent menu unless a datastream
                // record is running, in which case nothing happens.
                if (DiagnoseLogAutoFeedback.isFeedbackFinished()) {
                    if (!getDiagnoseController().getDiagnoseInfo().isDatastreamRecord()) {
                        // 返回上级菜单
                        getDiagnoseController().goBack(0);
                    }
                } else {
                    // With auto feedback on and diagnose status 1, back only leaves remote mode:
                    // the flag is cleared and a null command with 5 is sent. Otherwise it goes
                    // back one menu level, again unless recording.
                    if (DiagnoseLogAutoFeedback.isAutoFeedbackEnabled()) {
                        if (getDiagnoseController().getDiagnoseInfo().getDiagnoseStatue() == 1) {
                            // 远程诊断退出
                            if (DiagnoseManager.getInstance().isRemoteFlag()) {
                                DiagnoseManager.getInstance().setRemoteFlag(false);
                                getDiagnoseController().sendCommand(null, null, 5);
                            }
                        } else {
                            if (!getDiagnoseController().getDiagnoseInfo().isDatastreamRecord()) {
                                // 返回上级菜单
                                getDiagnoseController().goBack(0);
                            }
                        }
                    } else {
                        // With auto feedback off and feedback unfinished, a null command with 5 is
                        // sent instead of going back.
                        getDiagnoseController().sendCommand(null, null, 5);
                    }
                }
                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Reinitialises the drawer and focuses the list each time the page returns; gridviewMenu is
     * found in initView, so that must have run first.
     */
    @Override
    public void onResume() {
        super.onResume();
        DrawerController.getInstance().initDrawer(getActivity(), false);
        gridviewMenu.requestFocus();
    }

    /**
     * The map comes from doInBackground, which leaves translationMap untouched when the run was
     * cancelled.
     */
    @Override
    public void onSuccess(int what, Object obj) {
        if (this.isAdded() == false) {
            return;
        }
        switch (what) {
            case requestTranslate:
                loadingDialog.dismiss();
                adapter.setTranslations(translationMap);
                adapter.notifyDataSetChanged();
                if (isAdded()) {
                    setButtonEnabledByText(getString(R.string.btn_translation),
                            true);
                }
                break;
        }
        super.onSuccess(what, obj);
    }

    @Override
    public void onItemClick(int id, String text) {
        // In reset mode, any item other than the first is redirected to its position in the
        // unfiltered list, kept in resetIndexList. For example, if the original list had the match at 7
        // and the filtered list is [item 0, item 7], clicking position 1 sends 7.
        menuSelectIndex = id;
        if (DiagnoseConstants.IS_RESET) {
            // resetPackageIndex stays 0 when no entry matched, and position 0 is the same in both
            // lists, so those clicks pass through unchanged.
            if (resetPackageIndex != 0 && id != 0) {
                menuSelectIndex = resetIndexList.get(id);
                id = menuSelectIndex;
            }
        }
        // Any selection other than the value now in AppConstants.codeMinusOne overwrites that
        // shared value with -2.
        if (menuSelectIndex != AppConstants.codeMinusOne) {
            AppConstants.codeMinusOne = -2;
        }

        getDiagnoseController().getDiagnoseInfo().setMenuSelectIndex(menuSelectIndex);
        // Keys are swallowed until the thread below sets ready again about 1 s later.
        ready = false;
        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                ready = true;
            }
        }.start();

        // For these two menu types the data is "0" followed by intToTwoHexString of the position
        // and of firstItemForDiag, sent as "78" with 3; no command state or log entry is written.
        if (menuType.equals("330") || menuType.equals("340")) {
            String data = "0" + ByteHexHelper.intToTwoHexString(id)
                + ByteHexHelper.intToTwoHexString(firstItemForDiag);
            getDiagnoseController().sendCommand("78", data,
                3);
            return;
        }

        // Other menu types set command state 1 first, then choose the data form by diagnose
        // status.
        getDiagnoseController().setCommandState(1);
        // Below status 2 the position goes as a plain decimal string, e.g. 12 becomes "12", with
        // 17.
        if (getDiagnoseController().getDiagnoseInfo().getDiagnoseStatue() < 2) {
            String dataStream = String.valueOf(id);
            getDiagnoseController().sendCommand(FeedbackUtil.getMenuListType(), dataStream,
                17);
            return;
        } else {
            String dataStream = String.valueOf(id);
            // From status 2 up, the title goes to the debug log and statistics, and the data
            // becomes intToHexBytes of the position followed by intToHexBytes of firstItemForDiag,
            // each from its decimal string.
            MLog.e("qdd", text);
            StatisticsUtils.diagnoseCommand(text);
            // 统计命令记录
            dataStream = ByteHexHelper.intToHexBytes(dataStream) + ByteHexHelper.intToHexBytes(String.valueOf(firstItemForDiag));
            // The click is recorded as a type 1 log entry whose content is a JSON event holding
            // the decimal position.
            LogInfo mLogEntity = new LogInfo();
            mLogEntity.setType(1);
            EventInfo mEventEvent = new EventInfo();
            mEventEvent.setType("1");
            mEventEvent.setCommand(String.valueOf(id));
            mLogEntity.setContent(new Gson().toJson(mEventEvent));
            DiagLogUtils.getInstance().writeLogFile(mLogEntity, null);
            getDiagnoseController().sendCommand(FeedbackUtil.getMenuListType(), dataStream,
                3);
        }
    }

    /**
     * Restores saved session values when a TPMS or demo flag is set or the saved serial number
     * equals the demo device's, then clears both flags unconditionally. It then builds the icon
     * layout or the list, and finally the bottom buttons.
     */
    private void initView() {
        // TPMS或演示模式下，恢复保存的序列号及登录信息
        String tpmsSerialNo = PreferenceHelper.getInstance(context).getString("tpms_save_sn", "");
        String serialNo = PreferenceHelper.getInstance(context).get("serialNo");
        if (ApplicationConfig.isTpms || (!TextUtils.isEmpty(serialNo) && ApplicationConfig.mDemo != null && serialNo.equals(ApplicationConfig.mDemo.getDevice_sn())) || ApplicationConfig.isDemo) {
            // The saved TPMS serial replaces serialNo, and the saved login token and id are copied
            // into ServerUrls and the "token" and "user_id" preferences.
            PreferenceHelper.getInstance(context).put("serialNo", tpmsSerialNo);
            ServerUrls.sessionToken = PreferenceHelper.getInstance(context).getString("login_token", "");
            ServerUrls.APP_ID = PreferenceHelper.getInstance(context).getString( "login_cc", "");
            PreferenceHelper.getInstance(context).put("token", ServerUrls.sessionToken);
            PreferenceHelper.getInstance(context).put("user_id", ServerUrls.APP_ID);
        }
        ApplicationConfig.isDemo = false;
        ApplicationConfig.isTpms = false;

        gridviewMenu = (ListView) getActivity().findViewById(com.renvenix.x431.diag.R.id.gridview_menu);

        if (grapMenuMode) {
            grapMenu = (LinearLayout) getActivity().findViewById(com.renvenix.x431.diag.R.id.grap_menu);
            gridviewMenu.setVisibility(View.GONE);
            grapMenu.setVisibility(View.VISIBLE);
            initGrapMenu();
        } else {
            // An empty or null list leaves the list view without an adapter.
            if (menuList != null && menuList.size() > 0) {
                adapter = new MenuAdapter(menuList, getActivity());
                adapter.setSession(getDiagnoseActivity());
                adapter.setSelectedIndex(firstItemForDiag);
                adapter.setMenuCode(menuType);

                // 设置点击事件
                if (isOperable()) {
                    // Without this listener, list rows never reach onItemClick.
                    adapter.setListener(this);
                }

                gridviewMenu.setAdapter(adapter);

                int i = firstItem;
                Configuration newConfig = context.getResources().getConfiguration();// 获取设置的配置信息
                int orientation = newConfig.orientation;

                if (orientation == Configuration.ORIENTATION_LANDSCAPE) {// 横屏
                    // Integer halving in landscape, e.g. firstItem 7 scrolls to position 3.
                    i = firstItem / 2;
                }
                gridviewMenu.setSelection(i);
            }
        }

        // Runs for both layouts; it decides whether the translation objects are created at all.
        setupTranslationButton();
    }

    /**
     * Builds the views, then after 500 ms on a background thread marks the page ready so key
     * handling starts.
     */
    @Override
    public void initData() {
        initView();

        new Thread() {
            @Override
            public void run() {
                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                ready = true;
            }
        }.start();
    }

    /**
     * Creates the progress dialog and the Handler that updates it; only called when the
     * translation button is shown, and onTranslationClicked, onFailure and translateMenus use
     * these objects.
     */
    @SuppressLint("HandlerLeak")
    private void initTranslationHandler() {
        loadingDialog = new LoadingDialog2(getActivity(), false, "", getString(R.string.diag_tip_translating), true);
        loadingDialog.setCanceledOnTouchOutside(false);
        progressBar = loadingDialog.getProgressBar();
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // arg1 carries the percentage computed in translateMenus.
                    case progressMessage:
                        progressBar.setProgress(msg.arg1);
                        break;
                    // A failure shows a toast, marks the run cancelled and resets the translation
                    // button.
                    case translationFailedMessage:
                        ToastUtils2.showToast(getView(), context, R.string.translation_failure);
                        translationCancelled = true;
                        setButtonSelectedAt(0, false);
                        setButtonEnabledByText(getString(R.string.btn_translation), true);
                    default:
                        break;
                }
            }
        };
    }

    /**
     * Last percentage sent, from (position + 1) * 100 / list size.
     */
    public int translationProgress = 0;

    /**
     * Runs translateMenus for the translation request and keeps the result in translationMap only
     * if nothing cancelled the run; the return value is 0 in every case and carries no data.
     */
    @Override
    public Object doInBackground(int what) throws HttpException {
        switch (what) {
            case requestTranslate:
                Map<String, String> titleMaps = translateMenus();
                if (!translationCancelled) {
                    // 转换完成
                    translationMap = new SerializableMap();
                    translationMap.setMap(titleMaps);
                }
                break;
        }
        return 0;
    }

    /**
     * 将string存入一个map, 在界面点击翻译时再一个个翻译.
     *
     */
    private Map<String, String> translateMenus() {
        // Walks menuList in order, asking TranslationUtil to translate each trimmed title not yet
        // in the map. Empty titles and titles already in the map are skipped but still report
        // progress; e.g. with 4 entries, position 1 sends (1 + 1) * 100 / 4 = 50.
        String curLocale = LocaleUtils.getLanguage();
        MLog.e("menu_debug", "local lang： " + curLocale);
        final Map<String, String> titleMaps = new HashMap<String, String>();
        // Reset per run so progress starts from zero.
        translationProgress = 0;

        for (int i = 0; i < menuList.size(); i++) {
            // Copy captured by the callbacks, which compute progress from it.
            final int index = i;
            // A failure reported by an earlier callback stops requests for the remaining titles.
            if (translationCancelled)
                break;
            String title = menuList.get(i).getTitle();

            if ("".equals(title)) {// 异常处理
                translationProgress = (i + 1) * 100 / menuList.size();
                Message msg = handler.obtainMessage(progressMessage, translationProgress, 0);
                handler.sendMessage(msg);
            } else {
                if (titleMaps.containsKey(title)) {// 翻译的内容是否已经存在在Map里
                    translationProgress = (i + 1) * 100 / menuList.size();
                    Message msg = handler.obtainMessage(progressMessage, translationProgress, 0);
                    handler.sendMessage(msg);
                } else {
                    TranslationUtil.getInstance().translate2(title.trim(), new TranslationUtil.TranslateCallback() {

                        @Override
                        public void onFinish() {
                            translationProgress = (index + 1) * 100 / menuList.size();
                            Message msg = handler.obtainMessage(progressMessage, translationProgress, 0);
                            handler.sendMessage(msg);
                        }

                        @Override
                        public void onFail() {
                            translationCancelled = true;
                            Message msg = handler.obtainMessage(translationFailedMessage);
                            handler.sendMessage(msg);
                        }

                        @Override
                        public void onSuccess(String translation) {
                            // Keyed by the untrimmed title as stored in menuList.
                            titleMaps.put(title, translation);
                        }

                    });
                }

            }
        }

        return titleMaps;
    }

    /**
     * Bottom button 0 toggles translation; button 1 opens help with the MenuHelp text.
     */
    @Override
    public void onBottomItemClick(int id, View v) {
        super.onBottomItemClick(id, v);
        switch (id) {
            case 0:
                onTranslationClicked();
                break;
            case 1:
                // 点击帮助按钮功能,dialog显示帮助信息
                helpDialog = new MessageDialog(getActivity());
                helpDialog.showTextMessage(getString(R.string.dialog_title_help), getHelpMessage());
                break;
        }
    }

    /**
     * Hides help unless the menu type is 310 or 320, and shows translation only when the diagnose
     * status is above 1, the translation preference is on and the language is none of ZH, TW, HK,
     * EN or CN.
     */
    private void setupTranslationButton() {
        String[] defaultButtons = new String[0];
        // Index 0 is translation and index 1 help, matching onBottomItemClick and
        // isButtonSelectedAt(0).
        setTitleMenuIds(new int[]{R.string.btn_translation,R.string.btn_help});

        if (!menuType.equals("310") && !menuType.equals("320")) {
            setButtonVisibleAt(1, false);
        }

        // 翻译是否可用： 诊断状态 + 翻译开关 + 语言不属于{zh/tw/hk/en/cn}
        boolean show = false;
        if (getDiagnoseController().getDiagnoseInfo().getDiagnoseStatue() > 1
            && PreferenceHelper.getInstance(getActivity()).getBoolean("is_provides_translation", false)) {
            String lang = LocaleUtils.getLanguage();
            if (!(lang.equalsIgnoreCase("ZH")
                || lang.equalsIgnoreCase("TW")
                || lang.equalsIgnoreCase("HK")
                || lang.equalsIgnoreCase("EN") || lang.equalsIgnoreCase("CN"))) {
                show = true;
            }
        }
        setButtonVisible(getString(R.string.btn_translation),
            show);

        // The dialog, progress bar and handler exist only when the button is visible.
        if (show) {
            initTranslationHandler();
        }
    }

    /**
     * 点击翻译后流程
     */
    public final void onTranslationClicked() {
        // A selected button means translations are shown; deselecting passes null to the adapter.
        if (isButtonSelectedAt(0)) {
            // 取消
            adapter.setTranslations(null);
            adapter.notifyDataSetChanged();
            setButtonSelectedAt(0, false);
            setButtonEnabledByText(getString(R.string.btn_translation), true);
        } else {
            // Nothing to translate; the button stays unselected.
            if (menuList == null || menuList.size() == 0) {
                return;
            }
            setButtonSelectedAt(0, true);
            // First use starts a background run under requestTranslate and disables the button
            // until onSuccess, onFailure or a failure message re-enables it; later uses apply the
            // stored map at once.
            if (translationMap == null) {
                // Clears a cancellation left by an earlier failed run so translateMenus starts
                // again.
                translationCancelled = false;
                progressBar.setProgress(0);
                loadingDialog.show();
                refreshBottomItem(requestTranslate);
                setButtonEnabledByText(getString(R.string.btn_translation), false);
            } else {
                adapter.setTranslations(translationMap);
                adapter.notifyDataSetChanged();
                setButtonEnabledByText(getString(R.string.btn_translation), true);
            }
        }
    }

    /**
     * 在原有英文菜单列表前加序号
     */
    public final void prefixMenuTitles() {
        // Rewrites each title in place with its 1-based position, e.g. a third entry "Actuation
        // Test" becomes "[3]Actuation Test".
        if (menuList != null) {
            for (int i = 0; i < menuList.size(); i++) {
                BasicMenuBean menuBean = menuList.get(i);
                menuBean.setTitle("[" + (i + 1) + "]" + menuList.get(i).getTitle());
                if (grapMenuMode) {
                    // Adds the prefixed title as a key; the unprefixed keys from
                    // matchStandardMenus remain.
                    titleIndexMap.put(menuBean.getTitle(), i);
                }
            }
        }
    }

    /**
     * 功能列表匹配标准菜单,如匹配上,则替换为图标
     */
    public final void matchStandardMenus() {
        String curLocale = LocaleUtils.getLanguage();
        // Only English titles are compared; for other languages grapMenuMode is left as it was.
        if (!curLocale.equalsIgnoreCase("EN")) {
            return;
        }
        // Rebuilt on each call, and the lists and map below are cleared, so repeated calls do not
        // pile up entries.
        initStandardTitles();
        titleIndexMap.clear();
        remainingMenus.clear();
        matchedTitles.clear();
        int correct = 0;
        // A list shorter than the standard set cannot hold every standard title, so counting is
        // skipped and the check below fails.
        if (menuList != null && menuList.size() >= standardTitles.size()) {
            for (int iMenu = 0; iMenu < menuList.size(); iMenu++) {
                BasicMenuBean menu = menuList.get(iMenu);
                // Trimmed only for comparison; titleIndexMap and remainingMenus keep the original
                // strings.
                String title = menu.getTitle().trim();
                boolean found = false;
                for (int iFavor = 0; iFavor < standardTitles.size(); iFavor++) {
                    if (title.equals(standardTitles.get(iFavor))) {
                        correct++;
                        found = true;
                        break;
                    }
                }
                // Each entry lands in exactly one place: counted as standard, recorded as special,
                // or kept for the extra rows.
                if (!found) {
                    // 如果不是标准 菜单列表，看是否是特殊功能按钮
                    if (specialTitles.contains(title)) {
                        matchedTitles.add(title);
                    } else {
                        remainingMenus.add(menu);
                    }
                }
            }
        }
        // Icon mode needs a match count equal to the four standard titles, e.g. a 9-entry list
        // with all four, two special titles and three others turns it on.
        if (correct == standardTitles.size()) {
            grapMenuMode = true;
            for (int iMenu = 0; iMenu < menuList.size(); iMenu++) {
                // Every entry, standard or not, gets its position so any icon or extra row can be
                // clicked.
                titleIndexMap.put(menuList.get(iMenu).getTitle(), iMenu);
            }
        } else {
            grapMenuMode = false;
        }
    }

    public final void initGrapMenu() {
        // Binds the seven fixed buttons and the extra rows to one listener that maps the shown
        // text back to a position.
        readDtcLayout = (LinearLayout) rootView.findViewById(com.renvenix.x431.diag.R.id.ll_read_dtc);
        clearDtcLayout = (LinearLayout) rootView.findViewById(com.renvenix.x431.diag.R.id.ll_clear_dtc);
        readDsLayout = (LinearLayout) rootView.findViewById(com.renvenix.x431.diag.R.id.ll_read_ds);
        actuationTestLayout = (LinearLayout) rootView.findViewById(com.renvenix.x431.diag.R.id.ll_actuation_test);
        specialFunctionLayout = (LinearLayout) rootView.findViewById(com.renvenix.x431.diag.R.id.ll_special_function);
        freezeFrameLayout = (LinearLayout) rootView.findViewById(com.renvenix.x431.diag.R.id.ll_read_freeze_frame);
        versionInfoLayout = (LinearLayout) rootView.findViewById(com.renvenix.x431.diag.R.id.ll_version_information);

        View.OnClickListener clickList = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String title = "";
                // The title is the second child of the clicked layout, read as a TextView; a click
                // whose text is not in titleIndexMap does nothing.
                if (v instanceof LinearLayout) {
                    LinearLayout ll = (LinearLayout) v;
                    TextView titleTv = (TextView) ll.getChildAt(1);
                    title += titleTv.getText();
                }
                if (titleIndexMap.containsKey(title)) {
                    int index = titleIndexMap.get(title);
                    onItemClick(index, title);
                }
            }
        };

        readDtcLayout.setOnClickListener(clickList);
        clearDtcLayout.setOnClickListener(clickList);
        readDsLayout.setOnClickListener(clickList);
        actuationTestLayout.setOnClickListener(clickList);
        specialFunctionLayout.setOnClickListener(clickList);
        freezeFrameLayout.setOnClickListener(clickList);
        versionInfoLayout.setOnClickListener(clickList);

        // 不存在指定的按钮，需要隐藏
        if (!matchedTitles.contains(specialTitles.get(0))) {
            specialFunctionLayout.setVisibility(View.GONE);
        }
        if (!matchedTitles.contains(specialTitles.get(1))) {
            freezeFrameLayout.setVisibility(View.GONE);
        }
        if (!matchedTitles.contains(specialTitles.get(2))) {
            versionInfoLayout.setVisibility(View.GONE);
        }
        LayoutInflater inflater = LayoutInflater.from(context);

        // 其余菜单每行三个显示
        int total = remainingMenus.size();
        // Steps three entries at a time, e.g. 5 entries give two rows: 0–2, and 3–4 with the third
        // cell left as the layout defines it.
        for (int index = 0; index < total; index += 3) {
            View rowView = inflater.inflate(com.renvenix.x431.diag.R.layout.item_list_grap_menu, null);
            rowView.findViewById(com.renvenix.x431.diag.R.id.ll_first).setOnClickListener(clickList);
            ((TextView) rowView.findViewById(com.renvenix.x431.diag.R.id.tv_first)).setText(remainingMenus.get(index).getTitle());
            // The second and third cells are made visible and clickable only when an entry exists
            // for them.
            if (index + 1 < total) {
                rowView.findViewById(com.renvenix.x431.diag.R.id.iv_second).setVisibility(View.VISIBLE);
                rowView.findViewById(com.renvenix.x431.diag.R.id.ll_second).setOnClickListener(clickList);
                ((TextView) rowView.findViewById(com.renvenix.x431.diag.R.id.tv_second)).setText(remainingMenus.get(index + 1).getTitle());
            }
            if (index + 2 < total) {
                rowView.findViewById(com.renvenix.x431.diag.R.id.iv_three).setVisibility(View.VISIBLE);
                rowView.findViewById(com.renvenix.x431.diag.R.id.ll_three).setOnClickListener(clickList);
                ((TextView) rowView.findViewById(com.renvenix.x431.diag.R.id.tv_three)).setText(remainingMenus.get(index + 2).getTitle());
            }
            // Rows are appended after whatever grapMenu already holds.
            grapMenu.addView(rowView);
        }

    }

    /**
     * Both lists are cleared first, so repeated calls keep four standard and three special titles;
     * the special order must match the checks in initGrapMenu.
     */
    public final void initStandardTitles() {
        standardTitles.clear();
        specialTitles.clear();
        standardTitles.add("Read Fault Code");
        standardTitles.add("Clear Fault Code");
        standardTitles.add("Read Data Stream");
        standardTitles.add("Actuation Test");
        specialTitles.add("Special Function");
        specialTitles.add("Read Freeze Frame");
        specialTitles.add("Version Information");
    }

    /**
     * 重置模式下，过滤车型菜单列表，只保留首项及匹配重置车型的项
     */
    public void filterResetMenus() {
        // Runs only in reset mode with a non-empty package id; otherwise menuList is left
        // unchanged.
        if (DiagnoseConstants.IS_RESET && !TextUtils.isEmpty(DiagnoseConstants.RESET_PACKAGE_ID)) {
            ArrayList<BasicMenuBean> filterMenus = new ArrayList<BasicMenuBean>();
            resetIndexList.clear();

            for (int i = 0; i < menuList.size(); i++) {
                BasicMenuBean bean = menuList.get(i);
                // Position 0 is kept unconditionally so the filtered list starts with the same
                // entry.
                if (i == 0) {
                    filterMenus.add(bean);
                    resetIndexList.add(i);
                }
                // Looks up an English name for a Chinese brand title; null for titles not in the
                // map.
                String value = brandNameMap.get(bean.getTitle());

                // 判断车型名字或其中文名对应的英文名是否匹配
                if (bean.getTitle().contains(DiagnoseConstants.RESET_PACKAGE_ID) || !TextUtils.isEmpty(value) && value.contains(DiagnoseConstants.RESET_PACKAGE_ID)) {
                    // A match keeps the entry and its original position, e.g. with package id BMW,
                    // titles [X, 奧迪, 寶馬] give a filtered list [X, 寶馬] and resetIndexList [0, 2].
                    filterMenus.add(bean);
                    resetIndexList.add(i);
                    // The last matching position wins; onItemClick only checks whether it is
                    // non-zero.
                    resetPackageIndex = i;
                }
            }
            // Replaces the field with the new list, so the "MenuList" argument object still holds
            // the full list.
            menuList = filterMenus;
        }

    }

    /**
     * Same menu types for which the help button stays visible.
     */
    public boolean isHelpEnabled() {
        return menuType.equals("310") || menuType.equals("320");
    }

    /**
     * Filled at construction, so filterResetMenus can read it during onAttach.
     */
    public Map<String, String> brandNameMap = initBrandNameMap();

    /**
     * Assigns the field itself and returns it, so the initializer above stores the same map. Keys
     * are Chinese brand titles, values the English names compared with the reset package id.
     */
    public final Map<String, String> initBrandNameMap() {
        brandNameMap = new HashMap<String, String>();
        brandNameMap.put("奧迪", "AUDI");
        brandNameMap.put("賓利", "BENTLEY");
        brandNameMap.put("寶馬", "BMW");
        brandNameMap.put("布加迪", "BUGATTI");
        brandNameMap.put("克萊斯勒/吉普/道奇", "CHRYSLER/JEEP/DODGE");
        brandNameMap.put("雪鐵龍", "CITROEN");
        brandNameMap.put("福特", "FORD");
        brandNameMap.put("通用", "GM");
        brandNameMap.put("本田", "HONDA");
        brandNameMap.put("英菲尼迪", "INFINITI");
        brandNameMap.put("捷豹", "JAGUAR");
        brandNameMap.put("蘭博基尼", "LAMBORGHINI");
        brandNameMap.put("路虎", "LANDROVER");
        brandNameMap.put("雷克薩斯", "LEXUS");
        brandNameMap.put("馬自達", "MAZDA");
        brandNameMap.put("MINI", "MINI");
        brandNameMap.put("三菱", "MITSUBISHI");
        brandNameMap.put("日產", "NISSAN");
        brandNameMap.put("歐寶", "OPEL");
        brandNameMap.put("標緻", "PEUGEOT");
        brandNameMap.put("保時捷", "PORSCHE");
        brandNameMap.put("雷諾", "RENAULT");
        brandNameMap.put("西雅特", "SEAT");
        brandNameMap.put("斯柯達", "SKODA");
        brandNameMap.put("豐田", "TOYOTA");
        brandNameMap.put("富豪", "VOLVO");
        brandNameMap.put("大眾", "VW");
        brandNameMap.put("賓士", "MERCEDES-BENZ");
        brandNameMap.put("大發", "DAIHATSU");
        brandNameMap.put("菲亞特", "FIAT/ALFA ROMEO/LANCIA");
        brandNameMap.put("現代", "HYUNDAI");
        brandNameMap.put("起亞", "KIA");
        brandNameMap.put("藍旗亞", "LANCIA");
        brandNameMap.put("羅密歐", "ROMEO/ALFA ROMEO");
        brandNameMap.put("精靈", "SMART");
        brandNameMap.put("沃克斯豪爾", "VAUXHALL");
        brandNameMap.put("斯巴魯", "SUBARU");
        brandNameMap.put("鈴木", "SUZUKI");
        brandNameMap.put("五十鈴", "ISUZU");
        return brandNameMap;
    }

    /**
     * Whether titles get the [n] prefix, as the device settings decide.
     */
    public boolean isShowMenuIndex() {
        return DeviceUtils2.isMenuIndexEnabled(context);
    }

}
