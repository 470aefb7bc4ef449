/*
 * Gson fills the fields by the annotated JSON names, and the type also crosses Android components
 * as a Parcel. writeToParcel and createFromParcel must keep the same order: id, title, season,
 * episode number, extension, then an info flag and, only when it is set, plot and image.
 */
package com.welbera.dataprovider.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * An episode of a season in `api/series/{id}/seasons`.
 */
data class Episode(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("title") val title: String = "",
    @SerializedName("season") val season: Int = 0,
    @SerializedName("episode_num") val episodeNumber: Int = 0,
    @SerializedName("container_extension") val containerExtension: String = "",
    @SerializedName("info") val info: Info? = null
) : Parcelable {

    /**
     * Both strings may be null; writeString and readString carry a null through a parcel
     * unchanged.
     */
    data class Info(
        @SerializedName("plot") val plot: String? = "",
        @SerializedName("movie_image") val image: String? = ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(title)
        parcel.writeInt(season)
        parcel.writeInt(episodeNumber)
        parcel.writeString(containerExtension)
        /**
         * A 0 flag means no info follows; 1 means plot and image follow, and createFromParcel
         * reads those two strings only after seeing 1.
         */
        parcel.writeInt(if (info == null) 0 else 1)
        info?.let {
            parcel.writeString(it.plot)
            parcel.writeString(it.image)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Episode> {
        override fun createFromParcel(parcel: Parcel): Episode {
            return Episode(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readInt(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else Info(parcel.readString(), parcel.readString())
            )
        }

        override fun newArray(size: Int): Array<Episode?> {
            return arrayOfNulls(size)
        }
    }
}
