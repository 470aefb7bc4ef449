/*
 * Wraps a Kotlin function as a View.OnClickListener and passes the clicked view to it on each
 * click.
 */
package com.welbera.androidiptv.views

import android.view.View

class ClickListenerAdapter(
    private val callback: (View) -> Unit
): View.OnClickListener {
    override fun onClick(v: View) {
        callback.invoke(v)
    }
}
