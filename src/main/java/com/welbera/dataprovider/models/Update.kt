/*
 * Carries an update's version number and its apk_file value, read from JSON by Gson.
 */
package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName

data class Update(
    @SerializedName("version")
    val version: Int,
    @SerializedName("apk_file")
    val apkFile: String
)
