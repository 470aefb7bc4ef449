package com.welbera.androidiptv.workmanager

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import javax.inject.Provider

class MapWorkerFactory(
    private val workerFactories: Map<Class<out ListenableWorker?>?, Provider<ChildWorkerFactory>>
) :
    androidx.work.WorkerFactory() {


    override fun createWorker(
        appContext: Context, workerClassName: String,
        workerParameters: WorkerParameters
    ): ListenableWorker? {

        // Uses the first registered factory whose worker class matches the requested class name
        val foundEntry = workerFactories.entries.find {
            // Matches when the key is the requested class or a subclass of it. A name that cannot
            // be loaded throws here, and a null key throws.
            Class.forName(workerClassName).isAssignableFrom(it.key!!)
        }

        // A class no factory is registered for is left to WorkManager's default factory.
        val factoryProvider = foundEntry?.value ?: return null

        // A new worker is built through the provider on each call.
        return factoryProvider.get().createWorker(appContext, workerParameters)
    }
}
