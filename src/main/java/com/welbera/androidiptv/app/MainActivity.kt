/*
 * Hosts the main screen and drives the self-update flow. On create it injects dependencies, runs
 * the startup task, registers DownloadCompleteReceiver, watches the user config to offer an update
 * dialog and enqueues a config fetch through WorkManager. The download id lives on this activity:
 * DownloadClickListener writes it and the receiver reads it through the companion accessors. It
 * survives recreation through the saved state bundle. The receiver is registered in onCreate and
 * unregistered in onDestroy, which ties it to this instance.
 */
package com.welbera.androidiptv.app

import android.app.DownloadManager
import android.content.IntentFilter
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.security.SignatureSet
import com.welbera.androidiptv.dialog.AlertDialog
import com.welbera.androidiptv.workmanager.ConfigWorker
import com.welbera.dataprovider.models.UserConfig
import com.ptvonline.qd.R
import app.ui.binding.ActivityMainBinding
import app.guide.sync.UserConfigStore
import javax.inject.Inject

class MainActivity : AppCompatActivity() {

    /**
     * -1 means no update download is pending, and it is the same value the receiver rejects.
     */
    private var downloadId: Long = -1L
    private val binding by lazy {
        ActivityMainBinding.inflate(layoutInflater)
    }

    private val downloadReceiver by lazy {
        DownloadCompleteReceiver(this)
    }

    @Inject lateinit var startupTask: SignatureSet
    @Inject lateinit var configSelector: UserConfigStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // An update downloading when the activity was recreated is still the one to install.
        downloadId = savedInstanceState?.getLong("downloadId", -1L) ?: -1L
        (application as IPTVApplication).appComponent.inject(this)
        // Runs right after the inject call, because startupTask is lateinit and only that call
        // sets it.
        startupTask.initialize()
        setContentView(binding.root)
        registerReceiver(downloadReceiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
        configSelector
            .configs
            .observe(this, Observer<UserConfig?> { config ->
                config?.apply {
                    // Config versions newer than this build offer an update
                    if (version > 1592293956) {
                        showUpdateDialog(this@MainActivity, version)
                    }
                }
            })

        // REPLACE under the unique name "config" cancels any pending config job, so each time the
        // activity is created only the newest request runs.
        WorkManager.getInstance(applicationContext)
            .enqueueUniqueWork(
                "config",
                ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequest.from(ConfigWorker::class.java)
            )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong("downloadId", downloadId)
    }
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(downloadReceiver)
    }

    companion object {
        /**
         * The activity is passed in so the dialog uses its fragment manager and the Download
         * listener can record the download id on it.
         */
        fun showUpdateDialog(activity: MainActivity, version: Int) {
            var message = "An update of "
            message += activity.getString(R.string.app_name)
            message += " is available. Please click Download to update now"
            AlertDialog.AlertDialogBuilder(activity.supportFragmentManager).apply {
                setMessage(message)
                setButton2("Download", DownloadClickListener(activity, version))
                setButton1("Cancel", DismissDialogListener)
            }.show()
        }

        fun getDownloadId(mainActivity: MainActivity) = mainActivity.downloadId

        fun setDownloadId(mainActivity: MainActivity, downloadId: Long) {
            mainActivity.downloadId = downloadId
        }
    }
}
