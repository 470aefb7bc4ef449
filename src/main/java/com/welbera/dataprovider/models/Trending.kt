/*
 * Describes one trending item that Gson decodes from JSON. The JSON key reference_text is read
 * into title and backdrop_image into backdrop, and logo is the only property declared nullable.
 */
package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName

data class Trending(
    @SerializedName("id")
    val id: Int,
    @SerializedName("type")
    val type: String,
    @SerializedName("group")
    val group: String,
    @SerializedName("reference")
    val reference: Int,
    @SerializedName("reference_text")
    val title: String,
    @SerializedName("backdrop_image")
    val backdrop: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("logo")
    val logo: String?
) {
    companion object {
        /**
         * These are the known values of type, but type stays a plain String, so other values still
         * decode.
         */
        const val TYPE_MOVIE = "movie"
        const val TYPE_SERIES = "series"

        /**
         * These are the known values of group.
         */
        const val GROUP_TOP_PICKS = "top-picks"
        const val GROUP_NEW_MOVIES = "new-movies"
        const val GROUP_NEW_SERIES = "new-series"
    }
}
