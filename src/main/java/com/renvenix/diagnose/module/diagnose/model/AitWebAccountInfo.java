package com.renvenix.diagnose.module.diagnose.model;

import com.renvenix.diagnose.module.base.BaseModel;

/**
 * Payload of the web account answer; nothing reads its fields yet.
 */
public class AitWebAccountInfo extends BaseModel {
}
