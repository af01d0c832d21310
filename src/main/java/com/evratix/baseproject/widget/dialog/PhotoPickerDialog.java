/*
 * Shows a bottom popup listing photo and video sources, starts the matching GalleryPickerHelper
 * flow for the tapped row, and hands the picked files to the caller's MediaPickerCallback after
 * filling in each file's width, height and duration. The fluent setters must run before the popup
 * is shown, because onCreate reads hasVideo to choose the row labels, while maxItems and isCrop
 * are read only when a row is tapped. Camera rows go through an RxPermissions check that is
 * created in onCreate. Every picker result is passed through getMediaWidthAndHeight, which reads
 * image bounds with BitmapFactory or video metadata with MediaMetadataRetriever.
 */
package com.evratix.baseproject.widget.dialog;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.entity.MediaExtraInfo;
import com.luck.picture.lib.tools.ValueOf;
import com.lxj.xpopup.core.BottomPopupView;
import com.bramerel.picker.GalleryPickerHelper;
import com.bramerel.picker.MediaData;
import com.bramerel.picker.MediaType;
import com.evratix.baseproject.R;

import androidx.annotation.NonNull;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import media.picker.MediaCallbacksKt;
import media.picker.MediaPickerCallback;

import com.tbruyelle.rxpermissions3.RxPermissions;

public class PhotoPickerDialog extends BottomPopupView {
    /**
     * Created in onCreate, so checkCameraPermission and isGranted work only after the popup has
     * been created.
     */
    public RxPermissions mRxPermissions;

    /**
     * Caller's receiver for picked media; when it is null, tapping a row starts no picker and only
     * closes the popup.
     */
    private MediaPickerCallback callback;

    /**
     * Kept as a FragmentActivity because RxPermissions is built from it and toSetting needs an
     * Activity to launch the settings screen.
     */
    private FragmentActivity context;

    /**
     * Read at click time and passed to the image gallery picker only; the video, camera and
     * video-capture rows do not use it.
     */
    private int maxItems = 1;
    private boolean hasVideo = false;

    private boolean isCrop = false;

    public PhotoPickerDialog setMaxItems(int maxItems) {
        this.maxItems = maxItems;
        return this;
    }

    public boolean isContent(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        return path.startsWith("content://");
    }

    /**
     * Compares against the upper-case prefix "VIDEO", so a mime type string counts as video only
     * when it starts with exactly those capital letters.
     */
    public boolean isHasVideo(String path) {
        return path != null && path.startsWith("video".toUpperCase());
    }

    /**
     * Returns an empty MediaExtraInfo for paths starting with "http", and also when reading fails,
     * because exceptions are only printed.
     */
    public MediaExtraInfo getVideoSize(Context context, String filePath) {
        MediaExtraInfo info = new MediaExtraInfo();
        if (isHasHttp(filePath))
            return info;

        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // Content URIs need the Context overload of setDataSource; other strings are opened as
            // file paths.
            if (isContent(filePath)) {
                retriever.setDataSource(context, Uri.parse(filePath));
            } else {
                retriever.setDataSource(filePath);
            }

            String rotation = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);

            int width;
            int height;
            // For a 90 or 270 degree rotation the stored width and height are swapped, so a
            // 1920x1080 stream tagged "90" is reported as width 1080 and height 1920.
            if (TextUtils.equals("90", rotation) || TextUtils.equals("270", rotation)) {
                height = ValueOf.toInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                width = ValueOf.toInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            } else {
                width = ValueOf.toInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
                height = ValueOf.toInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            }
            info.setWidth(width);
            info.setHeight(height);
            info.setDuration(ValueOf.toLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)));//时长，单位：ms
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The retriever is released in every case, including after a failed setDataSource; a
            // failure while releasing is only printed.
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return info;
    }

    /**
     * Reads only the image header to get its size; remote "http" paths return an empty
     * MediaExtraInfo without opening anything.
     */
    public MediaExtraInfo getImageSize(Context context, String url) {
        MediaExtraInfo info = new MediaExtraInfo();

        if (isHasHttp(url)) {
            return info;
        }

        InputStream inputStream = null;
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeStream allocates no bitmap and only fills
            // outWidth and outHeight.
            opts.inJustDecodeBounds = true;
            if (isContent(url)) {
                // openInputStream returns null if the resolver throws, so decodeStream may receive
                // a null stream here.
                inputStream = openInputStream(context, Uri.parse(url));
            } else {
                inputStream = new FileInputStream(url);
            }
            BitmapFactory.decodeStream(inputStream, null, opts);
            info.setWidth(opts.outWidth);
            info.setHeight(opts.outHeight);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                // A failure to close the stream is rethrown unchecked, unlike read and decode
                // failures, which are only printed.
                throw new RuntimeException(e);
            }
        }

        return info;
    }

    public boolean isHasHttp(String path) {
        if (TextUtils.isEmpty(path)) {
            return false;
        }
        // Any path beginning with "http" matches, which includes "https".
        return path.startsWith("http") || path.startsWith("https");
    }

    /**
     * Returns null instead of throwing when the ContentResolver cannot open the URI.
     */
    public InputStream openInputStream(Context context, Uri uri) {
        InputStream inputStream;
        try {
            inputStream = context.getContentResolver().openInputStream(uri);
            return inputStream;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_common_list;
    }

    public PhotoPickerDialog setHasVideo(boolean hasVideo) {
        this.hasVideo = hasVideo;
        return this;
    }

    private List<String> list = new ArrayList<>();

    public PhotoPickerDialog(@NonNull FragmentActivity context) {
        super(context);
        this.context = context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mRxPermissions = new RxPermissions(context);
        mRxPermissions.setLogging(true);
        // The chosen string array supplies the row labels, and the click handler in initRv maps
        // positions to actions by index, so the array order must match those switch cases.
        if (hasVideo) {
            list = new ArrayList<>();
            String[] arrays = context.getResources().getStringArray(R.array.media_selection_list_had_video);
            Collections.addAll(list, arrays);
        } else {
            list = new ArrayList<>();
            String[] arrays = context.getResources().getStringArray(R.array.media_selection_list);
            Collections.addAll(list, arrays);
        }

        initRv();
        TextView tv_cancel = findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(v -> dismiss());
        TextView tv_title = findViewById(R.id.tv_title);
    }

    private void initRv() {
        RecyclerView rv = findViewById(R.id.rv);
        TextView tv_title = findViewById(R.id.tv_title);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(linearLayoutManager);
        BaseQuickAdapter adapter = new DialogCommonListAdapter(R.layout.item_common_list);
        // Every tap closes the popup after starting the chosen flow, and the picker results arrive
        // later through the anonymous callbacks.
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (callback != null) {
                if (hasVideo) {
                    // With video rows the positions are 0 for the image gallery, 1 for the video
                    // gallery, 2 for the camera photo and 3 for video capture.
                    switch (position) {
                        case 0:
                            GalleryPickerHelper.getInstance().setCrop(isCrop).setMaxItems(maxItems).start(context, MediaType.IMAGE, new MediaPickerCallback() {
                                @Override
                                public void onFilePathsResult(List list) {
                                    MediaCallbacksKt.notifyMediaResult(this, list);
                                }

                                @Override
                                public void onCancel() {
                                    MediaCallbacksKt.notifyCancel(this);
                                }

                                @Override
                                public void onMediaResult(@NonNull List<MediaData> mediaFiles) {
                                    if (!mediaFiles.isEmpty()) {
                                        callback.onMediaResult(getMediaWidthAndHeight(mediaFiles));
                                    }
                                }
                            });
                            break;
                        case 1:
                            GalleryPickerHelper.getInstance().setVideoLimit(100).start(context, MediaType.VIDEO, new MediaPickerCallback() {
                                @Override
                                public void onFilePathsResult(List list) {
                                    MediaCallbacksKt.notifyMediaResult(this, list);
                                }

                                @Override
                                public void onCancel() {
                                    MediaCallbacksKt.notifyCancel(this);
                                }

                                @Override
                                public void onMediaResult(@NonNull List<MediaData> mediaFiles) {
                                    if (!mediaFiles.isEmpty()) {
                                        callback.onMediaResult(getMediaWidthAndHeight(mediaFiles));
                                    }
                                }
                            });
                            break;
                        case 2:
                            checkCameraPermission();
                            break;
                        case 3:
                            GalleryPickerHelper.getInstance().start(context, MediaType.CAPTURE_VIDEO, new MediaPickerCallback() {
                                @Override
                                public void onFilePathsResult(List list) {
                                    MediaCallbacksKt.notifyMediaResult(this, list);
                                }

                                @Override
                                public void onCancel() {
                                    MediaCallbacksKt.notifyCancel(this);
                                }

                                @Override
                                public void onMediaResult(@NonNull List<MediaData> mediaFiles) {
                                    if (!mediaFiles.isEmpty()) {
                                        callback.onMediaResult(getMediaWidthAndHeight(mediaFiles));
                                    }
                                }
                            });
                            break;
                    }
                } else {
                    // Without video rows, position 0 opens the image gallery and position 1 takes
                    // a camera photo.
                    switch (position) {
                        case 0:
                            GalleryPickerHelper.getInstance().setCrop(isCrop).setMaxItems(maxItems).start(context, MediaType.IMAGE, new MediaPickerCallback() {
                                @Override
                                public void onFilePathsResult(List list) {
                                    MediaCallbacksKt.notifyMediaResult(this, list);
                                }

                                @Override
                                public void onCancel() {
                                    MediaCallbacksKt.notifyCancel(this);
                                }

                                @Override
                                public void onMediaResult(@NonNull List<MediaData> mediaFiles) {
                                    if (!mediaFiles.isEmpty()) {
                                        callback.onMediaResult(getMediaWidthAndHeight(mediaFiles));
                                    }
                                }
                            });
                            break;
                        case 1:
                            checkCameraPermission();
                            break;
                    }
                }
            }
            dismiss();
        });
        // Rows are filled from the list built in onCreate, so initRv must run after that list is
        // assigned.
        adapter.setList(list);
        rv.setAdapter(adapter);
    }

    public PhotoPickerDialog setCallback(MediaPickerCallback callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
    }

    public PhotoPickerDialog setIsCrop(boolean crop) {
        this.isCrop = crop;
        return this;
    }

    /**
     * isGranted returns true when the permission is still missing, so this branch asks for it and
     * the else branch starts the camera at once.
     */
    private void checkCameraPermission() {
        if (isGranted()) {
            mRxPermissions.request(Manifest.permission.CAMERA)
                    .subscribe(granted -> {
                        // Boolean.TRUE.equals treats a null emission as a denial.
                        if (Boolean.TRUE.equals(granted)) {
                            takePhoto(callback);
                        }
                        // Runs for every permission result, but toSetting acts only when the
                        // result is false, so a denial opens the app settings screen and a grant
                        // does nothing more here.
                        toSetting(context, granted);
                    });
        } else {
            takePhoto(callback);
        }
    }

    /**
     * Mutates each MediaData in place and returns the same list; anything whose mime type does not
     * start with "VIDEO" is measured as an image with duration 0.
     */
    private List<MediaData> getMediaWidthAndHeight(List<MediaData> mediaList) {
        for (MediaData mediaData : mediaList) {
            if (!isHasVideo(String.valueOf(mediaData.getMimeType()))) {
                MediaExtraInfo imageExtraInfo = getImageSize(context, mediaData.getFilePath());
                mediaData.setWidth(imageExtraInfo.getWidth());
                mediaData.setHeigh(imageExtraInfo.getHeight());
                mediaData.setDuration(0);
            } else {
                MediaExtraInfo videoExtraInfo = getVideoSize(context, mediaData.getFilePath());
                mediaData.setWidth(videoExtraInfo.getWidth());
                mediaData.setHeigh(videoExtraInfo.getHeight());
                mediaData.setDuration(videoExtraInfo.getDuration());
            }
        }
        return mediaList;
    }

    /**
     * Returns true when CAMERA is not yet granted, which is the case where checkCameraPermission
     * must request it.
     */
    private Boolean isGranted() {
        return !mRxPermissions.isGranted(Manifest.permission.CAMERA);
    }

    /**
     * Receives the callback explicitly and calls onMediaResult on it for non-empty results, like
     * the gallery rows in initRv.
     */
    private void takePhoto(MediaPickerCallback callback) {
        GalleryPickerHelper.getInstance().start(context, MediaType.CAMERA, new MediaPickerCallback() {
            @Override
            public void onFilePathsResult(List list) {
                MediaCallbacksKt.notifyMediaResult(this, list);
            }

            @Override
            public void onCancel() {
                MediaCallbacksKt.notifyCancel(this);
            }

            @Override
            public void onMediaResult(@NonNull List<MediaData> mediaFiles) {
                if (!mediaFiles.isEmpty()) {
                    callback.onMediaResult(getMediaWidthAndHeight(mediaFiles));
                }
            }
        });
    }

    /**
     * Opens this app's details page in system settings only when the flag is false; null or true
     * do nothing, and a failed launch is only printed.
     */
    public void toSetting(Activity mActivity, Boolean is) {
        if (is != null && !is) {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            Uri data = Uri.fromParts("package", mActivity.getPackageName(), null);
            intent.setData(data);
            try {
                mActivity.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
