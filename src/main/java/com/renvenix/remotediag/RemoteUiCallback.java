/*
 * Callback set through which remote commands drive the UI: clicks, page switches, vehicle info,
 * data stream setup, other messages and scrolling.
 */
package com.renvenix.remotediag;

import org.json.JSONObject;

public interface RemoteUiCallback {
	public void onClick(String jsonData);
	public void switchPage(String jsonData,String isInitRemote,int isRemote);
	public void initVehicleInfo(JSONObject json);
	public void initDataStreamConifg(String type, int count);
	public void remoteOtherMessage(String jsonData);
	public void onScrollPage(int page);
}
