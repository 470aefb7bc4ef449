package app.tv.media

/** How VideoView sizes its surface. */
enum class AspectRatio { AR_MATCH_PARENT, AR_16_TO_9, AR_4_TO_3 }
