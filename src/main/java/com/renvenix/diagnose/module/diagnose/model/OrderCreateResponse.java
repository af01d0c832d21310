package com.renvenix.diagnose.module.diagnose.model;

import com.renvenix.diagnose.module.base.BaseResponse;

/**
 * The answer to createDiagSoftOrder. Callers read only its code and message.
 */
public class OrderCreateResponse extends BaseResponse {
}
