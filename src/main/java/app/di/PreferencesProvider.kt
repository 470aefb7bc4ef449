/*
 * Opens the app's private SharedPreferences file named IPTV; Android keeps one instance per name
 * in a process, so repeated calls share it.
 */
package app.di

import android.content.Context
import android.content.SharedPreferences
import dagger.internal.Factory
import javax.inject.Provider

class PreferencesProvider(private val contextProvider: Provider<Context>) : Factory<SharedPreferences> {

    override fun get(): SharedPreferences {
        val context = contextProvider.get()
        return context.getSharedPreferences("IPTV", Context.MODE_PRIVATE)
    }

}
