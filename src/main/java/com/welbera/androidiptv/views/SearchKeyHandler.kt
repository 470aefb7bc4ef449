/*
 * Applies each key code from the on-screen keyboard to the search query. Enter hides the keyboard,
 * delete, clear and space edit the text, and any other code is appended as a character.
 */
package com.welbera.androidiptv.views

import android.view.KeyEvent

internal class SearchKeyHandler(private val searchView: SearchView) : (Int) -> Unit {
    override fun invoke(keyCode: Int) {
        when (keyCode) {
            KeyEvent.KEYCODE_ENTER -> searchView.hideKeyboard()
            // dropLast(1) on an empty query returns an empty string, so delete at length zero
            // leaves the query empty.
            KeyEvent.KEYCODE_DEL -> searchView.applyQuery(searchView.query.dropLast(1))
            KeyEvent.KEYCODE_CLEAR -> searchView.applyQuery("")
            KeyEvent.KEYCODE_SPACE -> searchView.applyQuery(searchView.query + " ")
            else -> searchView.applyQuery(searchView.query + keyCode.toChar())
        }
    }
}
