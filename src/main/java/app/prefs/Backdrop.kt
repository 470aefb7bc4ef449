package app.prefs

/** Backdrop with an optional image and an optional video. */
data class Backdrop(
    val image: String? = null,
    val video: String? = null
)
