/*
 * Loads the versions of one car model for the stored device serial number on a background task,
 * reads each version's ini file in the app language, and splits each file into a title and a body.
 * startLoading must run first, because it sets the model id, callback and serial number that
 * doInBackground reads. The base task then passes the result to onSuccess or onFailure, and
 * onSuccess hands the first version's title and text to the callback in a Bundle.
 */
package app.diag.report;

import android.content.Context;
import android.os.Bundle;

import app.carlist.CarIconManager;
import app.carlist.CarVersion;
import app.diagnose.config.StoragePaths;
import locale.LocaleUtils;

import com.renvenix.diagnose.module.base.DataLoadTask;
import com.renvenix.diagnose.module.base.ResultCallback;
import com.renvenix.diagnose.module.diagnose.model.CarVersionInfo;
import com.renvenix.diagnose.utils.IniLocaleLoader;
import com.renvenix.framework.network.http.HttpException;

import prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CarIniLoader extends DataLoadTask {
	/** 读取ini信息的任务ID */
	public final int taskId = 10021 ;
	public Context loaderContext;
	public String serialNumber;
	public String carModelId;

	public CarIniLoader(Context context) {
		super(context);
		this.loaderContext = context;
	}

	public void startLoading(String modelId, ResultCallback callback) {
		this.carModelId = modelId;
		this.callback = callback;
		serialNumber = PreferenceHelper.getInstance(loaderContext).getString("serialNo");
		
		// Task id 10021 matches the case in doInBackground, onSuccess and onFailure; for any other
		// id doInBackground returns null and the two result methods do nothing.
		load(10021, false);
	}

	@Override
	public Object doInBackground(int taskId) throws HttpException {
		switch (taskId) {
			case 10021:
				List<CarVersion> carVersions = CarIconManager.getInstance(loaderContext).getCarVersionList(
						serialNumber, carModelId);
				ArrayList<CarVersionInfo> versionInfoList = CarIconManager.getInstance(loaderContext)
						.convertToVersionInfoList(carVersions);
				if (versionInfoList == null || versionInfoList.size() == 0) {
					// An empty list, not null, is returned so that onSuccess takes its failure
					// branch and reports -1.
					return new ArrayList<CarVersionInfo>();
				}

				// The ini language key is the app language in upper case, using English
				// casing rules.
				String fileName = LocaleUtils.getLanguage().toUpperCase(
						Locale.ENGLISH);
				for (int i = 0; i < versionInfoList.size(); i++) {
					String version = versionInfoList.get(i).getVersion();
					String details = new StoragePaths(loaderContext)
							.getCarVersionPath(loaderContext, serialNumber, carModelId, version);
					String mIniText = IniLocaleLoader.loadIniFile(fileName,
							details);
					// With no ini text for a version, its title and text stay unset.
					if (mIniText != null) {
						String[] split = mIniText.split("\n");
						if (split.length > 1) {
							versionInfoList.get(i).setIniTitle(split[0]);
							// Every occurrence of the first line's text is replaced by four
							// spaces, not only the first one: "Title\nBody" gives title "Title"
							// and text "    \nBody".
							versionInfoList.get(i).setIniText(
									mIniText.replace(split[0], "    "));
						} else {
							// A one-line file gets a single-space title and keeps its whole text
							// as the body.
							versionInfoList.get(i).setIniTitle(" ");
							versionInfoList.get(i).setIniText(mIniText);
						}
					}

				}

				return versionInfoList;
		}
		return null;
	}

	@Override
	public void onFailure(int taskId, int errCode, Object msg) {
		switch (taskId) {
			case 10021:
				// Errors go to the base handleError with no message; the callback is not called
				// here.
				handleError(errCode, null);
				break;
		}
	}

	@Override
	public void onSuccess(int taskId, Object obj) {
		switch (taskId) {
			case 10021:
				// Only the first entry's title and text reach the callback, under the keys
				// "ini_title" and "ini_text".
				ArrayList<CarVersionInfo> list = (ArrayList<CarVersionInfo>) obj;
				if (list != null && list.size() > 0) {

					if (callback != null) {
						Bundle bundle = new Bundle();
						bundle.putString("ini_title", list.get(0).getIniTitle());
						bundle.putString("ini_text", list.get(0).getIniText());
						callback.onSuccess(bundle);
					}
				} else {
					if (callback != null) {
						callback.onFailure(-1);
					}
				}
				break;
		}
	}

}
