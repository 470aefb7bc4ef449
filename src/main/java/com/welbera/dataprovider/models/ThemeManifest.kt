/*
 * Holds theme colors as Android color ints plus a background image reference, with every color
 * defaulting to white and the image to empty. The companion constants are the string keys for the
 * theme and each of its fields.
 */
package com.welbera.dataprovider.models

import android.graphics.Color

data class ThemeManifest(
    val version: String = "1.0",
    val primaryColor: Int = Color.WHITE,
    val darkPrimaryColor: Int = Color.WHITE,
    val accentColor: Int = Color.WHITE,
    val primaryTextColor: Int = Color.WHITE,
    val backgroundImage: String = ""
) {
    companion object {
        const val MANIFEST = "theme"
        const val VERSION = "version"
        const val PRIMARY_COLOR = "primary-color"
        const val DARK_PRIMARY_COLOR = "dark-primary-color"
        const val ACCENT_COLOR = "accent-color"
        const val PRIMARY_TEXT_COLOR = "primary-text-color"
        const val BACKGROUND = "background-image"
    }
}
