/*
 * Supplies the application's package name, read from the injected Context.
 */
package app.di

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider

class PackageNameProvider(private val contextProvider: Provider<Context>) : Factory<String> {

    override fun get(): String {
        return contextProvider.get().packageName
    }

}
