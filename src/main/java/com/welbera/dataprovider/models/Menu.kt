package com.welbera.dataprovider.models

/**
 * An entry of a navigation menu: categories, seasons and the fixed main menu items.
 */
interface Menu {
    val id: Int
    val title: String
}
