package app.model

import com.welbera.dataprovider.models.Menu

/**
 * Data model for a single menu entry.
 */
data class MenuItem(
    override val id: Int,
    override val title: String
) : Menu
