package com.evratix.thinksnsplus.data.beans;

import java.io.Serializable;

/**
 * The signed-in user's check-in state (ApiConfig.APP_PATH_GET_CHECK_IN_INFO), which the home
 * screen keeps and shows in its check-in popup.
 */
public class CheckInBean implements Serializable {
}
