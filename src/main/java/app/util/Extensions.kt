package app.util

import android.content.Context
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The app's helpers, imported by the views, screens and the guide. */

fun log(message: String) {
    Log.d("IPTV", message)
}

fun Any.logd(message: String) {
    Log.d(javaClass.simpleName, message)
}

fun ByteArray.toHex(): String = joinToString("") { "%02x".format(it) }

val View.layoutInflator: LayoutInflater
    get() = LayoutInflater.from(context)

/** True for the view itself and for any view inside [ancestor]. */
fun View.isDescendantOf(ancestor: View): Boolean {
    var view: Any? = this
    while (view is View) {
        if (view === ancestor) return true
        view = view.parent
    }
    return false
}

fun TextView.bindText(text: String?) {
    this.text = text
}

/** Epoch milliseconds in the device's zone, e.g. 0L formatTime "HH:mm" is "00:00" in UTC. */
infix fun Long.formatTime(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(this))

/** The same helpers for Java and for callers that name the holder. */
object BindingUtils {
    @JvmStatic
    fun getThemeColor(context: Context, attr: Int): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(attr, value, true)
        return value.data
    }

    @JvmStatic
    fun formatTime(millis: Long, pattern: String) = millis formatTime pattern

    @JvmStatic
    fun bindText(view: TextView, text: String?) = view.bindText(text)

    @JvmStatic
    fun log(view: View, message: String) = view.logd(message)
}

/** Base of LazyFactory. */
open class LazyBase

/** Marks a SynchronizedLazy whose value is not computed yet. */
internal object UninitializedValue
