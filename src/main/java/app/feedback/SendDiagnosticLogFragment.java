/*
 * Collects a feedback report: the user picks diagnostic logs and one of four problem categories,
 * fills that category's form, may attach up to five images, and submits. onActivityCreated reads
 * the logs and device ids from the host intent before initParames and initView build the screen.
 * Submit stores the form text and category code, then issues reqCompressLog to zip the logs; its
 * success starts a reqUploadLog chain that sends the head of diagLogFiles, removes it and reissues
 * itself until the list is empty, counting outcomes for a summary dialog. A version query can swap
 * the form for an upgrade panel driven by downloadListener.
 */
package app.feedback;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.SystemErrorAdapter;

import app.util2.AppUtils;

import base.BaseFragment2;

import app.carlist.CarIconManager;

import com.renvenix.config.db.ConfigDbManager;
import com.renvenix.diagnose.module.base.BaseResponse;
import com.renvenix.diagnose.module.dao.ProDbManager;
import com.renvenix.diagnose.utils.AppBootstrap;
import com.renvenix.diagnose.utils.DiagnoseLogInfoSearchUtil;
import com.renvenix.diagnose.widget.dialog.BaseDialog;
import com.renvenix.diagnose.widget.dialog.MessageDialog;
import com.renvenix.feedback.SelectLogFileFragment;
import com.renvenix.feedback.action.SettingAction;
import com.renvenix.feedback.model.SoftMaxVersionResponse;
import com.renvenix.feedback.model.UploadDiagnosticLogResponse;
import com.renvenix.framework.network.http.HttpException;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.decoration.GridSpacingItemDecoration;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;
import com.lzy.okgo.utils.HttpUtils;
import com.bramerel.picker.MediaData;
import com.evratix.baseproject.utils.picturelib.FullyGridLayoutManager;
import com.evratix.baseproject.utils.picturelib.GridImageAdapter;
import com.evratix.baseproject.widget.dialog.PhotoPickerDialog;
import com.evratix.common.R;
import com.evratix.common.utils.MLog;
import com.evratix.common.utils.StatusBarUtils;

import ui.dialog.LoadingDialog2;
import ui.dialog.ProgressDownloadDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import listeners.SimpleMessageListener;

import locale.CountryCodes;
import locale.LocaleUtils;

import app.renromex.net.CarIconDataSource;

import org.jetbrains.annotations.NotNull;

import feedback.ui.LogFileAdapter;
import photo.PhotoSelector;
import photo.PhotoUploadState;
import photo.SelnoNoManager;

import media.picker.MediaPickerCallback;

import com.lxj.xpopup.XPopup;

import settings.ApiUrlKeys;
import prefs.PreferenceHelper;

import app.report2.ToastUtils2;

import app.diagnose.config.DeviceUtils2;
import app.diagnose.config.FileUtils2;
import app.diagnose.config.NetworkUtils3;
import app.diagnose.config.StoragePaths;
import app.diagnose.config.StringUtils2;
import app.diagnose.config.SystemUtils;
import app.diagnose.config.ZipUtils;

public class SendDiagnosticLogFragment extends BaseFragment2 implements View.OnClickListener,
        CompoundButton.OnCheckedChangeListener {

	private SystemErrorAdapter systemErrorAdapter;
	private ListView systemErrorList;
	/**
	 * Text of the last summary dialog, stored when showUploadDialog builds messageDialog.
	 */
	private String uploadMessage;
	private MessageDialog messageDialog;

	private LinearLayout confirmCheckLayout;
	private TextView chooseFileText; 
	private CheckBox consultErrorCheckBox, specialFunctionCheckBox, systemFunctionCheckBox,
			otherCheckBox;
	private LinearLayout carInfoLayout, consultErrorLayout, othersLayout, feedbackBottomLayout;
	private Button submitLogButton;
	private EditText consultContactEdit, othersContactEdit;
	private EditText othersDescEdit, systemContactEdit;
	private EditText systemDescEdit, modelEdit;
	private EditText yearEdit, systemEdit;
	private EditText functionEdit;
	private TextView confirmText;
	private TextView selectAllText, confirmCheckTipText;
	private ProgressBar uploadProgressBar;
	private TextView uploadProportionText;
	/**
	 * Number of logs in the batch, fixed by initData when compression finishes; both the progress
	 * bar maximum and the "done/total" label use it.
	 */
	private int totalLogCount;
	/**
	 * Logs the server accepted in this batch; initData resets it, so a second submit counts from
	 * zero.
	 */
	private int uploadedCount;
	/**
	 * Logs counted as failed; unlike uploadedCount nothing resets it, and onKeyDown shows a
	 * warning on back while it is above zero.
	 */
	private int failedCount = 0;
	/**
	 * True when the screen is opened from a running diagnosis; it then locks the log list, selects
	 * the 1x sub-type codes and changes the dialog shown after a successful download.
	 */
	private boolean isDiagnosing = false;
	private GridImageAdapter.onAddPicClickListener onAddPicClickListener;
	/**
	 * Images attached to the report; the grid adapter caps them at five, and compressLogFiles puts
	 * them into the first log's archive.
	 */
	private List<LocalMedia> selectList = new ArrayList<>();
	private RecyclerView mRecyclerView;
	private GridImageAdapter adapter;
	private TextView carNamePortText;
	private TextView modelPortText;
	private TextView yearPortText;
	private TextView vinPortText;

	private GridView carIconGrid;
	private GridView carIconPortGrid;
	private ListView logFilesList;
	private LogFileAdapter logFileAdapter;
	/**
	 * Logs to send, shared by reference with LogFileAdapter and passed to SelectLogFileFragment;
	 * during upload its head is the log in flight, and it shrinks by one as each upload finishes.
	 */
	public ArrayList<DiagnoseLogInfoSearchUtil.DiagnoseLogFileInfo> diagLogFiles;
	/**
	 * Form text built on submit and sent with every log upload.
	 */
	private String logContent;

	/**
	 * Request ids handed to refreshBottomItemState and matched again in doInBackground, onSuccess
	 * and onFailure.
	 */
	private final int reqUploadLog = 1211;
	private final int reqCompressLog = 1212;
	// 查询最新软件版本信息
	private final int reqQueryVersion = 1213;
	private String pdtTypeId;
	/**
	 * Category code sent with the upload, set by initDiagSubType just before compression is
	 * queued.
	 */
	private String diagSubType;
	private String serialNo;
	private String softPackageId;

	private List<String> systemErrorItems;
	private LinearLayout feedbackLayout;
	private LinearLayout upgradeLayout;
	private TextView upgradeText;
	private String freeDownloadUrl;
	/**
	 * Download base address chosen by initParames; freeDownloadUrl is assigned only in its
	 * fixed-host branch.
	 */
	private String downloadUrl;
	/**
	 * Created on first use and reused, with fresh arguments, on every later open.
	 */
	private SelectLogFileFragment selectLogFragment;
	/**
	 * Installed version that refreshUpgradeState compares with latestVersion; while it is empty no
	 * comparison is made.
	 */
	private String currentVersion = "";
	/**
	 * Newest version reported by the server, prefixed with "V" when stored.
	 */
	private String latestVersion = "";

	private TextView latestVersionPortText;
	private LinearLayout carLandLayout;



	/**
	 * Freezes the batch size before the upload chain starts, because diagLogFiles shrinks as
	 * uploads finish; an empty list gives zero.
	 */
	private void initData() {
		MLog.d("wxt", "initData");
		if (diagLogFiles.size() > 0) {
			totalLogCount = diagLogFiles.size();
		} else {
			totalLogCount = 0;
		}
		uploadedCount = 0;
	}

	/**
	 * Binds every view and listener of the form, starts the car-icon cache load, builds the image
	 * grid and the download dialog, and fills the car summary from the first log. It reads
	 * diagLogFiles, serialNo and isDiagnosing, so onActivityCreated must set those first.
	 */
	private void initView() {
		MLog.d("wxt", "initView");
		setExitButtonVisibility(View.GONE);

		carLandLayout = rootView.findViewById(com.renvenix.x431.diag.R.id.layout_car_land);
		initCarLayout();

		carIconGrid = rootView.findViewById(com.renvenix.x431.diag.R.id.gd_caricon);
		carIconPortGrid = rootView.findViewById(com.renvenix.x431.diag.R.id.gd_caricon_port);
		latestVersionPortText = rootView.findViewById(com.renvenix.x431.diag.R.id.tv_lastest_version_port);
		// Loads the car icons for serialNo off the UI thread, and only when the local database
		// reports none cached for it; a load failure is only logged, and initSoftVersion runs
		// afterwards either way.
		new AsyncTask() {
			@Override
			protected Object doInBackground(Object[] objects) {
				// 如果没缓存，就发出请求
				boolean isLoadCached = false;
				isLoadCached = ProDbManager.getInstance(context).getDaoSession().getCarIconDao().isLoaded(serialNo);
				if (!isLoadCached) {
					try {
						CarIconManager.getInstance(context).loadCarIcons(serialNo, false);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				return null;
			}

			@Override
			public void onPostExecute(Object o) {
				super.onPostExecute(o);

				initSoftVersion();
			}
		}.execute();

		upgradeLayout = rootView.findViewById(com.renvenix.x431.diag.R.id.layout_upgrade);
		feedbackLayout = rootView.findViewById(com.renvenix.x431.diag.R.id.layout_feedback);
		upgradeText = rootView.findViewById(com.renvenix.x431.diag.R.id.tv_upgrade);
		upgradeText.setOnClickListener(this);

		systemErrorList = rootView.findViewById(com.renvenix.x431.diag.R.id.lv_system_error);
		String[] items = getResources().getStringArray(R.array.syste_error_choose);
		systemErrorItems = new ArrayList<String>();
		for (String item : items) {
			systemErrorItems.add(item);
		}

		// The error choices come from a string array resource, and the adapter starts with an
		// empty list of selected positions.
		systemErrorAdapter = new SystemErrorAdapter(context, systemErrorItems, new ArrayList<Integer>());
		systemErrorList.setAdapter(systemErrorAdapter);

		submitLogButton = rootView.findViewById(com.renvenix.x431.diag.R.id.btn_submit_log);
		submitLogButton.setOnClickListener(this);
		uploadProgressBar = rootView.findViewById(com.renvenix.x431.diag.R.id.pb_feed_back_progressBar);
		uploadProportionText = rootView.findViewById(com.renvenix.x431.diag.R.id.upload_proportion);
		uploadProgressBar.setVisibility(View.GONE);
		uploadProportionText.setVisibility(View.GONE);

		logFilesList = rootView.findViewById(com.renvenix.x431.diag.R.id.list_files);
		// The adapter receives this fragment and the same list instance, so setLogFiles and
		// removeLogFile only need to notify it after editing the list.
		logFileAdapter = new LogFileAdapter(this, diagLogFiles, isDiagnosing);
		logFilesList.setAdapter(logFileAdapter);

		chooseFileText = rootView.findViewById(com.renvenix.x431.diag.R.id.tv_choose_file);
		chooseFileText.setOnClickListener(this);
		// While diagnosing, the logs passed in the intent are fixed: the picker entry is hidden
		// and the list is disabled.
		if (isDiagnosing) {
			chooseFileText.setVisibility(View.GONE);
			logFilesList.setEnabled(false);
		}

		consultErrorCheckBox = rootView.findViewById(com.renvenix.x431.diag.R.id.cb_consult_error);
		consultErrorCheckBox.setOnCheckedChangeListener(this);
		specialFunctionCheckBox = rootView.findViewById(com.renvenix.x431.diag.R.id.cb_special_function);
		specialFunctionCheckBox.setOnCheckedChangeListener(this);
		systemFunctionCheckBox = rootView.findViewById(com.renvenix.x431.diag.R.id.cb_system_function);
		systemFunctionCheckBox.setOnCheckedChangeListener(this);
		otherCheckBox = rootView.findViewById(com.renvenix.x431.diag.R.id.cb_other);
		otherCheckBox.setOnCheckedChangeListener(this);

		// 底部确认选择文本
		confirmCheckLayout = rootView.findViewById(com.renvenix.x431.diag.R.id.layout_confim_check);
		carInfoLayout = rootView.findViewById(com.renvenix.x431.diag.R.id.layout_car_info);
		consultErrorLayout = rootView.findViewById(com.renvenix.x431.diag.R.id.layout_consult_error);
		othersLayout = rootView.findViewById(com.renvenix.x431.diag.R.id.layout_others);
		feedbackBottomLayout = rootView.findViewById(com.renvenix.x431.diag.R.id.layout_feedback_bottom);
		consultContactEdit = rootView.findViewById(com.renvenix.x431.diag.R.id.edit_contact_consult_error);
		othersContactEdit = rootView.findViewById(com.renvenix.x431.diag.R.id.edit_contact_others);
		othersDescEdit = rootView.findViewById(com.renvenix.x431.diag.R.id.edit_question_description_others);
		systemContactEdit = rootView.findViewById(com.renvenix.x431.diag.R.id.edit_contact_system_function);
		systemDescEdit = rootView.findViewById(com.renvenix.x431.diag.R.id.edit_question_description_system_function);
		modelEdit = rootView.findViewById(com.renvenix.x431.diag.R.id.edit_model);
		yearEdit = rootView.findViewById(com.renvenix.x431.diag.R.id.edit_year);
		systemEdit = rootView.findViewById(com.renvenix.x431.diag.R.id.edit_system);
		functionEdit = rootView.findViewById(com.renvenix.x431.diag.R.id.edit_function);

		confirmText = rootView.findViewById(com.renvenix.x431.diag.R.id.tv_confirm);
		confirmText.setOnClickListener(this);

		selectAllText = rootView.findViewById(com.renvenix.x431.diag.R.id.tv_select_all);
		selectAllText.setOnClickListener(this);

		mRecyclerView = rootView.findViewById(com.renvenix.x431.diag.R.id.rv_image);
		// Four-column image grid, with 8dp spacing added by the decoration below.
		FullyGridLayoutManager manager = new FullyGridLayoutManager(getContext(), 4, GridLayoutManager.VERTICAL, false);

		mRecyclerView.setLayoutManager(manager);
		mRecyclerView.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dip2px(getContext(), 8), false));

		//加号的点击事件
		onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
			@Override
			public void onAddPicClick() {
				// Each pick keeps only the first returned item and uses its file path both as
				// display path and as the compressed path that compressLogFiles later zips.
				PhotoPickerDialog dialog = new PhotoPickerDialog(getActivity());
				dialog.setIsCrop(true);
				dialog.setCallback(new MediaPickerCallback() {
					@Override
					public void onMediaResult(@NotNull List<MediaData> list) {
						// Handle selected images
						if (!list.isEmpty()) {
							MediaData mediaData = list.get(0); // Get the first selected image
							LocalMedia localMedia = new LocalMedia();

							localMedia.setCompressPath(mediaData.getFilePath());
							localMedia.setPath(mediaData.getFilePath());
							selectList.add(localMedia);
							adapter.setList(selectList);
							adapter.notifyDataSetChanged();
						}
					}
				});
				// The picker popup is not dismissed by touches outside it.
				new XPopup.Builder(getContext())
						.dismissOnTouchOutside(false)
						.navigationBarColor(getResources().getColor(R.color.white))
						.asCustom(dialog)
						.show();
			}
		};
		adapter = new GridImageAdapter(getContext(), onAddPicClickListener);

		adapter.setList(selectList);
		// Caps attachments at five in the grid adapter.
		adapter.setSelectMax(5);
		mRecyclerView.setAdapter(adapter);

		carNamePortText = rootView.findViewById(com.renvenix.x431.diag.R.id.tv_car_name_port);
		modelPortText = rootView.findViewById(com.renvenix.x431.diag.R.id.tv_model_port);
		yearPortText = rootView.findViewById(com.renvenix.x431.diag.R.id.tv_year_port);
		vinPortText = rootView.findViewById(com.renvenix.x431.diag.R.id.tv_vin_port);
		confirmCheckTipText = rootView.findViewById(com.renvenix.x431.diag.R.id.tv_confirm_check_tip);

		// Fills the car fields now that the edit texts and summary views are bound.
		resetCarInfo();

		// Offline, the upgrade panel is evaluated with the version strings already held; online
		// but not logged in, showSelnoNoFailed runs instead; online and logged in, neither runs
		// here.
		if (!SystemUtils.isNetworkAvailable(context))
			refreshUpgradeState();
		else if(!DeviceUtils2.isLoggedIn(context))
			showSelnoNoFailed();

		TextView info = rootView.findViewById(com.renvenix.x431.diag.R.id.tv_carinfo_title);
		// The title is parsed as HTML so a red asterisk marking required car info appears between
		// its two localized halves.
		info.setText(Html.fromHtml(getString(R.string.feedback_carinfo_title_first_part) + "<font color='#da251d'><big> * </big></font>" + getString(R.string.feedback_carinfo_title_second_part)));

		// Choosing skip calls the listener's reset, which brings back the feedback form on the UI
		// thread; declining re-shows the progress dialog.
		downloadDialog = new ProgressDownloadDialog(context) {

			@Override
			public void onSkipChoice(boolean skip) {
				if (skip) {
					downloadListener.reset();
				} else {
					if (downloadDialog != null)
						downloadDialog.show();
				}
			}

		};
		downloadDialog.setCanceledOnTouchOutside(false);
		downloadDialog.setTitle(getString(R.string.soft_download));

		// Some devices hide the car name, model and year summary rows; the VIN row stays visible.
		if (DeviceUtils2.shouldHideCarInfo(context)) {
			carNamePortText.setVisibility(View.GONE);
			modelPortText.setVisibility(View.GONE);
			yearPortText.setVisibility(View.GONE);
		}
	}

	@Override
	public View onCreateContentView(LayoutInflater inflater, ViewGroup container,
	                                   Bundle savedInstanceState) {
		View mRootView = inflater.inflate(com.renvenix.x431.diag.R.layout.send_diagnostic_log, null);
		return mRootView;
	}

	/**
	 * Adds one "label:value" line ending in CRLF for each non-empty car field, in the order model,
	 * year, system, function, description, contact, so empty fields leave no line. Example: only
	 * model and contact filled gives exactly two lines.
	 */
	private void appendCarAndDes(StringBuilder logBuilder) {
		MLog.d("wxt", "appendCarAndDes");
		if (!StringUtils2.isEmpty(modelEdit.getText().toString())) {
			logBuilder.append(getString(R.string.feed_car_model));
			logBuilder.append(":");
			logBuilder.append(modelEdit.getText().toString());
			logBuilder.append("\r\n");
		}

		if (!StringUtils2.isEmpty(yearEdit.getText().toString())) {
			logBuilder.append(getString(R.string.model_year));
			logBuilder.append(":");
			logBuilder.append(yearEdit.getText().toString());
			logBuilder.append("\r\n");
		}

		if (!StringUtils2.isEmpty(systemEdit.getText().toString())) {
			logBuilder.append(getString(R.string.car_system));
			logBuilder.append(":");
			logBuilder.append(systemEdit.getText().toString());
			logBuilder.append("\r\n");
		}

		if (!StringUtils2.isEmpty(functionEdit.getText().toString())) {
			logBuilder.append(getString(R.string.car_function));
			logBuilder.append(":");
			logBuilder.append(functionEdit.getText().toString());
			logBuilder.append("\r\n");
		}

		if (!StringUtils2.isEmpty(systemDescEdit.getText().toString())) {
			logBuilder.append(getString(R.string.problem_description));
			logBuilder.append(":");
			logBuilder.append(systemDescEdit.getText().toString());
			logBuilder.append("\r\n");
		}

		if (!StringUtils2.isEmpty(systemContactEdit.getText().toString())) {
			logBuilder.append(getString(R.string.contact));
			logBuilder.append(":");
			logBuilder.append(systemContactEdit.getText().toString());
			logBuilder.append("\r\n");
		}
	}

	/**
	 * Returns 0 for identical strings; otherwise the version whose first dot-separated part is
	 * longer wins, and equal lengths fall back to String.compareTo on the whole text, so callers
	 * must use only the sign. Example: "V10.1" against "V9.8" compares first parts of length 3 and
	 * 2 and returns 1; "V9.3" against "V9.5" returns a negative value. A string with no dot is its
	 * own first part.
	 */
	public int compareVersion(String current, String lastest) {
		if (current.equals(lastest)) {
			return 0;
		}
		String[] arrayCurrent = current.split("\\.");
		String[] arrayLastest = lastest.split("\\.");

		if (arrayCurrent[0].length() > arrayLastest[0].length()) {
			return 1;
		} else if (arrayCurrent[0].length() < arrayLastest[0].length()) {
			return -1;
		} else {
			return current.compareTo(lastest);
		}
	}

	/**
	 * 压缩诊断日志文件
	 */
	private void compressLogFiles() {
		// Builds one zip per log in the feedback directory, named from device serial, vehicle
		// software name and the creation time formatted as yyyyMMddHHmmss. The first archive also
		// carries every attached image, and each archive adds the log's raw data file, its path
		// without the last extension, when that file exists. Afterwards the intermediate files are
		// deleted while each log file itself is kept, since the upload step deletes it later.
		List<File> files = new ArrayList<File>();
		if (null != selectList && !selectList.isEmpty()) {
			for (int index = 0; index < selectList.size(); index++) {
				File img = new File(selectList.get(index).getCompressPath());
				files.add(img);
			}
		}

		try {

			for (int i =0; i<diagLogFiles.size(); i++) {

				SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.ENGLISH);
				String createTime = formatter.format(new Date(diagLogFiles.get(i).getCreateDate()));

				String diagLogPath = StoragePaths.getFeedbackDir() +
						"/" + diagLogFiles.get(i).getDeviceSN() + diagLogFiles.get(i).getVehicleSoftname() + createTime + ".zip";

				List<File> diagLogfileToZip = new ArrayList<>();
				// Only the first archive uses the list that already holds the images; later logs
				// use a fresh list with just their own raw and log files.
				if (0 == i) {
					String resultFilePath = diagLogFiles.get(i).getFullFilePath();
					/*压缩原始数据文件*/
					File file = new File(resultFilePath.substring(0, resultFilePath.lastIndexOf(".")));
					if (file.exists()) {
						files.add(file);
					}
					// The log file goes in last so the removal after the loop can take it off the
					// delete list.
					files.add(new File(resultFilePath));
					/*将该压缩包加入files进行压缩*/
					ZipUtils.zipFiles(files, new File(diagLogPath));
				} else {
					String resultFilePath = diagLogFiles.get(i).getFullFilePath();
					/*压缩原始数据文件*/
					File file = new File(resultFilePath.substring(0, resultFilePath.lastIndexOf(".")));
					if (file.exists()) {
						diagLogfileToZip.add(file);
					}
					// Same ordering as the first branch: the log file is last, so dropping the
					// final element leaves only the raw data file to delete.
					diagLogfileToZip.add(new File(resultFilePath));
					/*将该压缩包加入diagLogfileToZip进行压缩*/
					ZipUtils.zipFiles(diagLogfileToZip, new File(diagLogPath));
					/*移除列表中最后一项数据，即最新加入的数据*/
					diagLogfileToZip.remove(diagLogfileToZip.size() - 1);
				}
				/*diagLogFiles中诊断日志记录加入诊断记录压缩包路径*/
				diagLogFiles.get(i).setZipFilePath(diagLogPath);
				/*删除diagLogfileToZip中剩余的中间文件*/
				for (File delFile : diagLogfileToZip) {
					// Deletes this log's raw data file; the log file was taken off the list above.
					delFile.delete();
				}
			}
		} catch (Exception e) {
			// A failed zip wipes the whole feedback directory; onSuccess for reqCompressLog checks
			// that directory and abandons the submit when it is gone.
			e.printStackTrace();
			FileUtils2.deleteDirectory(StoragePaths.getFeedbackDir());
		}

		/*移除列表中最后一项数据，即最新加入的数据*/
		if (!files.isEmpty()) {
			// Drops the first log file, leaving the images and its raw data file to be deleted.
			files.remove(files.size() - 1);
		}
		/*压缩zip生成完毕后，删除用于生成zip的中间文件*/
		for (int index = 0; index < files.size(); index++) {
			files.get(index).delete();
		}

		// Also clears the separate feedback temp directory.
		FileUtils2.deleteDirectory(StoragePaths.getFeedbackTempDir());
	}

	/**
	 * Maps a category index to the two-digit code stored in diagSubType: the tens digit is 1 while
	 * diagnosing and 2 otherwise, the units digit is the index plus one. Example: index 2 with
	 * isDiagnosing false gives "23". Any other index leaves diagSubType unchanged.
	 */
	private void initDiagSubType(boolean isDiagnosing, int diagType) {
		MLog.d("wxt", "initDiagSubType");
		switch (diagType) {
		case 0:// 咨询错误
			if (isDiagnosing) {
				diagSubType = String.valueOf(11);
			} else {
				diagSubType = String.valueOf(21);
			}
			break;
		case 1:// 特殊功能咨询
			if (isDiagnosing) {
				diagSubType = String.valueOf(12);
			} else {
				diagSubType = String.valueOf(22);
			}
			break;
		case 2:// 系统功能咨询
			if (isDiagnosing) {
				diagSubType = String.valueOf(13);
			} else {
				diagSubType = String.valueOf(23);
			}
			break;
		case 3:// 其他咨询
			if (isDiagnosing) {
				diagSubType = String.valueOf(14);
			} else {
				diagSubType = String.valueOf(24);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Reads the host intent: "ListFile" preselected logs copied into a fresh list, plus
	 * "isDiagnosing", "serialNo" and "softPackageId"; missing extras leave an empty list, false
	 * and null. initParames and initView run afterwards because both read these values.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		StatusBarUtils.fontColor(hostActivity.getWindow(), true);
		hostActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		setTitleRes(R.string.setting_onekey_feedback_txt);
		MLog.d("wxt", "onCreate");
		Intent intent = getActivity().getIntent();
		diagLogFiles = new ArrayList<>();
		isDiagnosing = false;
		if (intent != null) {
			if (intent.getSerializableExtra("ListFile") != null) {
				diagLogFiles.addAll((ArrayList<DiagnoseLogInfoSearchUtil.DiagnoseLogFileInfo>) intent
						.getSerializableExtra("ListFile"));
			}
			isDiagnosing = intent.getBooleanExtra("isDiagnosing", false);

			serialNo = intent.getStringExtra("serialNo");
			softPackageId = intent.getStringExtra("softPackageId");
		}
		initParames(true);
		initView();
	}

	/**
	 * Reads the product type stored under "pdtTypeId" plus the serial, then picks the download
	 * base address. The resume-download preference only decides which configured key is read; when
	 * the AppBootstrap flag is set and refresh is true, fixed test or live hosts are used instead.
	 * An exception leaves downloadUrl unchanged.
	 */
	private void initParames(boolean refresh) {
		MLog.d("wxt", "initParames");
		pdtTypeId = PreferenceHelper.getInstance(context).getString("pdtTypeId" + serialNo);
		ConfigDbManager configDb = ConfigDbManager.getInstance(context);
		if (PreferenceHelper.getInstance(context).getBoolean("enable_breakpointresume", false)) {
			try {
				if (AppBootstrap.isFlagM() && refresh) {
					if(AppBootstrap.isMatcoUpgradeTestEnvironment()) {//如果是升级的测试环境,就使用测试环境地址
						downloadUrl = "http://dl-test.example:8000/opendiag/downloadDiagSoftForDiag.action?";
						freeDownloadUrl = "http://dl-test.example:8000/opendiag/downloadFreeDiagSoftForDiag.action?";
					} else {
						downloadUrl = "https://dl.example/opendiag/downloadDiagSoftForDiag.action?";
						freeDownloadUrl = "https://dl.example/opendiag/downloadFreeDiagSoftForDiag.action?";
					}
				} else {
					downloadUrl = configDb.getUrl(ApiUrlKeys.BREAKPOINT_DOWNLOAD_URL_KEY);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			try {
				if (AppBootstrap.isFlagM() && refresh) {
					if(AppBootstrap.isMatcoUpgradeTestEnvironment()) {//如果是升级的测试环境,就使用测试环境地址
						downloadUrl = "http://dl-test.example:8000/opendiag/downloadDiagSoftForDiag.action?";
						freeDownloadUrl = "http://dl-test.example:8000/opendiag/downloadFreeDiagSoftForDiag.action?";
					} else {
						downloadUrl = "https://dl.example/opendiag/downloadDiagSoftForDiag.action?";
						freeDownloadUrl = "https://dl.example/opendiag/downloadFreeDiagSoftForDiag.action?";
					}
				} else {
					downloadUrl = configDb.getUrl(ApiUrlKeys.DOWNLOAD_URL_KEY);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void initSoftVersion() {
		MLog.d("wxt", "initSoftVersion");
	}

	/**
	 * Software id used in the version query and to match download callbacks; the reqQueryVersion
	 * request derives it from softPackageId.
	 */
	private String downloadSoftId = "";
	/**
	 * Shows a loading dialog and queues reqQueryVersion; onSuccess or onFailure for that id then
	 * decides between the feedback form and the upgrade panel.
	 */
	private void checkSoftVersion() {
		LoadingDialog2.showLoadingDialog(context, getString(R.string.check_soft_version), false);
		refreshBottomItem(reqQueryVersion);
	}

	/**
	 * Results from the picture library's chooser replace the whole attachment list rather than
	 * adding to it.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			// 图片选择结果回调
			if (requestCode == PictureConfig.CHOOSE_REQUEST) {
				selectList = PictureSelector.obtainMultipleResult(data);
				adapter.setList(selectList);
				adapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * Clears all four category boxes and hides every category section so onCheckedChanged can
	 * reveal just one.
	 */
	private void resetCheckBoxes() {
		consultErrorCheckBox.setChecked(false);
		systemFunctionCheckBox.setChecked(false);
		specialFunctionCheckBox.setChecked(false);
		otherCheckBox.setChecked(false);

		consultErrorLayout.setVisibility(View.GONE);
		othersLayout.setVisibility(View.GONE);
		carInfoLayout.setVisibility(View.GONE);
		confirmCheckLayout.setVisibility(View.GONE);
	}

	/**
	 * Clearing every box and re-checking only the one that fired makes the four boxes act as a
	 * single choice. Unchecking another box during the reset fires this listener with checked
	 * false, which hides the bottom bar; the chosen branch then sets it again. Special-function
	 * and other share one section and contact field, while system-function shows the confirmation
	 * step and keeps the submit bar hidden until tv_confirm succeeds.
	 */
	@Override
	public void onCheckedChanged(CompoundButton back, boolean checked) {
		resetCheckBoxes();
		if (checked) {
			back.setChecked(true);
			int id = back.getId();
			if (id == com.renvenix.x431.diag.R.id.cb_consult_error) {// 咨询错误
				consultErrorLayout.setVisibility(View.VISIBLE);
				feedbackBottomLayout.setVisibility(View.VISIBLE);
			} else if (id == com.renvenix.x431.diag.R.id.cb_special_function) {// 特殊功能错误
				othersLayout.setVisibility(View.VISIBLE);
				feedbackBottomLayout.setVisibility(View.VISIBLE);
			} else if (id == com.renvenix.x431.diag.R.id.cb_system_function) {// 系统功能问题
				confirmCheckLayout.setVisibility(View.VISIBLE);
				feedbackBottomLayout.setVisibility(View.GONE);
			} else if (id == com.renvenix.x431.diag.R.id.cb_other) {// 其他
				othersLayout.setVisibility(View.VISIBLE);
				feedbackBottomLayout.setVisibility(View.VISIBLE);
			}
		} else {
			feedbackBottomLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		MLog.d("wxt", "onClick");
		// Repeated taps in quick succession are dropped by NetworkUtils3.isFastClick.
		if (NetworkUtils3.isFastClick())
			return;

		int id = v.getId();
		if (id == com.renvenix.x431.diag.R.id.tv_upgrade) {
			// A download starts only when no serial is downloading or the one downloading is this
			// serial; the dialog then follows it through downloadListener.
			if (StringUtils2.isEmpty(SelnoNoManager.getInstance(context).getDownloadingSerialNo()) || serialNo.equals(SelnoNoManager.getInstance(context).getDownloadingSerialNo())) {
				SelnoNoManager.getInstance(context).startDownload(serialNo, downloadSoftId, downloadListener);
				downloadDialog.show();
			} else {
				showOtherSerialDownloading();
			}
		} else if (id == com.renvenix.x431.diag.R.id.tv_choose_file) {// 选择文件按钮
			showSelectLogFile();
		} else if (id == com.renvenix.x431.diag.R.id.tv_confirm) {// 确认
			// The system-function form opens only when at least one log exists, since its car
			// fields are filled from the first log.
			if (diagLogFiles != null && !diagLogFiles.isEmpty()) {
				confirmCheckLayout.setVisibility(View.GONE);
				carInfoLayout.setVisibility(View.VISIBLE);
				feedbackBottomLayout.setVisibility(View.VISIBLE);
			} else {
				ToastUtils2.showTip(getView(), context,
						context.getString(R.string.empty_diaglog_flle));
			}
		} else if (id == com.renvenix.x431.diag.R.id.tv_select_all) {// 全选
			// Select-all only swaps the two action texts for a tip; it changes no selection.
			confirmText.setVisibility(View.GONE);
			selectAllText.setVisibility(View.GONE);
			confirmCheckTipText.setVisibility(View.VISIBLE);
		} else if (id == com.renvenix.x431.diag.R.id.btn_submit_log) {// 提交日志
			// Submit needs at least one log. Exactly one category branch runs, tested in the order
			// consult, special-function or other, system-function; each needs a contact, and
			// system-function also needs model, year, system and function. A failed check shows a
			// tip and returns before anything is queued.
			if (diagLogFiles != null && !diagLogFiles.isEmpty()) {
				StringBuilder logBuilder = new StringBuilder();
				if (consultErrorCheckBox.isChecked()) {
					if (StringUtils2.isEmpty(consultContactEdit.getText().toString())) {
						ToastUtils2.showTip(getView(), context, context.getString(R.string.empty_contact));
						return;
					} else {
						if (!StringUtils2.isEmpty(consultContactEdit.getText().toString())) {
							logBuilder.append(getString(R.string.contact));
							logBuilder.append(":");
							logBuilder.append(consultContactEdit.getText().toString());
							logBuilder.append("\r\n");
						}
					}
					initDiagSubType(isDiagnosing, 0);// 咨询错误
				} else if (specialFunctionCheckBox.isChecked() || otherCheckBox.isChecked()) {
					if (StringUtils2.isEmpty(othersContactEdit.getText().toString())) {
						ToastUtils2.showTip(getView(), context, context.getString(R.string.empty_contact));
						return;
					}

					if (specialFunctionCheckBox.isChecked()) {
						initDiagSubType(isDiagnosing, 1);// 特殊功能错误
					} else if (otherCheckBox.isChecked()) {
						initDiagSubType(isDiagnosing, 3);// 其他
					}

					if (!StringUtils2.isEmpty(othersDescEdit.getText().toString())) {
						logBuilder.append(getString(R.string.problem_description));
						logBuilder.append(":");
						logBuilder.append(othersDescEdit.getText().toString());
						logBuilder.append("\r\n");
					}

					if (!StringUtils2.isEmpty(othersContactEdit.getText().toString())) {
						logBuilder.append(getString(R.string.contact));
						logBuilder.append(":");
						logBuilder.append(othersContactEdit.getText().toString());
						logBuilder.append("\r\n");
					}
				} else if (systemFunctionCheckBox.isChecked()) {
					if (StringUtils2.isEmpty(modelEdit.getText().toString())
							|| StringUtils2.isEmpty(yearEdit.getText().toString())
							|| StringUtils2.isEmpty(systemEdit.getText().toString())
							|| StringUtils2.isEmpty(functionEdit.getText().toString())) {
						ToastUtils2.showTip(getView(), context,
								context.getString(R.string.empty_car_question));
						return;
					}

					if (StringUtils2.isEmpty(systemContactEdit.getText().toString())) {
						ToastUtils2.showTip(getView(), context, context.getString(R.string.empty_contact));
						return;
					}

					appendCarAndDes(logBuilder);

					initDiagSubType(isDiagnosing, 2);
				} else {
					ToastUtils2.showTip(getView(), context, context.getString(R.string.problem_type_error_tips));
					return;
				}
				// Stores the form text for the upload step and queues compression under a loading
				// dialog that onSuccess for reqCompressLog dismisses.
				logContent = logBuilder.toString();
				refreshBottomItemState(reqCompressLog, false);
				LoadingDialog2.showLoading(context);
			} else {
				ToastUtils2.showTip(getView(), context, context.getString(R.string.empty_diaglog_flle));
			}
		}
	}

	@Override
	public Object doInBackground(int requestId) throws HttpException {
		CarIconDataSource dataSource;
		switch (requestId) {
		case reqUploadLog:
			SettingAction action = new SettingAction(context);
			// Upload language is the system language upper-cased, with anything but Chinese
			// replaced by the English code; for example "de" becomes English, while "zh" is sent
			// as "ZH".
			String lang = LocaleUtils.getSystemLanguage().toUpperCase();
			if (!lang.equalsIgnoreCase("zh")) {
				lang = CountryCodes.LANG_EN;
			}
			// Each request sends only the head of diagLogFiles. The callback moves to the UI
			// thread and counts status 0 as uploaded and -1 as failed; any other status wipes the
			// feedback directory, shows an error dialog and ends the chain without touching the
			// list.
			action.uploadDiagnosticLog(diagLogFiles.get(0), logContent, String.valueOf(0), lang,
					diagSubType, new SettingAction.UploadCallback<String>() {
						@Override
						public void onResult(int status, String msg) {
							HttpUtils.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									if (status == 0) {
										diagLogFiles.get(0);
										PhotoUploadState.getInstance(context).setUploaded(true);
										uploadedCount++;
									} else if (status == -1) {
										failedCount++;
									} else {
										LoadingDialog2.dismissCurrent(context);
										FileUtils2.deleteDirectory(StoragePaths.getFeedbackDir());
										BaseDialog dialog = new MessageDialog(context, R.string.common_title_tips,
												R.string.feedback_error_tips_645, false);
										dialog.setAlphaOnClickListener(R.string.btn_confirm, true, new View.OnClickListener() {
											@Override
											public void onClick(View v) {

											}
										});
										if (!getActivity().isFinishing()) {
											dialog.show();
										}
										return;
									}
									// Progress is computed before the head is removed: with 3 logs
									// in the batch and 2 still listed it reads 2/3.
									uploadProportionText.setText(totalLogCount - diagLogFiles.size() + 1
											+ "/" + totalLogCount);
									uploadProgressBar.setProgress(totalLogCount - diagLogFiles.size() + 1);
									FileUtils2.deleteFile(diagLogFiles.get(0).getFullFilePath());
									if (diagLogFiles.size() > 0) {
										diagLogFiles.remove(0);
									}
									// An empty list ends the chain: loading is dismissed, the
									// archives are deleted and the summary reports the uploaded
									// and failed counts.
									if (diagLogFiles.size() > 0) {
										refreshBottomItemState(reqUploadLog, false);
									} else {
										LoadingDialog2.dismissCurrent(context);
										FileUtils2.deleteDirectory(StoragePaths.getFeedbackDir());
										String feedText = getString(R.string.setting_upload_log_offline_tips,
												uploadedCount, failedCount) + "\n\n" + getString(R.string.setting_upload_log_tips1);
										showUploadDialog(feedText);
									}
								}
							});

						}
					});
			// Returning null makes the reqUploadLog branch of onSuccess exit at its null check, so
			// counting and advancing happen only in the callback above.
			return null;
		case reqCompressLog:// 压缩日志文件
			MLog.d("wxt", "REQ_COMPRESS_ZIP_FILE");
			compressLogFiles();
			// Non-null placeholder result for the compress step.
			return " ";
		case reqQueryVersion: {
			MLog.d("wxt", "REQ_QUERY_LAST_SOFT_VERSION");
			// Chooses a primary and a fallback language for the query: Chinese devices get the
			// Taiwan, Hong Kong or mainland code, with English as fallback except on the mainland,
			// where both are the same; other devices send their own language with English as
			// fallback.
			String loc_lang = LocaleUtils.toServerLanguage(LocaleUtils.getLanguage(context));
			String backLang = LocaleUtils.toServerLanguage(CountryCodes.LANG_EN);
			if (LocaleUtils.getLanguage(context).equalsIgnoreCase("zh")) {
				if (LocaleUtils.getCountry(context).equalsIgnoreCase("TW")) {
					loc_lang = LocaleUtils.toServerLanguage(CountryCodes.ALT_TW);
					backLang = LocaleUtils.toServerLanguage(CountryCodes.LANG_EN);
				} else if (LocaleUtils.getCountry(context).equalsIgnoreCase("HK")) {
					loc_lang = LocaleUtils.toServerLanguage(CountryCodes.ALT_HK);
					backLang = LocaleUtils.toServerLanguage(CountryCodes.LANG_EN);
				} else {
					loc_lang = LocaleUtils.toServerLanguage(CountryCodes.ALT_CN);
					backLang = loc_lang;
				}
			}
			dataSource = new CarIconDataSource(context);
			// Without a softPackageId, downloadSoftId keeps its previous value, empty at first.
			if (softPackageId != null) {
				downloadSoftId = AppUtils.getDownloadSoftId(softPackageId);
			}
			return dataSource.querySoftMaxVersion(serialNo, downloadSoftId, loc_lang, backLang);
		}
		default:
			return super.doInBackground(requestId);
		}
	}

	@Override
	public void onSuccess(int requestId, final Object result) {
		MLog.d("wxt", "onSuccess");
		// Results can arrive after the view is gone, so a null rootView drops them.
		if (rootView == null) {
			return;
		}

		switch (requestId) {
		case reqUploadLog:
			MLog.d("wxt", "REQ_SEND_DIAGNOSTIC_LOG_CODE");
			if (result == null) {
				return;
			}
			UploadDiagnosticLogResponse uploadResponse = (UploadDiagnosticLogResponse) result;
			// Server codes 0 and 657 count as uploaded, and 656 as failed with a tip; 658 wipes
			// the archives and shows a dialog whose confirm closes the activity; -1 counts as
			// failed; any other code wipes the archives and stops with the generic error dialog.
			if (uploadResponse.getCode() == 0
					|| uploadResponse.getCode() == 657) {
				diagLogFiles.get(0);
				PhotoUploadState.getInstance(context).setUploaded(true);
				uploadedCount++;
			} else if (uploadResponse.getCode() == 656) {
				failedCount++;
				ToastUtils2.showTip(getView(), context,
						context.getString(R.string.feedback_error_tips_offline_656));
			} else if (uploadResponse.getCode() == 658) {
				LoadingDialog2.dismissCurrent(context);
				FileUtils2.deleteDirectory(StoragePaths.getFeedbackDir());
				BaseDialog dialog = new MessageDialog(context, R.string.common_title_tips,
						R.string.feedback_error_tips_658, false);
				dialog.setAlphaOnClickListener(R.string.btn_confirm, true, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						getActivity().finish();
					}
				});
				if (!getActivity().isFinishing()) {
					dialog.show();
				}
				return;
			} else {
				if (uploadResponse.getCode() == -1) {
					failedCount++;
				} else {
					LoadingDialog2.dismissCurrent(context);
					FileUtils2.deleteDirectory(StoragePaths.getFeedbackDir());
					BaseDialog dialog = new MessageDialog(context, R.string.common_title_tips,
							R.string.feedback_error_tips_645, false);
					dialog.setAlphaOnClickListener(R.string.btn_confirm, true, new View.OnClickListener() {
						@Override
						public void onClick(View v) {

						}
					});
					if (!getActivity().isFinishing()) {
						dialog.show();
					}
					return;
				}
			}
			// Same step as the callback path: show done/total, delete the head's log file, drop
			// it, then queue the next upload or show the summary.
			uploadProportionText.setText(totalLogCount - diagLogFiles.size() + 1 + "/" + totalLogCount);
			uploadProgressBar.setProgress(totalLogCount - diagLogFiles.size() + 1);
			FileUtils2.deleteFile(diagLogFiles.get(0).getFullFilePath());
			if (diagLogFiles.size() > 0) {
				diagLogFiles.remove(0);
			}

			if (diagLogFiles.size() > 0) {
				refreshBottomItemState(reqUploadLog, false);
			} else {
				LoadingDialog2.dismissCurrent(context);
				FileUtils2.deleteDirectory(StoragePaths.getFeedbackDir());
				String feedText = getString(R.string.setting_upload_log_offline_tips, uploadedCount, failedCount) + "\n\n" + getString(R.string.setting_upload_log_tips1);
				showUploadDialog(feedText);
			}
			break;
		case reqCompressLog:
			MLog.d("wxt", "REQ_COMPRESS_ZIP_FILE");
			LoadingDialog2.dismissCurrent(context);
			// If compression wiped the feedback directory, the submit is abandoned and the
			// activity closes.
			if (!new File(StoragePaths.getFeedbackDir()).exists()) {
				ToastUtils2.showTip(getView(), context,
						context.getString(R.string.diagnosticLog_create_file_err));
				getActivity().finish();
				return;
			}
			// The batch size is captured here, before any upload removes entries, and submit stays
			// disabled until onFailure re-enables it or the summary closes the screen.
			initData();
			uploadProgressBar.setVisibility(View.VISIBLE);
			uploadProportionText.setVisibility(View.VISIBLE);
			uploadProgressBar.setMax(totalLogCount);
			uploadProportionText.setText("0/" + totalLogCount);
			submitLogButton.setEnabled(false);
			refreshBottomItemState(reqUploadLog, false);
			LoadingDialog2.showLoading(context);
			break;
		case reqQueryVersion:
			MLog.d("wxt", "REQ_QUERY_LAST_SOFT_VERSION");
			if (result != null) {
				SoftMaxVersionResponse versionResponse = (SoftMaxVersionResponse) result;
				// Code -1 returns before the upgrade state is refreshed.
				if (-1 == versionResponse.getCode()) {
					showSelnoNoFailed();
					return;
				} else if (versionResponse.getCode() == 0) {
					if (versionResponse.getSoftMaxVersionByName() != null) {
						latestVersion = versionResponse.getSoftMaxVersionByName().getVersionNo();
						// Stored with a leading "V", so "1.20" becomes "V1.20" while "V1.20" is
						// kept as is.
						if (!latestVersion.startsWith("V")) {
							latestVersion = "V" + latestVersion;
						}
					}
				}
			}
			refreshUpgradeState();
			// A 405 code gets its own tip; otherwise a failure tip appears whenever no latest
			// version is known.
			if (result != null && result instanceof BaseResponse) {
				BaseResponse versionResponse = (BaseResponse) result;
				if (405 == versionResponse.getCode()) {
					ToastUtils2.showTip(getView(), context, context.getString(R.string.get_division_info_not_matched));
				} else if (StringUtils2.isEmpty(latestVersion)) {
					ToastUtils2.showTip(getView(), context,
							context.getString(R.string.check_soft_version_failure));
				}
			} else if (StringUtils2.isEmpty(latestVersion)) {
				ToastUtils2.showTip(getView(), context,
						context.getString(R.string.check_soft_version_failure));
			}
			LoadingDialog2.dismissCurrent(context);
			break;
		default:
			break;
		}
	}

	/**
	 * Hands the picker the current selection, the serial and the package id.
	 */
	private void showSelectLogFile() {
		MLog.d("wxt", "showSelectLogFile");
		Bundle bundle = new Bundle();
		bundle.putString("SoftPackageId", softPackageId);
		bundle.putSerializable("SelectedFiles", diagLogFiles);
		bundle.putString("serialNo", serialNo);
		if (selectLogFragment == null) {
			selectLogFragment = new SelectLogFileFragment();
		}
		selectLogFragment.setArguments(bundle);
		selectLogFragment.show(getActivity().getFragmentManager(), SelectLogFileFragment.class.getName());
	}

	/**
	 * Summary dialog; confirming closes the activity, and nothing is shown once the activity is
	 * finishing.
	 */
	private void showUploadDialog(String feedText) {
		MLog.d("wxt", "showUploadDialog");
		uploadMessage = feedText;
		messageDialog = new MessageDialog(context, getString(R.string.common_title_tips), feedText, false);
		messageDialog.setAlphaOnClickListener(R.string.btn_confirm, true, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				getActivity().finish();
			}
		});

		if (!getActivity().isFinishing()) {
			messageDialog.show();
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		initCarLayout();
	}

	private void initCarLayout() {

	}

	/**
	 * The logs picked in SelectLogFileFragment replace the list; the first one supplies the car
	 * info.
	 */
	public void setLogFiles(List<DiagnoseLogInfoSearchUtil.DiagnoseLogFileInfo> logFiles) {
		diagLogFiles.clear();
		diagLogFiles.addAll(logFiles);
		logFileAdapter.notifyDataSetChanged();
		resetCarInfo();
	}

	/**
	 * position indexes diagLogFiles; removing the first entry refills the car fields from the new
	 * first log.
	 */
	public void removeLogFile(int position) {
		diagLogFiles.remove(position);
		logFileAdapter.notifyDataSetChanged();
		resetCarInfo();
	}

	/**
	 * Any failed request dismisses loading, hides the progress bar and deletes the feedback
	 * directory. An upload failure reports uploaded against the rest of the batch, total minus
	 * uploaded, which also counts failed logs, and re-enables submit; a version-query failure
	 * re-evaluates the upgrade panel; other ids show a generic failure alert.
	 */
	@Override
	public void onFailure(int requestId, int error, Object result) {
		MLog.d("wxt", "onFailure");
		if (rootView == null) {
			return;
		}

		LoadingDialog2.dismissCurrent(context);
		uploadProgressBar.setVisibility(View.GONE);
		FileUtils2.deleteDirectory(StoragePaths.getFeedbackDir());

		switch (requestId) {
		case reqUploadLog:
			if (context != null) {
				ToastUtils2.showTip(getView(), context, context.getString(
						R.string.setting_upload_log_tips, uploadedCount, totalLogCount - uploadedCount));
				submitLogButton.setEnabled(true);
			}
			break;
		case reqQueryVersion:
			refreshUpgradeState();
			break;
		default:
			if (context != null)
				ToastUtils2.showAlert(getView(), context, context.getString(
						R.string.setting_upload_log_failure));
			break;
		}
	}

	/**
	 * Back always closes the activity and consumes the key; when any upload failed, a warning is
	 * shown first.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (failedCount > 0) {
				ToastUtils2.showAlert(getView(), context, context.getString(R.string.send_diagnosticlog_back));
			}
			getActivity().finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Fills car info from the first log. With no logs the model and year edits are cleared and
	 * every summary row shows "--". Otherwise model and year replace the edit text only when
	 * present, so typed text survives a log lacking them, and each empty summary value shows "--".
	 */
	private void resetCarInfo() {
		MLog.d("wxt", "resetCarInfo");
		if (diagLogFiles == null || diagLogFiles.isEmpty()) {
			modelEdit.setText("");
			yearEdit.setText("");
			carNamePortText.setText("--");
			modelPortText.setText("--");
			yearPortText.setText("--");
			vinPortText.setText("--");
			return;
		}

		MLog.e("msp", "mlogFile: " + diagLogFiles.get(0).getDeviceSN());

		String model = diagLogFiles.get(0).getModel();
		String year = diagLogFiles.get(0).getYear();
		String deviceSoftname = diagLogFiles.get(0).getVehicleSoftname();
		String vin = diagLogFiles.get(0).getVIN();

		if (!StringUtils2.isEmpty(model)) {
			modelEdit.setText(model);
		}

		if (!StringUtils2.isEmpty(year)) {
			yearEdit.setText(year);
		}

		carNamePortText.setText(StringUtils2.isEmpty(deviceSoftname) ? "--" : deviceSoftname);
		modelPortText.setText(StringUtils2.isEmpty(model) ? "--" : model);
		yearPortText.setText(StringUtils2.isEmpty(year) ? "--" : year);
		vinPortText.setText(StringUtils2.isEmpty(vin) ? "--" : vin);
	}

	private ProgressDownloadDialog downloadDialog;

	/**
	 * Chooses between the feedback form and the upgrade panel: with no installed version, a known
	 * latest version and a network, upgrade is offered; with both versions known, only when
	 * compareVersion is negative; otherwise the form shows. An ongoing download of downloadSoftId
	 * on a network gets downloadListener reattached and its dialog reopened.
	 */
	private void refreshUpgradeState() {
		MLog.e("wxt", "currentVersion: " + currentVersion + "  lastestVersion: " + latestVersion);
		if (StringUtils2.isEmpty(currentVersion) && !StringUtils2.isEmpty(latestVersion) && SystemUtils.isNetworkAvailable(context)) {
			feedbackLayout.setVisibility(View.GONE);
			upgradeLayout.setVisibility(View.VISIBLE);
		} else if (!StringUtils2.isEmpty(currentVersion) && !StringUtils2.isEmpty(latestVersion)) {
			int compareResult = compareVersion(currentVersion, latestVersion);
			if (compareResult >= 0) {
				feedbackLayout.setVisibility(View.VISIBLE);
				upgradeLayout.setVisibility(View.GONE);
			} else {
				feedbackLayout.setVisibility(View.GONE);
				upgradeLayout.setVisibility(View.VISIBLE);
			}
		} else {
			feedbackLayout.setVisibility(View.VISIBLE);
			upgradeLayout.setVisibility(View.GONE);
		}
		if (SelnoNoManager.getInstance(context).isDownloading(downloadSoftId) && SystemUtils.isNetworkAvailable(context)) {
			SelnoNoManager.getInstance(context).setDownloadListener(downloadListener);
			downloadDialog.show();
		}
	}

	/**
	 * Download callbacks for the upgrade panel. Each returns early while the activity is finishing
	 * and acts only for downloadSoftId, except onWarning, which compares against softPackageId.
	 */
	protected SimpleMessageListener downloadListener = new SimpleMessageListener() {

		@Override
		public void onError(String softId) {
			if (getActivity().isFinishing()) {
				return;
			}
			if (softId.equals(downloadSoftId)) {
				downloadDialog.setStateText(R.string.down_state_7);
				downloadDialog.setStateColor(R.color.installing);
				downloadDialog.setProgressDrawable2(com.renvenix.x431.diag.R.drawable.progressbar_mini_installing);
			}
		}

		@Override
		public void onWarning(String softId) {
			if (getActivity().isFinishing()) {
				return;
			}
			if (softId.equals(softPackageId)) {
				downloadDialog.setStateText(R.string.down_state_1);
				downloadDialog.setProgressDrawable2(com.renvenix.x431.diag.R.drawable.progressbar_mini_downloading);
				downloadDialog.setStateColor(R.color.downloading);
			}
		}

		@Override
		public void onProgress(String softId, int progress) {
			if (getActivity().isFinishing()) {
				return;
			}
			// Progress is shown using the installing state text, colour and bar drawable.
			if (softId.equals(downloadSoftId)) {
				downloadDialog.setStateText(R.string.down_state_7);
				downloadDialog.setStateColor(R.color.installing);
				downloadDialog.setProgressDrawable2(com.renvenix.x431.diag.R.drawable.progressbar_mini_installing);
				downloadDialog.setProgress3(progress);
			}
		}

		// Success broadcasts "softs_added", marks the dialog done and, on the UI thread, restores
		// the feedback form; during a diagnosis the confirm button also broadcasts the diagnose
		// exit action and closes the activity. Failure shows a tip naming the package. The
		// progress dialog is closed in both cases.
		@Override
		public void onFinish(String softId, int errorCode) {
			if (getActivity().isFinishing()) {
				return;
			}
			if (softId.equals(downloadSoftId)) {
				downloadDialog.dismissSkipDialog();
				if (errorCode == 0) {
					if (context != null) {
						Intent intent = new Intent("softs_added");
						context.sendBroadcast(intent);
					}
					downloadDialog.setStateText(R.string.down_state_4);
					downloadDialog.setStateColor(R.color.install_success);
					downloadDialog.setProgressDrawable2(com.renvenix.x431.diag.R.drawable.progressbar_mini);
					HttpUtils.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							initSoftVersion();
							feedbackLayout.setVisibility(View.VISIBLE);
							upgradeLayout.setVisibility(View.GONE);
							if(isDiagnosing) {
								BaseDialog dialog = new MessageDialog(getActivity(), R.string.common_title_tips, R.string.feedback_update_success_tip, false);
								dialog.setAlphaOnClickListener(R.string.btn_confirm, true, new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										Intent exit = new Intent("com.renvenix.diagnose.exit");
										context.sendBroadcast(exit);
										getActivity().finish();
									}
								});
								dialog.setBetaOnClickListener(R.string.btn_canlce, true, new View.OnClickListener() {
									@Override
									public void onClick(View v) {

									}
								});
								if (!getActivity().isFinishing()) {
									dialog.show();
								}
							} else {
								BaseDialog dialog = new MessageDialog(getActivity(), R.string.common_title_tips, R.string.txt_update_ok, true);
								dialog.setAlphaOnClickListener(R.string.btn_confirm, true, new View.OnClickListener() {
									@Override
									public void onClick(View v) {
									}
								});
								if (!getActivity().isFinishing()) {
									dialog.show();
								}
							}
						}
					});
				} else {
					downloadDialog.setStateText(R.string.down_state_5);
					downloadDialog.setStateColor(R.color.download_fail);
					downloadDialog.setProgressDrawable2(com.renvenix.x431.diag.R.drawable.progressbar_mini_fail);
					HttpUtils.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							ToastUtils2.showTip(getView(), context, context.getString(R.string.soft_download_tip, softPackageId));
						}
					});
				}
				downloadDialog.dismissDialog();
			}
		}

		@Override
		public void onStateChange(String softId, int state) {
			if (getActivity().isFinishing()) {
				return;
			}
			if (softId.equals(downloadSoftId)) {
				downloadDialog.setStateText(R.string.down_state_1);
				downloadDialog.setProgressDrawable2(com.renvenix.x431.diag.R.drawable.progressbar_mini_downloading);
				downloadDialog.setStateColor(R.color.downloading);
				downloadDialog.setProgress3(state);
			}
		}

		// Code 0 only updates the state text. Any other code marks failure and closes both
		// dialogs; -10 leads to the other-serial dialog, 645 shows an out-of-area message, and the
		// rest show a tip naming the package.
		@Override
		public void onUpdate(String softId, int errorCode) {
			if (getActivity().isFinishing()) {
				return;
			}
			if (softId.equals(downloadSoftId)) {
				if (errorCode == 0) {
					downloadDialog.setStateText(R.string.down_state_2);
				} else {
					downloadDialog.setStateText(R.string.down_state_3);
					downloadDialog.setStateColor(R.color.download_fail);
					downloadDialog.setProgressDrawable2(com.renvenix.x431.diag.R.drawable.progressbar_mini_fail);
					downloadDialog.dismissSkipDialog();
					downloadDialog.dismissDialog();
					if (errorCode == -10) {
						showOtherSerialDownloading();
					} else if (errorCode == 645 && !getActivity().isFinishing()) {
						new MessageDialog(context).showMessage(R.string.tab_menu_upgrade, R.string.out_dealer_area);
					} else {
						HttpUtils.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								ToastUtils2.showTip(getView(), context, context.getString(R.string.soft_download_tip, softPackageId));
							}
						});
					}
				}
			}
		}

		// Restores the feedback form on the UI thread; the download dialog calls it when the user
		// skips.
		@Override
		public void reset() {
			if (getActivity().isFinishing()) {
				return;
			}
			HttpUtils.runOnUiThread(new Runnable() {

				@Override
				public void run() {
						feedbackLayout.setVisibility(View.VISIBLE);
						upgradeLayout.setVisibility(View.GONE);
				}
			});
		}
	};

	private void showSelnoNoFailed() {

	}


	/**
	 * Clears the PhotoSelector callback only while it still points at this fragment, so a newer
	 * instance registered in its own onResume keeps its slot; the download dialog is dismissed
	 * when showing.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (this == PhotoSelector.pendingCallback) {
			PhotoSelector.pendingCallback = null;
		}
		/**这里判断downloadDialog是否null,然后如果不是null就dismiss掉**/
		try {
			if (downloadDialog != null && downloadDialog.isShowing()) downloadDialog.dismiss();
		} catch (Exception shit) {
			shit.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Registers this fragment as the PhotoSelector callback on every resume; onDestroyView
		// undoes it.
		setExitButtonVisibility(View.GONE);

		PhotoSelector.pendingCallback = this;
	}

	/**
	 * Tells the user another serial is downloading; both buttons only close the dialog.
	 */
	private void showOtherSerialDownloading() {
		MLog.d("wxt", "showOtherSerialDownloading");
		BaseDialog dialog = new MessageDialog(getActivity(), R.string.common_title_tips, R.string.onkey_download_tip_other_serial, false);
		dialog.setAlphaOnClickListener(R.string.btn_confirm, true, new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		dialog.setBetaOnClickListener(R.string.btn_canlce, true, new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});
		if (!getActivity().isFinishing()) {
			dialog.show();
		}
	}


}
