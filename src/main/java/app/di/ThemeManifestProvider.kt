/*
 * Builds a ThemeManifest from four app color resources, each resolved to an ARGB int through the
 * injected Context.
 */
package app.di

import android.content.Context
import androidx.core.content.ContextCompat
import com.welbera.dataprovider.models.ThemeManifest
import com.ptvonline.qd.R
import dagger.internal.Factory
import javax.inject.Provider

class ThemeManifestProvider(private val contextProvider: Provider<Context>) : Factory<ThemeManifest> {

    override fun get(): ThemeManifest {
        val context = contextProvider.get()
        // Colors are read at each call, so resource qualifiers such as night mode resolve against
        // this Context's configuration at that moment.
        return ThemeManifest(
            primaryColor = ContextCompat.getColor(context, R.color.colorPrimary),
            darkPrimaryColor = ContextCompat.getColor(context, R.color.colorPrimaryDark),
            accentColor = ContextCompat.getColor(context, R.color.colorAccent),
            primaryTextColor = ContextCompat.getColor(context, R.color.text_color_main)
        )
    }

}
