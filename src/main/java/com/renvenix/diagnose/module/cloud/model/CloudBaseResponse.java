package com.renvenix.diagnose.module.cloud.model;

import com.renvenix.diagnose.module.base.BaseResponse;

/**
 * Head of the vehicle-cloud answers: the result code (0 success) and message of BaseResponse.
 */
public class CloudBaseResponse extends BaseResponse {

}
