package com.renvenix.diagnose.module.diagnose.model;

import com.renvenix.diagnose.module.base.BaseResponse;

/**
 * The answer to getDiagSoftDoc. Callers read only its code and message.
 */
public class DiagSoftDocResult extends BaseResponse {
}
