/*
 * Dialog button callback that finishes the activity hosting the given fragment, whichever button
 * was pressed.
 */
package com.welbera.androidiptv.main

import android.content.DialogInterface

internal class FinishActivityAction(private val fragment: MainFragment) : (DialogInterface, Int) -> Unit {
    override fun invoke(di: DialogInterface, which: Int) {
        // requireActivity throws IllegalStateException if the fragment is no longer attached when
        // the button is clicked.
        fragment.requireActivity().finish()
    }
}
