/*
 * Runs as a WorkManager coroutine job that asks the AppRepository to update config. A true result
 * ends the work successfully, while a false result or any exception asks WorkManager to retry. The
 * nested factory passes in a repository, which a worker built from only a Context and
 * WorkerParameters could not receive.
 */
package com.welbera.androidiptv.workmanager

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import app.repository.AppRepository

class ConfigWorker(context: Context,
                   workerParameters: WorkerParameters, private val repository: AppRepository
) :
    CoroutineWorker(context.applicationContext, workerParameters) {

    override suspend fun doWork(): Result {
        return try {

            // Returning false is handled like a thrown error: the work is retried later rather
            // than marked failed.
            if(repository.updateConfig()) Result.success()
            else Result.retry()

        } catch (e: Exception) {
            e.printStackTrace()
            Result.retry()
        }
    }

    class ConfigWorkerFactory(private val repository: AppRepository): ChildWorkerFactory {
        override fun createWorker(
            appContext: Context,
            params: WorkerParameters
        ): ListenableWorker {
            return ConfigWorker(appContext, params, repository)
        }
    }
}
