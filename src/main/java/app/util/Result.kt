package app.util

import java.io.Serializable

/**
 * A discriminated union that encapsulates successful outcome with a value of type [T]
 * or a failure with an arbitrary [Throwable] exception.
 */
@JvmInline
public value class Result<out T>(
    private val value: Any?
) : Serializable {
    // discovery

    /**
     * Returns `true` if this instance represents failed outcome.
     */
    public val isFailure: Boolean get() = value is Failure

    // exception retrieval

    /**
     * Returns the encapsulated [Throwable] exception if this instance represents [failure][isFailure] or `null`
     * otherwise.
     */
    public fun exceptionOrNull(): Throwable? =
        when (value) {
            is Failure -> value.exception
            else -> null
        }

    /**
     * Returns a string `Failure(x)` if this instance represents [failure][isFailure]
     * where `x` is a string representation of the exception, or a string `Success(v)` otherwise
     * where `v` is a string representation of the value.
     */
    public override fun toString(): String =
        when (value) {
            is Failure -> value.toString() // "Failure($exception)"
            else -> "Success($value)"
        }

    public companion object

    /**
     * Failure is a wrapper, not the bare Throwable, so a success whose value is a Throwable still
     * counts as success.
     */
    internal class Failure(
        @JvmField
        val exception: Throwable
    ) : Serializable {
        /**
         * Throwable keeps identity equality, so failures match only on the same exception
         * instance.
         */
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure($exception)"
    }
}
