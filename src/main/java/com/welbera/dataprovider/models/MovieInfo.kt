package com.welbera.dataprovider.models

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

import java.lang.reflect.Type

/**
 * Details of a movie from `api/movies/show/{id}`.
 */
data class MovieInfo(
    @SerializedName("name") val name: String = "",
    @SerializedName("rating") val rating: String? = "",
    @SerializedName("duration_secs") val duration: Int? = 0,
    @SerializedName("plot") val plot: String? = "",
    @SerializedName("movie_image") val image: String? = "",
    @SerializedName("youtube_trailer") val trailer: String? = ""
) {
    // Reads the movie details from the "info" member of the response object, as SeriesInfo does.
    class Deserializer : JsonDeserializer<MovieInfo> {
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): MovieInfo? = json?.let { Gson().fromJson(it.asJsonObject.get("info"), MovieInfo::class.java) }
    }
}
