/*
 * Watches focus changes across the whole window and opens or closes the search view's keyboard.
 * When focus enters the search view from outside, the keyboard becomes visible, focus moves into
 * it 200 ms later, and true is reported to the view's focus listener. When focus leaves for an
 * outside view, the keyboard is hidden and false is reported.
 */
package com.welbera.androidiptv.views

import android.view.View
import android.view.ViewTreeObserver
import app.util.isDescendantOf

internal class SearchFocusListener(
    private val searchView: SearchView
) : ViewTreeObserver.OnGlobalFocusChangeListener{
    override fun onGlobalFocusChanged(oldFocus: View?, newFocus: View?) {
        // A move with a null side, or one that stays entirely inside or entirely outside the
        // search view, matches neither branch and changes nothing.
        when {
            oldFocus != null && !oldFocus.isDescendantOf(searchView) && newFocus != null && newFocus.isDescendantOf(
                searchView
            ) -> {
                // Give focus to the keyboard
                searchView.binding.keyboardLayout.apply {
                    visibility = View.VISIBLE
                    // Focus is requested in a posted callback 200 ms after the visibility change,
                    // not in the same step.
                    postDelayed({
                        searchView.binding.keyboard.requestFocus()
                    }, 200)
                }
                searchView.getFocusListener()?.invoke(true)
            }
            oldFocus != null && oldFocus.isDescendantOf(searchView) && newFocus != null && !newFocus.isDescendantOf(
                searchView
            ) -> {
                // Hide the keyboard once focus moves from the search view to a view outside it
                searchView.binding.keyboardLayout.visibility = View.GONE
                searchView.getFocusListener()?.invoke(false)
            }
        }
    }}
