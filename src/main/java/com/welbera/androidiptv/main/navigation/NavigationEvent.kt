/*
 * Describes one navigation step: the fragment class and arguments for the navigation pane and for
 * the content pane, and whether the change goes on the back stack.
 */
package com.welbera.androidiptv.main.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment

data class NavigationEvent(
    val navigationFragment: Pair<Class<out Fragment>?, Bundle?>,
    val contentFragment: Pair<Class<out Fragment>?, Bundle?>,
    val addToBackStack: Boolean
)
