package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;

/**
 * The answer of CommonRepository.checkUpdate (an app version check); nothing reads its fields.
 */
public class UpdateInfoBean implements Serializable {
}
