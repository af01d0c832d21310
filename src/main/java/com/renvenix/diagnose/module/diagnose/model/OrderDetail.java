package com.renvenix.diagnose.module.diagnose.model;

import com.renvenix.diagnose.module.base.BaseModel;

/**
 * One line of a user order. No caller reads its members.
 */
public class OrderDetail extends BaseModel {
}
