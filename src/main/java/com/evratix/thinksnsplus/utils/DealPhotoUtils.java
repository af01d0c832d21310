/*
 * Corrects photo orientation from EXIF data and answers simple format questions about image files.
 * amendRotatePhoto reads the EXIF angle. Only when that angle is non-zero does it decode a
 * downsampled copy, rotate it through a Matrix and write it as a PNG into a timestamped file under
 * the app cache, returning that new path instead of the input. checkPhotoIsGif and
 * checkPhotoIsLongImage inspect only image bounds and header data. setPictureDegreeZero rewrites
 * the EXIF orientation tag of a file in place.
 */
package com.evratix.thinksnsplus.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Environment;
import android.text.TextUtils;

import android.annotation.SuppressLint;

import com.evratix.baseproject.config.PathConfig;
import com.evratix.common.utils.DrawableProvider;
import com.evratix.common.utils.MLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DealPhotoUtils {
  /**
   * File names resolve to the second, so two saves within the same second map to the same path.
   */
  public static final String TIME_STYLE = "yyyyMMddHHmmss";
  public static final String IMAGE_TYPE = ".png";

  private DealPhotoUtils() {
  }

  /**
   * 矫正路径
   * @param photoPath
   * @return
   */
  public static String amendRotatePhoto(String photoPath, Context context) {

    int angle = readPictureDegree(photoPath);
    MLog.d("photo // " + angle);
    // An upright photo returns the caller's path unchanged with no decode or write; a rotated one
    // returns a new cache path, or null if saving fails.
    if (angle != 0) {
      //存在旋转问题
      Bitmap bitmap = getCompressPhoto(photoPath);//先获取原图
      bitmap = rotatingImageView(angle, bitmap);//矫正图片
      return savePhotoToSD(bitmap, context);//保存图片
    }
    return photoPath;
  }

  /**
   * 判断图片是否是gif
   * @param path
   * @return
   */
  public static boolean checkPhotoIsGif(String path) {
    BitmapFactory.Options options = new BitmapFactory.Options();
    // 不加载图片
    options.inJustDecodeBounds = true;
    // With inJustDecodeBounds set, decodeFile returns no bitmap but fills outMimeType from the
    // header, so the check allocates no pixel memory.
    BitmapFactory.decodeFile(path, options);
    String type = options.outMimeType;
    MLog.d("type" , type);
    // outMimeType stays null when the file cannot be decoded, so a missing or unreadable file
    // gives false; a type such as image/gif gives true.
    return !TextUtils.isEmpty(type) && type.contains("gif");
  }

  /**
   * 判断图片是否是长图
   * @param path
   * @return
   */
  public static boolean checkPhotoIsLongImage(String path) {
    BitmapFactory.Options options = DrawableProvider.getPicsWHByFile(path);
    return ImageUtils.isLongImage(options.outHeight, options.outWidth);
  }

  /**
   * 获取压缩后的图片
   * @param srcPath 图片路径
   * */
  @SuppressWarnings("SuspiciousNameCombination")
  private static Bitmap getCompressPhoto(String srcPath) {
    Bitmap bitmap;
    BitmapFactory.Options options = new BitmapFactory.Options();
    options.inJustDecodeBounds = false;
    //缩小倍数
    int be;
    be = 3;
    // An inSampleSize above 1 makes the decoder return a reduced-resolution bitmap, which keeps
    // memory down before rotation allocates a second bitmap.
    options.inSampleSize = be;
    bitmap = BitmapFactory.decodeFile(srcPath, options);
    return bitmap;
  }


  /**
   * 保存图片到缓存目录，返回保存后的路径，失败返回 null
   * @param bitmap 要保存的图片，保存后会被回收
   */
  @SuppressLint("CloseMethod")
  public static String savePhotoToSD(Bitmap bitmap, Context context) {

    String photoPath = getPhotoFileName(context);
    FileOutputStream fos = null;
    try {
      fos = new FileOutputStream(photoPath);
      // PNG is lossless, so the quality value of 100 has no effect.
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
    } catch (Exception e) {
      e.printStackTrace();
      return null;
    } finally {
      // The bitmap is recycled on success and on failure alike, so callers must not use it after
      // this call.
      if (bitmap != null) {
        bitmap.recycle();
      }
      try {
        if (fos != null) fos.close();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }

    return photoPath;
  }

  /**
   * 获得照片创建文件名
   */
  private static String getPhotoFileName(Context context) {
    // The result of mkdirs is not checked; a missing directory shows up as an exception from
    // FileOutputStream, which savePhotoToSD turns into null.
    File photoPathFile = new File(getPhoneRootPath(context) + PathConfig.PHOTO_SAVA_PATH);
    if (!photoPathFile.exists()) {
      photoPathFile.mkdirs();
    }
    SimpleDateFormat dateFormat = new SimpleDateFormat(TIME_STYLE, Locale.getDefault());
    Date date = new Date(System.currentTimeMillis());
    String fileName = "/" + dateFormat.format(date) + IMAGE_TYPE;
    return photoPathFile + fileName;
  }

  private static String getPhoneRootPath(Context context) {
    String phoneRoot;
    // The external cache is used when storage is mounted or built in; only removable storage that
    // is not mounted falls back to the internal cache.
    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
        || !Environment.isExternalStorageRemovable()) {
      phoneRoot = context.getExternalCacheDir().getPath();
    } else {
      phoneRoot = context.getCacheDir().getPath();
    }
    return phoneRoot;
  }

  /**
   * 读取图片属性：旋转的角度
   * @param path 图片绝对路径
   * @return degree旋转的角度
   */
  private static int readPictureDegree(String path) {
    int degree = 0;
    try {
      ExifInterface exifInterface = new ExifInterface(path);
      int orientation = exifInterface.getAttributeInt(
          ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
      // Only the three pure rotation values map to an angle; mirrored or transposed orientations,
      // a missing tag and read failures all leave degree at 0, so such photos are not corrected.
      switch (orientation) {
        case ExifInterface.ORIENTATION_ROTATE_90:
          degree = 90;
          break;
        case ExifInterface.ORIENTATION_ROTATE_180:
          degree = 180;
          break;
        case ExifInterface.ORIENTATION_ROTATE_270:
          degree = 270;
          break;
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return degree;
  }

  /**
   * 旋转图片
   */
  private static Bitmap rotatingImageView(int angle, Bitmap originBitmap) {
    // 旋转图片 动作
    Matrix matrix = new Matrix();
    // A 90 or 270 reading swaps the dimensions, so a 1200x900 bitmap comes out as 900x1200.
    matrix.postRotate(angle);
    Bitmap bitmap;
    try {
      int width = originBitmap.getWidth();
      int height = originBitmap.getHeight();
      // 创建新的图片
      bitmap = Bitmap.createBitmap(originBitmap, 0, 0, width, height, matrix, true);
    } catch (OutOfMemoryError e) {
      // On OutOfMemoryError, or a null result, the original unrotated bitmap is returned, so the
      // saved photo keeps its orientation rather than failing.
      bitmap = originBitmap;
    }
    if (bitmap == null) {
      bitmap = originBitmap;
    }
    // The source is recycled only when createBitmap produced a distinct bitmap; recycling a shared
    // instance would destroy the result.
    if (originBitmap != bitmap) {
      originBitmap.recycle();
    }
    return bitmap;
  }

  /**
   * 设置图片属性：旋转信息
   * @param path 文件路径
   */
  public static void setPictureDegreeZero(String path) {
    try {
      ExifInterface exifInterface = new ExifInterface(path);
      // After this save, readPictureDegree on the file returns 0; IO failures are only logged.
      exifInterface.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_NORMAL));
      exifInterface.saveAttributes();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
