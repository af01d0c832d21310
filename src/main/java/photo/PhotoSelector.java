/*
 * Holds picker state in static fields and launches the photo selection screen. openSelector
 * records the position, replaces selectedPhotos with a copy of the given photos and starts
 * PhotoSelectActivity; PhotoFolderLoader reads selectedPhotos to mark preselected photos, and
 * clearSelected empties it.
 */
package photo;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import app.feedback.SendDiagnosticLogFragment;

import app.report2.ToastUtils2;

import com.renvenix.feedback.PhotoSelectActivity;
import com.renvenix.feedback.model.PhotoInfo;
import com.evratix.common.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择器
 * 
 */
public class PhotoSelector
{
	/** 最多可选择的图片个数 */
	public static int										maxCount	= 5;
	/**
	 * 发送诊断日志的Fragment
	 */
	public static SendDiagnosticLogFragment	pendingCallback;
	public static int										position;
	/**
	 * 已选择的图片列表
	 */
	public static List<PhotoInfo>							selectedPhotos;

	public static void clearSelected()
	{
		if (selectedPhotos != null)
		{
			selectedPhotos.clear();
		}
	}

	/**
	 * 打开图片选择控件
	 * 
	 * @param photos
	 */
	public static void openSelector(View view, Context context, int position,
			List<PhotoInfo> photos)
	{
		// Without mounted external storage a toast is shown and no state is changed.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED))
		{
			ToastUtils2.showMessage(view, context, context.getString(R.string.empty_sdcard));
			return;
		}

		PhotoSelector.position = position;
		List<PhotoInfo> newList = new ArrayList<PhotoInfo>();
		// A fresh list is assigned, so later selection changes do not alter the caller's list.
		selectedPhotos = newList;
		if (photos != null)
		{
			newList.addAll(photos);
		}

		Intent intent = new Intent(context, PhotoSelectActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
