/*
 * Record of one theme that Gson fills. The updated_at property keeps the snake_case name of its
 * JSON key.
 */
package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName

data class AppTheme(
    @SerializedName("id") var id: Int,
    @SerializedName("name") var name: String,
    @SerializedName("preview_image") var previewImage: String,
    @SerializedName("created_at") var createdAt: String,
    @SerializedName("updated_at") var updated_at: String,
    @SerializedName("download_url") var downloadUrl: String
)
