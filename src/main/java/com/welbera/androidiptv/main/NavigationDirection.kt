package com.welbera.androidiptv.main

/** A channel change asked for in full screen: the next channel (channel up) or the previous one. */
enum class NavigationDirection { NEXT, PREVIOUS }
