/*
 * Supplies the Application by casting the injected Context, which throws ClassCastException if
 * that Context is not an Application.
 */
package app.di

import android.app.Application
import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider

class ApplicationProvider(private val contextProvider: Provider<Context>) : Factory<Application> {

    override fun get(): Application {
        return contextProvider.get() as Application
    }

}
