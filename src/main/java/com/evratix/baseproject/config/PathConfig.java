/*
 * Storage paths resolved once, at class load, from the app's external files directory, so
 * ApplicationConfig.context must be set before this class is first used.
 */
package com.evratix.baseproject.config;

import com.evratix.common.config.ApplicationConfig;

import java.io.File;

/**
 * @Describe 路径配置
 */

public class PathConfig {
    public static final String PHOTO_SAVA_PATH = ApplicationConfig.context.getExternalFilesDir("").getPath()+File.separator+"EvtaVoPhotoView/";
    public static final String CAMERA_PHOTO_PATH = "/DCIM/EvtaVoPhotoFolder/";

    public static final String GALLERY_PATH = ApplicationConfig.context.getExternalFilesDir("").getPath()+File.separator+"Pictures"+File.separator;

}
