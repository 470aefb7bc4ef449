/*
 * Handles uncaught coroutine failures by reporting them to Bugsnag and then printing the stack
 * trace.
 */
package app.di

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * The caller chooses the context key; coroutines look up the handler under
 * CoroutineExceptionHandler.Key, so that key is needed for this handler to be found.
 */
class LoggingExceptionHandler(
    key: CoroutineContext.Key<*>
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        com.bugsnag.android.Bugsnag.notify(exception)
        exception.printStackTrace()
    }

}
