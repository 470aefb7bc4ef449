package app.util

import android.util.Log

fun log(message: String) {
    Log.d("IPTV", message)
}

fun ByteArray.toHex(): String = joinToString("") { "%02x".format(it) }

/** Base of LazyFactory. */
open class LazyBase

/** Marks a SynchronizedLazy whose value is not computed yet. */
internal object UninitializedValue
