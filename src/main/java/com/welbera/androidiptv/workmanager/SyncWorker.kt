/*
 * Runs as a WorkManager coroutine job that calls SyncRepository.parse(). Only an exception leads
 * to Result.retry(). The nested factory hands every created worker the same repository instance it
 * was given.
 */
package com.welbera.androidiptv.workmanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.repository.SyncRepository

class SyncWorker(context: Context,
                 workerParameters: WorkerParameters, private val repository: SyncRepository
) :
    CoroutineWorker(context.applicationContext, workerParameters) {

    override suspend fun doWork(): Result {
        return try {

            // No return value is checked, so any call that returns normally counts as success.
            repository.parse()
            Result.success()

        } catch (e: Exception) {
            e.printStackTrace()
            Result.retry()
        }
    }

    class SyncWorkerFactory(private val repository: SyncRepository): ChildWorkerFactory {
        override fun createWorker(appContext: Context, params: WorkerParameters): ListenableWorker {
            return SyncWorker(appContext, params, repository)
        }
    }
}
