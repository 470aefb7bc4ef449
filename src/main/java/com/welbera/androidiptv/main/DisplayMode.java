/*
 * Names the two display states, preview and fullscreen, as enum constants.
 */
package com.welbera.androidiptv.main;

public enum DisplayMode {
    PREVIEW,FULLSCREEN
}
