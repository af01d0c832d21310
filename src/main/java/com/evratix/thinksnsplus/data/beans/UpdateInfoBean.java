package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;

/**
 * A newer version of the app, as the update check answers it.
 */
public class UpdateInfoBean implements Serializable {
}
