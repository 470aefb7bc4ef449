/*
 * Models one season and its episodes, filled from JSON by Gson and passed between Android
 * components as a Parcelable. writeToParcel and Creator.createFromParcel must handle the fields in
 * the same order, so adding or moving a field means changing both. Episodes go through Episode's
 * own parcel methods inside the same parcel. Deserializer reads the season list from the wrapping
 * object's seasons member.
 */
package com.welbera.dataprovider.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

import java.lang.reflect.Type

data class Season(
    @SerializedName("air_date") val airDate: String = "",
    @SerializedName("episode_count") val episodeCount: Int = 0,
    @SerializedName("id") override val id: Int = 0,
    @SerializedName("name") val name: String = "",
    @SerializedName("overview") val overview: String = "",
    @SerializedName("season_number") val seasonNumber: Int = 0,
    @SerializedName("cover") val cover: String = "",
    @SerializedName("cover_big") val coverBig: String = "",
    @SerializedName("episodes") val episodes: ArrayList<Episode> = ArrayList()
) : Menu, Parcelable {
    /**
     * Satisfies Menu by returning the season name as its title.
     */
    override val title: String
        get() = name

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(airDate)
        parcel.writeInt(episodeCount)
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(overview)
        parcel.writeInt(seasonNumber)
        parcel.writeString(cover)
        parcel.writeString(coverBig)
        // The count goes before the episodes so the reader knows how many to read back; for
        // example, 3 episodes write 3 and then three episode blocks.
        parcel.writeInt(episodes.size)
        episodes.forEach { ep ->
            ep.writeToParcel(parcel, 0)
        }
    }

    class Creator : Parcelable.Creator<Season> {
        override fun createFromParcel(parcel: Parcel): Season {
            // Reads must match writeToParcel's order exactly; the non-null assertions hold for
            // parcels written by this class, whose string fields are non-null.
            val airDate = parcel.readString()!!
            val episodeCount = parcel.readInt()
            val seasonId = parcel.readInt()
            val name = parcel.readString()!!
            val overview = parcel.readString()!!
            val seasonNumber = parcel.readInt()
            val cover = parcel.readString()!!
            val coverBig = parcel.readString()!!
            val size = parcel.readInt()
            val episodes: ArrayList<Episode> = arrayListOf()
            for (s in 0 until size) {
                // Each call consumes one episode's fields and leaves the parcel position at the
                // next episode or at the end.
                val episode = Episode.createFromParcel(parcel)
                episodes.add(episode)
            }
            return Season(
                airDate,
                episodeCount,
                seasonId,
                name,
                overview,
                seasonNumber,
                cover,
                coverBig,
                episodes
            )
        }

        override fun newArray(size: Int): Array<Season?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Season> = Creator()
    }

    // Reads the season list from the "seasons" member of the response object.
    class Deserializer : JsonDeserializer<List<Season>> {
        /**
         * A null input returns null, and a non-object input fails in asJsonObject. A new Gson
         * without this adapter parses the inner array, so parsing does not call back into this
         * deserializer.
         */
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext?
        ): List<Season>? {
            var seasons: List<Season>? = null
            json?.let {
                val seasonsJson = it.asJsonObject.get("seasons")
                seasons = Gson().fromJson<List<Season>>(seasonsJson, typeOfT)
            }
            return seasons
        }

    }

}
