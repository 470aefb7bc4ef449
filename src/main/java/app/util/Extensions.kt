package app.util

import android.content.Context
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.di.AppComponent
import app.media.api.VideoPlayer
import com.welbera.androidiptv.app.IPTVApplication
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The app's helpers, imported by the views, screens and the guide. */

fun log(message: String) {
    Log.d("IPTV", message)
}

/** The app's info log, as `logger.i(...)`. */
object logger {
    fun i(message: String) {
        Log.i("IPTV", message)
    }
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

val Fragment.appComponent: AppComponent
    get() = (requireActivity().application as IPTVApplication).appComponent

fun Fragment.showMessage(message: String) {
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
}

/** Plays the player's current config from the start. */
fun VideoPlayer.startPlayback() = prepare()

/** Milliseconds as [h:]mm:ss, e.g. 3_725_000 is "1:02:05" and 65_000 is "01:05". */
fun Long.formatDuration(): String {
    val seconds = this / 1000
    val h = seconds / 3600
    return if (h > 0) "%d:%02d:%02d".format(h, seconds % 3600 / 60, seconds % 60)
    else "%02d:%02d".format(seconds / 60, seconds % 60)
}

/** Epoch milliseconds in the device's zone, e.g. 0L formatTime "HH:mm" is "00:00" in UTC. */
infix fun Long.formatTime(pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(Date(this))

/** The same helpers for Java and for callers that name the holder. */
object BindingUtils {
    @JvmStatic
    fun appComponent(fragment: Fragment) = fragment.appComponent

    @JvmStatic
    fun formatDuration(millis: Long) = millis.formatDuration()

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
}

/** Base of LazyFactory. */
open class LazyBase

/** Marks a SynchronizedLazy whose value is not computed yet. */
internal object UninitializedValue
