/*
 * Builds the folder list for the photo picker from the external MediaStore images table.
 * getPhotoFolders reads rows newest first, skips files that are missing or empty, and adds each
 * photo both to a synthetic all-photos folder and to a folder for its bucket, created the first
 * time that bucket is seen. Photos also present in the static PhotoSelector.selectedPhotos list
 * are appended to the caller's selectedPhotos list, so preselection only happens after
 * openSelector has filled that static list.
 */
package photo;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.ImageColumns;
import android.provider.MediaStore.MediaColumns;

import com.renvenix.feedback.model.PhotoFolderInfo;
import com.renvenix.feedback.model.PhotoInfo;
import com.evratix.common.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 图片文件夹管理
 * 
 */
public class PhotoFolderLoader
{

	/**
	 * 获取图片文件夹列表
	 * 
	 * @param context
	 * @param selectedPhotos
	 * @return
	 */
	public static List<PhotoFolderInfo> getPhotoFolders(Context context,
			List<PhotoInfo> selectedPhotos)
	{
		List<PhotoFolderInfo> resultList = new ArrayList<PhotoFolderInfo>();

		String[] columns = { MediaColumns._ID, ImageColumns.BUCKET_ID,
				ImageColumns.BUCKET_DISPLAY_NAME, MediaColumns.DATA };

		Cursor cursor = null;
		List<PhotoFolderInfo> folders = new ArrayList<PhotoFolderInfo>();
		// Maps bucket id to its folder so each bucket gets one entry; the folders list keeps
		// first-seen order, which with the DESC sort ranks buckets by their newest photo.
		Map<Integer, PhotoFolderInfo> folderMap = new HashMap<Integer, PhotoFolderInfo>();
		// 添加“全部照片”目录
		PhotoFolderInfo allFolder = new PhotoFolderInfo();
		// Id 0 marks the synthetic folder holding every photo; it is inserted before the query
		// runs, so it stays at index 0 ahead of every bucket.
		allFolder.setFolderId(0);
		allFolder.setFolderName(context.getResources().getString(
				R.string.all_photo));
		allFolder.setPhotoList(new ArrayList<PhotoInfo>());
		folders.add(0, allFolder);
		List<PhotoInfo> selected = PhotoSelector.selectedPhotos;
		try
		{
			// Paths containing renvenix are excluded, and rows come newest first, so each folder's
			// cover is its newest photo.
			cursor = MediaStore.Images.Media.query(context.getContentResolver(),
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
					MediaColumns.DATA + " not like ?", new String[] { "%cnlaunch%" },
					ImageColumns.DATE_TAKEN + " DESC");
			if (cursor != null)
			{
				int folderNameIndex = cursor
						.getColumnIndex(ImageColumns.BUCKET_DISPLAY_NAME);
				int folderIdIndex = cursor.getColumnIndex(ImageColumns.BUCKET_ID);
				while (cursor.moveToNext())
				{
					int folderId = cursor.getInt(folderIdIndex);
					String folderName = cursor.getString(folderNameIndex);

					int dataColumnIndex = cursor
							.getColumnIndex(MediaStore.Images.Media.DATA);
					int idColumnIndex = cursor
							.getColumnIndex(MediaStore.Images.Media._ID);
					int id = cursor.getInt(idColumnIndex);
					String imagePath = cursor.getString(dataColumnIndex);

					File imageFile = new File(imagePath);
					// A file that is gone or zero bytes is skipped, so it appears in neither the
					// all-photos folder nor its bucket.
					if (!imageFile.exists() || imageFile.length() <= 0)
						continue;

					PhotoInfo photo = new PhotoInfo();
					photo.setPhotoId(id);
					photo.setPhotoPath(imagePath);

					// 设置“全部照片”的封面图片
					if (allFolder.getCoverPhoto() == null)
					{
						allFolder.setCoverPhoto(photo);
					}
					allFolder.getPhotoList().add(photo);

					PhotoFolderInfo folder = folderMap.get(folderId);
					if (folder == null)
					{
						folder = new PhotoFolderInfo();
						folder.setPhotoList(new ArrayList<PhotoInfo>());
						folder.setFolderId(folderId);
						folder.setFolderName(folderName);
						folder.setCoverPhoto(photo);
						folderMap.put(folderId, folder);
						folders.add(folder);
					}
					folder.getPhotoList().add(photo);

					// List.contains compares this new PhotoInfo with the static entries, so
					// preselection depends on PhotoInfo equality; a null or empty static list
					// preselects nothing.
					if (selected != null && selected.size() > 0
							&& selected.contains(photo))
					{
						selectedPhotos.add(photo);
					}
				}
			}
		} catch (Exception e)
		{
			// A failure is only logged; folders built before it are still returned.
			e.printStackTrace();
		} finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}

		resultList.addAll(folders);
		return resultList;
	}

}
