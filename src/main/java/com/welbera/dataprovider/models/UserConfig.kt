/*
 * Groups app configuration values, with id defaulting to 0 and theme to -1.
 */
package com.welbera.dataprovider.models

data class UserConfig(
    val id: Int = 0,
    val introVideo: String?,
    val registerUrl: String?,
    val version: Int,
    val enabled: Boolean,
    val logo: String?,
    val welcomeMessage: String?,
    val theme: Int = -1
)
