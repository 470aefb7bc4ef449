/*
 * Supplies the path of a themes subfolder in the app's internal files directory; it only builds
 * the File and does not create the folder.
 */
package app.di

import android.content.Context
import dagger.internal.Factory
import java.io.File
import javax.inject.Provider

class ThemesDirectoryProvider(private val contextProvider: Provider<Context>) : Factory<File> {

    override fun get(): File {
        val context = contextProvider.get()
        return File(context.filesDir, "themes")
    }

}
