/*
 * Creates ViewModels from injected providers keyed by class; an exact match is tried first, then
 * any registered subtype of the requested class, and a class with neither throws.
 */
package app.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class MapViewModelFactory(private val creators: Map<Class<out ViewModel>, @JvmSuppressWildcards Provider<ViewModel>>) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var creator = creators[modelClass]
        if (creator == null) {
            // Fall back to the first creator registered for a subtype of the requested class
            for ((key, value) in creators) {
                // When several entries match, map iteration order decides which one is used; for
                // example, a request for ViewModel itself takes the first entry.
                if (modelClass.isAssignableFrom(key)) {
                    creator = value
                    break
                }
            }
        }
        if (creator == null)
            throw IllegalArgumentException("Unknown model class: $modelClass")

        // Any exception from the provider is rethrown wrapped in RuntimeException; the generic
        // cast is unchecked, so a wrong type only fails later at the caller.
        val viewModel = try {
            creator.get() as T
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
        return viewModel
    }

}
