/*
 * Builds the app-wide dependency graph lazily and installs multidex before anything else loads. At
 * startup it starts crash reporting, injects the worker factory and then initialises WorkManager
 * with it, so workers are created through that factory.
 */
package com.welbera.androidiptv.app

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import androidx.work.Configuration
import androidx.work.WorkManager
import com.bugsnag.android.Bugsnag
import com.welbera.androidiptv.workmanager.MapWorkerFactory
import app.di.AppComponent
import app.di.AppComponentImpl
import javax.inject.Inject

class IPTVApplication : Application() {
    val appComponent: AppComponent by lazy {
        AppComponentImpl.builder().create(this)
    }

    @Inject lateinit var workerFactory: MapWorkerFactory

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    override fun onCreate() {
        super.onCreate()
        Bugsnag.start(this)
        // Injection must come before WorkManager.initialize, which reads the lateinit
        // workerFactory and would throw if it were unset.
        appComponent.inject(this)
        WorkManager.initialize(this, Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()
        )
    }
}
