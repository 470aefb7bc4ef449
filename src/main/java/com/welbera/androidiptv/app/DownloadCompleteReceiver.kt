/*
 * Listens for the system download-complete broadcast. When the broadcast's id matches the one
 * MainActivity stored for the update download, it opens the downloaded APK with an ACTION_VIEW
 * intent so the platform installer can handle it.
 */
package com.welbera.androidiptv.app

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

class DownloadCompleteReceiver(
    private val activity: MainActivity
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        // A missing intent and a missing extra both become -1, which the check below rejects, so
        // unrelated or malformed broadcasts do nothing.
        val downloadId = intent?.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L) ?: -1L
        if (downloadId != -1L && downloadId == MainActivity.getDownloadId(activity)) {
            val downloadManager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val uri = downloadManager.getUriForDownloadedFile(MainActivity.getDownloadId(activity))
            val intentNow = Intent(Intent.ACTION_VIEW, uri)
            intentNow.setDataAndType(uri, "application/vnd.android.package-archive")
            // NEW_TASK is set because the receiver starts the activity outside the normal launch
            // flow.
            intentNow.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intentNow.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            activity.startActivity(intentNow)
            Log.d("MainActivity", "Opening file now")
        }
    }

}
