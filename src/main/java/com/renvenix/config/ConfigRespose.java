package com.renvenix.config;

import com.renvenix.diagnose.module.base.BaseResponse;

/**
 * Answer of the config distribution address (ConfigUploader.fetchConfig): the common code and
 * message of the diagnosis server answers.
 */
public class ConfigRespose extends BaseResponse {
}
