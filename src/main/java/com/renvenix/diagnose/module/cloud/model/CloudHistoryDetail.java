package com.renvenix.diagnose.module.cloud.model;

import com.renvenix.diagnose.module.base.BaseModel;

/**
 * Payload of a cloud history detail answer; nothing reads its fields yet.
 */
public class CloudHistoryDetail extends BaseModel {
}
