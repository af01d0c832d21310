/*
 * An OkGo callback whose response conversion is handed to a ZipFileConvert, which saves the body
 * to a file, unzips it and calls back into this object. The three zip hooks do nothing unless a
 * subclass overrides them.
 */
package com.lzy.okserver.callback;

import com.lzy.okgo.callback.AbsCallback;

import java.io.File;

import okhttp3.Response;

public abstract class ZipFileCallback extends AbsCallback<File> {

    private ZipFileConvert convert;

    public ZipFileCallback(String unZipFilPath) {
        // Folder and name left null here are filled in at conversion: the default download folder
        // and a name taken from the response.
        this(null, unZipFilPath);
    }

    public ZipFileCallback(String fileName, String unZipFilPath) {
        this(null, fileName, unZipFilPath);
    }

    public ZipFileCallback(String destFileDir, String destFileName, String unZipFilPath) {
         convert = new ZipFileConvert(destFileDir, destFileName, unZipFilPath);
         convert.setCallback(this);
    }
    @Override
    public File convertResponse(Response response) throws Throwable {
        File file = convert.convertResponse(response);
        response.close();
        return file;
    }

    public void zipSucess(){

    }
    public void zipFail(){

    }
    public void zipProgress(int current, int total){

    }

}
