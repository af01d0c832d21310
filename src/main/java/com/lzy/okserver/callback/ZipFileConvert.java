/*
 * Writes an HTTP response body to a file while reporting download progress to a ZipFileCallback,
 * then unzips the saved file into unZipFilPath and returns it. Download progress, zip progress,
 * success and failure reach the callback on the UI thread through HttpUtils.runOnUiThread. An
 * empty folder or file name is filled in on the first conversion and stays set for later calls on
 * the same instance.
 */
package com.lzy.okserver.callback;

import android.content.Context;
import android.text.TextUtils;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.utils.HttpUtils;
import com.lzy.okgo.utils.IOUtils;
import com.evratix.common.config.ApplicationConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import app.diagnose.config.FileUtils2;
import app.diagnose.config.TaskListener;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class ZipFileConvert implements Converter<File> {

    public static final String DM_TARGET_FOLDER = File.separator + "download" + File.separator;  //下载目标文件夹
    /**
     * Must be set before the one- or two-argument constructor runs, because they build the default
     * folder from it; the fallback inside convertResponse uses ApplicationConfig.context instead.
     */
    public static Context mContext;
    private String unZipFilPath;
    private String folder;      //文件保存的文件夹
    private String fileName;    //文件保存的文件名
    private ZipFileCallback callback;


    public ZipFileConvert(String unZipFilPath) {
        this(null, unZipFilPath);
    }

    public ZipFileConvert( String fileName, String unZipFilPath) {
        this(mContext.getExternalFilesDir("") + DM_TARGET_FOLDER, fileName,unZipFilPath);
    }

    public ZipFileConvert(String folder, String fileName, String unZipFilPath) {
        this.folder = folder;
        this.fileName = fileName;
        this.unZipFilPath = unZipFilPath;
    }

    public void setCallback(ZipFileCallback callback) {
        this.callback = callback;
    }
    @Override
    public File convertResponse(Response response) throws Throwable {
        FileOutputStream os = null;
        InputStream is = null;
        byte[] buffer = new byte[8192];
        int len;
        File file = null;
        String url = response.request().url().toString();
        try {
            //如果外部没有配置保存的文件夹路径,就使用默认路径
            if (TextUtils.isEmpty(folder))
                folder = (ApplicationConfig.context.getExternalFilesDir("")) + DM_TARGET_FOLDER;

            //如果外部没有配置文件名,就自动从网络请求中解析
            if (TextUtils.isEmpty(fileName))
                fileName = HttpUtils.getNetFileName(response, url);

            //创建文件,不存在的时候会创建文件夹
            File dir = new File(folder);
            IOUtils.createFolder(dir);
            file = new File(dir, fileName);
            // Rejects names that resolve outside the folder: with folder /a/download and fileName
            // ../x.zip the canonical path is /a/x.zip, which lacks the prefix /a/download/, so an
            // IOException is thrown; the trailing separator keeps /a/downloadX from passing.
            String dirPath = dir.getCanonicalPath() + File.separator;
            if (!file.getCanonicalPath().startsWith(dirPath)) {
                throw new IOException("Invalid file name: " + fileName);
            }
            // Any existing file or folder with that name is removed before writing.
            IOUtils.delFileOrFolder(file);

            ResponseBody body = response.body();
            // A null body returns null without unzipping, and the finally block still runs with
            // both streams null.
            if (body == null) {
                return null;
            }

            is = body.byteStream();           //获取输入流
            final Progress progress = new Progress();
            // OkHttp gives -1 here when the response states no length.
            progress.totalSize = body.contentLength();
            progress.fileName = fileName;
            progress.filePath = file.getAbsolutePath();
            progress.status = Progress.LOADING;
            progress.url = url;
            progress.tag = url;
            os = new FileOutputStream(file);
            while ((len = is.read(buffer)) != -1) {
                os.write(buffer, 0, len);
                // Progress is tracked only while a callback is set, which also covers onProgress,
                // whose callback access has no null check of its own.
                if (callback != null) {
                    Progress.changeProgress(progress, len, new Progress.Action() {
                        @Override
                        public void call(Progress progress) {
                           ZipFileConvert.this.onProgress(progress);
                        }
                    });
                }
            }
            os.flush();
            // Runs after the whole body is flushed; its return string is not checked, so the unzip
            // result reaches the callback only through the listener's zipFail and zipSucess
            // events.
            FileUtils2.unzipFile(file.getAbsolutePath(), unZipFilPath, true, new TaskListener() {
                @Override
                public void error(int what, Throwable exception) {
                    HttpUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) callback.zipFail();
                        }
                    });
                }

                @Override
                public void finished() {
                    HttpUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) callback.zipSucess();
                        }
                    });
                }

                @Override
                public void progress(int probgress, int total) {
                    HttpUtils.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) callback.zipProgress(probgress, total);
                        }
                    });
                }

                @Override
                public void start() {

                }
            });

            return file;
        } finally {
            // Both streams are closed on every exit, including exceptions and the null-body
            // return.
            IOUtils.closeQuietly(is);
            IOUtils.closeQuietly(os);
        }
    }

    /**
     * Posts OkGo's downloadProgress to the UI thread for each progress change.
     */
    private void onProgress(final Progress progress) {
        HttpUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.downloadProgress(progress);    //执行进度回调
            }
        });
    }


}
