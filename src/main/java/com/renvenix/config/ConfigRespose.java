package com.renvenix.config;

import com.renvenix.diagnose.module.base.BaseResponse;

/**
 * Answer of the config distribution address (ConfigUploader.fetchConfig): the common code and
 * message, and the config it hands out.
 */
public class ConfigRespose extends BaseResponse {
    private ConfigData data;

    public ConfigData getData() {
        return data;
    }
}
