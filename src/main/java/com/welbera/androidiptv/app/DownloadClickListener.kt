/*
 * Handles the Download button of the update dialog. It clears the app's private download folder
 * and queues the release APK for the given version with the system DownloadManager. It then stores
 * the returned id on MainActivity, so DownloadCompleteReceiver can recognise the finished download
 * and open the installer.
 */
package com.welbera.androidiptv.app

import android.app.DownloadManager
import android.content.Context
import android.content.DialogInterface
import android.net.Uri
import android.os.Environment

class DownloadClickListener(
    private val activity: MainActivity,
    private val version: Int
) : Function2<DialogInterface?, Int, Unit> {
        override fun invoke(dialog: DialogInterface?, which: Int) {

            // Deleting the folder first means an earlier APK with the same fixed file name is gone
            // before the new one is written.
            activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)?.run {
                deleteRecursively()
            }

            // The package name and version fill the two path placeholders in order, so version 42
            // gives a path ending in /42/app.apk.
            val url = String.format(
                "https://api.iptv-updates.example/releases/%s/%s/app.apk",
                activity.packageName,
                version
            )
            val uri = Uri.parse(url)
            val request = DownloadManager.Request(uri)
                .setMimeType("application/vnd.android.package-archive")
                .setDestinationInExternalFilesDir(
                    activity,
                    Environment.DIRECTORY_DOWNLOADS,
                    "${activity.packageName}.apk"
                )
                .setTitle("Downloading APK")
                .setDescription("Downloading Latest APK File")
            val downloadManager = activity.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            MainActivity.setDownloadId(activity, downloadManager.enqueue(request))
            dialog?.dismiss()
        }
}
