/*
 * Gson maps the API fields into this class and the Movie table's columns mirror the same fields;
 * id and poster are read-only aliases for streamId and streamIcon.
 */
package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName

/**
 * A video-on-demand stream of `api/streams?type=movie`, stored in the Movie table.
 */
data class Movie(
    @SerializedName("stream_id") val streamId: Int = 0,
    @SerializedName("num") val num: Int = 0,
    @SerializedName("name") val name: String? = "",
    @SerializedName("stream_type") val streamType: String? = "",
    @SerializedName("stream_icon") val streamIcon: String? = "",
    @SerializedName("rating") val rating: String? = "",
    @SerializedName("added") val added: Long = 0L,
    @SerializedName("category_id") val categoryId: Int = 0,
    @SerializedName("container_extension") val containerExtension: String? = ""
) {
    val id: Int
        get() = streamId

    val poster: String?
        get() = streamIcon

    fun streamUrl(user: User, server: Server): String =
        "http://${server.host}:${server.port}/movie/${user.username}/${user.password}/$streamId.$containerExtension"
}
