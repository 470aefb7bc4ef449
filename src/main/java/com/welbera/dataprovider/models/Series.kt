/*
 * Holds one series entry decoded by Gson. Most keys are snake_case, but releaseDate is matched by
 * its camelCase name. Text fields other than name are nullable, so they can carry JSON null, and
 * the numeric fields are non-null Ints with default 0.
 */
package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName

data class Series(
    @SerializedName("num") val num: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("series_id") val seriesId: Int = 0,
    @SerializedName("cover") val cover: String? = "",
    @SerializedName("plot") val plot: String? = "",
    @SerializedName("cast") val cast: String? = "",
    @SerializedName("director") val director: String? = "",
    @SerializedName("genre") val genre: String? = "",
    @SerializedName("releaseDate") val releaseDate: String? = "",
    @SerializedName("last_modified") val lastModified: Int = 0,
    @SerializedName("rating") val rating: Int = 0,
    @SerializedName("category_id") val categoryId: Int = 0,
    @SerializedName("youtube_trailer") val youtubeTrailer: String? = "",
    @SerializedName("episode_run_time") val episodeRunTime: Int = 0,
)
