package app.model

import com.welbera.dataprovider.models.Menu

/**
 * Data model for a single menu entry.
 */
data class MenuItem(
    override val menuId: Int,
    override val menuTitle: String
) : Menu
