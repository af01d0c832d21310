/*
 * Handles incoming Firebase Cloud Messaging messages. It logs every data entry, passes a non-empty
 * type to ImConfig, then parses the content JSON and picks a NotificationUtils.handleMessage call
 * from notice_type, url and cid. onNewToken only calls the base service.
 */
package com.evratix.thinksnsplus.service.empush;

import android.text.TextUtils;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evratix.common.config.ApplicationConfig;
import com.evratix.common.utils.MLog;
import com.evratix.thinksnsplus.utils.NotificationUtils;

import app.common.util.ImConfig;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import app.diagnose.config.AppConstants;

/**
 * fcm推送管理类
 */
public class ThinkFCMMSGService extends FirebaseMessagingService
{
	public static final String TAG = "";
	
	@Override
	public void onMessageReceived(RemoteMessage remoteMessage)
	{
		super.onMessageReceived(remoteMessage);
		MLog.e(TAG, "*********  EMFCMMSGService  ***********  onMessageReceived  收到消息了   size == " + remoteMessage.getData().size() + "\n body " + (remoteMessage.getNotification() != null ? remoteMessage.getNotification().getTitle() : ""));
		
		Map<String, String> content = remoteMessage.getData();
		Iterator iterator = content.entrySet().iterator();
		while (iterator.hasNext())
		{
			Map.Entry entry = (Map.Entry) iterator.next();
			String key = (String) entry.getKey();
			String value = (String) entry.getValue();
			MLog.e(TAG, "entry " + key + " - " + value);
		}
		String type = content.get("type");
		String contentTxt = content.get("content");
		
		// 通知栏显示
		String title = "";
		String detail = "";
		if (remoteMessage.getNotification() != null)
		{
			title = remoteMessage.getNotification().getTitle();
			// title and detail both take the notification title, and both stay empty when the
			// message has no notification part.
			detail = remoteMessage.getNotification().getTitle();
		}
		if (!TextUtils.isEmpty(type))
		{
			ImConfig.INSTANCE.handlePushMessage(type, title);
			
		}
		new TypeToken<HashMap<String, String>>()
		{
		}.getType();
		
		// A raw HashMap makes Gson parse JSON numbers as Double. A null contentTxt gives a null
		// map, which skips all the handling below.
		HashMap gsonMap = new Gson().fromJson(contentTxt, HashMap.class);
		if (!TextUtils.isEmpty(type) && gsonMap != null)
		{
			
			
			Object cid = gsonMap.get("");
			String sub_type = (String) gsonMap.get("sub_type");
			
			NotificationUtils notificationUtils = new NotificationUtils(ApplicationConfig.context);
			String url = (String) gsonMap.get("url");
			// The value is stored in the shared AppConstants.messageNoticeValue before any
			// branching, even when notice_type is absent.
			String notice_type = gsonMap.get("notice_type") == null ? "" : String.valueOf(gsonMap.get("notice_type"));
			AppConstants.messageNoticeValue = notice_type;
			
			if (!TextUtils.isEmpty(notice_type))
			{
				// A numeric notice_type such as 4 arrives as Double 4.0, and String.valueOf gives
				// "4.0", hence both checks. The branch for 3 matches only the string "3".
				if ("4".equals(notice_type) || "4.0".equals(notice_type))
				{
					
					notificationUtils.handleMessage(null, title, detail, url, 4, sub_type, "");
					
				}
				else if ("3".equals(notice_type) || !TextUtils.isEmpty(url))
				{
					
					if ("3".equals(notice_type))
					{
						// A cid that is not a String is shown with a null id. A String cid must
						// parse as an int, or parseInt throws NumberFormatException.
						if (cid == null || !(cid instanceof String))
						{
							notificationUtils.handleMessage(null, title, detail, null, 1);
						}
						else
						{
							notificationUtils.handleMessage(Integer.valueOf(Integer.parseInt((String) cid)), title, detail, null, 1);
						}
					}
					else
					{
						notificationUtils.handleMessage(null, title, detail, url, 2);
					}
					
				}
				else
				{
					// cid goes through Double to cover Gson's numbers: 12 becomes 12.0, then
					// "12.0", then 12. A missing cid becomes the text "null", and parseDouble
					// throws NumberFormatException.
					notificationUtils.handleMessage(Integer.valueOf((int) Double.parseDouble(String.valueOf(cid))), title, detail, null, 0);
					
				}
			}
			else if (cid != null && !TextUtils.isEmpty(url))
			{
				// Without a notice_type, a notification is raised only when both cid and url are
				// present. url serves only as that condition, and null is passed in its place.
				notificationUtils.handleMessage(Integer.valueOf((int) Double.parseDouble(String.valueOf(cid))), title, detail, null, 0);
				
			}
			
		}
	}
	
	@Override
	public void onNewToken(String s)
	{
		super.onNewToken(s);
	}
}
