/*
 * Lets the FragmentManager create fragments through injected providers keyed by fragment class,
 * and uses the default reflective constructor when no provider matches.
 */
package app.di

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import javax.inject.Provider

class MapFragmentFactory(
    private val creators: Map<Class<out Fragment>, @JvmSuppressWildcards Provider<Fragment>>
) : FragmentFactory() {

    override fun instantiate(classLoader: ClassLoader, className: String): Fragment {
        val fragmentClass = loadFragmentClass(classLoader, className)
        // The lookup needs the exact class, so a subclass of a registered fragment gets no
        // provider.
        val creator = creators[fragmentClass]
        val fragment = creator?.get()
        if (fragment != null) {
            return fragment
        }
        return super.instantiate(classLoader, className)
    }

}
