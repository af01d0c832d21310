package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;

/**
 * The newest app version the server knows of (ApiConfig.GET_VERSION_INFO), handed to the home
 * screen.
 */
public class AppVersionInfo implements Serializable {
}
