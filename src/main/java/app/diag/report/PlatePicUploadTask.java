/*
 * Compresses a plate photo and then uploads it, as two chained loads on one task. startUpload
 * records the source path and plate, then requests picCode. That pass decodes and shrinks the
 * image into LICENSEPLATE_PIC_PATH and yields true or false. onSuccess starts the upload load
 * (20020) only on true, then stores the returned string in preferences keyed by the plate and
 * deletes the source image. imagePath and plate carry state between the two steps, so calling
 * startUpload again before the first run ends overwrites them.
 */
package app.diag.report;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import app.cloud.CloudReportApi;
import app.diagnose.config.FileUtils2;
import com.renvenix.diagnose.module.base.DataLoadTask;
import com.renvenix.diagnose.utils.BitmapUtils2;
import com.renvenix.diagnosemodule.utils.DiagnoseConstants;
import com.renvenix.framework.network.http.HttpException;
import com.evratix.common.utils.MLog;
import prefs.PreferenceHelper;

public class PlatePicUploadTask extends DataLoadTask {

	public final int picCode = 10016; // 车牌传图片的code
	public String imagePath = "";
	public String plate = ""; // 车牌

	public PlatePicUploadTask(Context context) {
		super(context);
	}

	public void startUpload(String path, String plate) {
		// 会做缩小，压缩处理等
		imagePath = path;
		this.plate = plate;
		load(picCode, false);
	}

	@Override
	public Object doInBackground(int code) throws HttpException {
		Object result = null;
		switch (code) {
		case picCode:
			if (TextUtils.isEmpty(imagePath)) {
				result = false;
			} else {
				// 对图像进行压缩，并保存到LICENSEPLATE_PIC_PATH
				Bitmap bitmap = BitmapUtils2.decodeFile(imagePath);
				if (bitmap != null) {
					Bitmap thumbBitmap = null;
					// 压缩bitmap
					thumbBitmap = BitmapUtils2.compressBitmap(bitmap, 220);
					// 保存文件到指定路径
					if (thumbBitmap != null) {
						FileUtils2.saveBitmap(thumbBitmap,
								DiagnoseConstants.LICENSEPLATE_PIC_PATH);
						thumbBitmap.recycle();
					}
					bitmap.recycle();
					System.gc();
					// True is returned once decoding succeeds, whether or not compressBitmap gave
					// a thumbnail, so the upload step still runs.
					result = true;
				} else {
					result = false;
				}
			}
			break;

		case 20020:
			// 上传压缩后的车牌图片
			result = new CloudReportApi(context)
					.uploadPlateImage(DiagnoseConstants.LICENSEPLATE_PIC_PATH);
			break;
		}
		return result;
	}

	@Override
	public void onFailure(int code, int state, Object error) {

	}

	@Override
	public void onSuccess(int code, Object obj) {
		switch (code) {
		case picCode:
			// The picCode branch of doInBackground returns only Boolean values, so this unboxing
			// cast holds.
			boolean isOk = (Boolean) obj;
			if (isOk) // 继续网络请求
				load(20020, true);
			break;
		case 20020:
			// The upload result is stored only when both the plate and the returned string are
			// non-empty, and the plate itself is the preference key.
			if (!TextUtils.isEmpty(plate) && !TextUtils.isEmpty((String) obj)) {
				// 上传成功，保存uri
				PreferenceHelper.getInstance(context).putString(plate, (String) obj);
				MLog.e("XEE", "上传车牌成功:plate:" + plate + ": "
						+ PreferenceHelper.getInstance(context).getString(plate));
			} else {
				MLog.e("XEE", "上传车牌失败:plate:" + plate + ": "
						+ PreferenceHelper.getInstance(context).getString(DiagnoseConstants.LICENSEPLATE));
			}
			// 删除原图片
			if (TextUtils.isEmpty(imagePath))
				return;
			FileUtils2.deleteFile(imagePath);
			MLog.e("XEE", "删除文件:" + imagePath);
			break;
		}
	}

}
