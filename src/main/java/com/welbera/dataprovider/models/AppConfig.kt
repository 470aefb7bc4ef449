/*
 * Gson fills AppConfig from snake_case JSON keys, and toUserConfig then converts it into a
 * UserConfig.
 */
package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName

data class AppConfig(
    @SerializedName("app_name") var appName: String,
    @SerializedName("app_id") var appId: String,
    @SerializedName("apk_file") var fileUrl: String?,
    @SerializedName("logo") var logo: String?,
    @SerializedName("intro_video") var introVideo: String?,
    @SerializedName("registration_link") var registrationLink: String?,
    @SerializedName("version") var version: Int?,
    @SerializedName("enabled") var enabled: Int,
    @SerializedName("force_update") var forceUpdate: Int,
    @SerializedName("store_update") var storeUpdate: Int,
    @SerializedName("welcome_message") var welcomeMessage: String?,
    @SerializedName("theme_id") var defaultTheme: Int
) {
    /**
     * Passes a fixed 1 as the first argument and turns a null version into 1. Any nonzero enabled
     * value becomes true, so 2 gives true. The APK file, force and store update flags, app name
     * and id are not carried over.
     */
    fun toUserConfig(): UserConfig = UserConfig(
        1,
        introVideo,
        registrationLink,
        version ?: 1,
        enabled != 0,
        logo,
        welcomeMessage,
        defaultTheme
    )
}
