/*
 * An immutable value holding a row's numeric id and title.
 */
package app.model

data class Row(
    val id: Int,
    val title: String,
)
