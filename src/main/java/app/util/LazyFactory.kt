/*
 * Exposes a static lazy() builder, callable from Java, that wraps the initializer in a
 * SynchronizedLazy that locks on itself.
 */
package app.util

/**
 * Synchronized lazy factory.
 */
public class LazyFactory : LazyBase() {
    public companion object {
        /**
         * Synchronized lazy factory.
         */
        @JvmStatic
        public fun <T> lazy(initializer: () -> T): Lazy<T> {
            return SynchronizedLazy(initializer)
        }
    }
}
