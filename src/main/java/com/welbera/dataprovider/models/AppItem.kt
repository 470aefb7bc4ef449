/*
 * Record of one app listing that Gson fills from JSON keys such as package_name and install_url.
 * Every field is declared non-null, and the timestamps stay as strings.
 */
package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName

data class AppItem(
    @SerializedName("id") var id: Int,
    @SerializedName("name") var name: String,
    @SerializedName("package_name") var packageName: String,
    @SerializedName("install_url") var installUrl: String,
    @SerializedName("description") var description: String,
    @SerializedName("banner") var banner: String,
    @SerializedName("created_at") var createdAt: String,
    @SerializedName("updated_at") var updatedAt: String
)
