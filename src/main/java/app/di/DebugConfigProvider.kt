/*
 * Configures and returns the shared ThemeState singleton, setting its enabled flag from the
 * debuggable flag in the app's ApplicationInfo.
 */
package app.di

import android.content.Context
import android.content.pm.ApplicationInfo
import app.guide.sync.ThemeState
import dagger.internal.Factory
import javax.inject.Provider

class DebugConfigProvider(private val contextProvider: Provider<Context>) : Factory<ThemeState> {

    override fun get(): ThemeState {
        val context = contextProvider.get()
        // Enabled only for builds that are not debuggable
        ThemeState.INSTANCE.enabled = (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) == 0
        // Every call changes and returns the same global INSTANCE, so all holders of a ThemeState
        // see the flag from the most recent call.
        return ThemeState.INSTANCE
    }

}
