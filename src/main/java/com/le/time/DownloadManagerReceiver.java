/*
 * Listens for download-complete broadcasts and passes the finished download's id to the current
 * MainActivity instance, which installs it.
 */
package com.le.time;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 下载完成后安装新版本
 */
public class DownloadManagerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            // A broadcast without the id extra passes -1 on unchanged.
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            MainActivity.instance.installApk(id);
        }
    }
}
