/*
 * Record of one notification that Gson fills. Only id and the two timestamp strings are declared
 * non-null; title, description, backdrop_image and type may be null.
 */
package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName

data class AppNotification(
    @SerializedName("id") var id: Int,
    @SerializedName("title") var title: String?,
    @SerializedName("description") var description: String?,
    @SerializedName("backdrop_image") var backdrop: String?,
    @SerializedName("type") var type: String?,
    @SerializedName("created_at") var createdAt: String,
    @SerializedName("updated_at") var updatedAt: String
)
