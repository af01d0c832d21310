/*
 * Removes the rows whose status column is 8 from OkGo's download database in one static call.
 */
package com.lzy.okserver;

import com.lzy.okgo.db.DownloadManager;

public class DownloadManagerEx {
	
    public static void delete() {
    	// 确保 OkDownload 已初始化
    	OkDownload.getInstance();
    	DownloadManager manage = DownloadManager.getInstance();
      	manage.delete("status=?", new String[] { "8"});
    }
}
