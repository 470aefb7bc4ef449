/*
 * Turns a tap on an on-screen key into a key code and passes it to the keyboard's onKeyPressed
 * callback, if one is set.
 */
package com.welbera.androidiptv.views

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.ptvonline.qd.R

internal class KeyPressHandler(
    val keyboard: KeyboardView
) : (View) -> Unit {
    override fun invoke(view: View) {
        // The four action buttons map to fixed KeyEvent codes. Any other TextView sends the code
        // of the first character of its label, so a key labelled "a" gives 97, and a view that is
        // not a TextView gives -1.
        val keyCode = when (view.id) {
            R.id.btn_backspace -> KeyEvent.KEYCODE_DEL
            R.id.btn_clear -> KeyEvent.KEYCODE_CLEAR
            R.id.btn_space -> KeyEvent.KEYCODE_SPACE
            R.id.btn_done -> KeyEvent.KEYCODE_ENTER
            else -> (view as? TextView)?.text?.first()?.code ?: -1
        }
        keyboard.onKeyPressed?.invoke(keyCode)
    }
}
