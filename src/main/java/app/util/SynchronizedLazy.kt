/*
 * Computes a value once under a lock and takes a lock-free fast path once the volatile field holds
 * it.
 */
package app.util

import java.io.Serializable

internal class SynchronizedLazy<out T>(initializer: () -> T, lock: Any? = null) : Lazy<T>,
    Serializable {
    private var initializer: (() -> T)? = initializer

    @Volatile
    private var _value: Any? = UninitializedValue

    private val lock = lock ?: this

    override val value: T
        get() {
            val _v1 = _value
            if (_v1 !== UninitializedValue) {
                @Suppress("UNCHECKED_CAST")
                return _v1 as T
            }

            // The value is checked again under the lock because another thread may have stored it
            // between the first read and getting the lock.
            return synchronized(lock) {
                val _v2 = _value
                if (_v2 !== UninitializedValue) {
                    @Suppress("UNCHECKED_CAST") (_v2 as T)
                } else {
                    // If the initializer throws, nothing is stored and the initializer is kept, so
                    // the next access runs it again.
                    val typedValue = initializer!!()
                    _value = typedValue
                    initializer = null
                    typedValue
                }
            }
        }

    override fun isInitialized(): Boolean = _value !== UninitializedValue

    override fun toString(): String =
        if (_value !== UninitializedValue) value.toString() else "Lazy value not initialized yet."
}
