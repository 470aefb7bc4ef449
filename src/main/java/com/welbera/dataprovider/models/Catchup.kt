/*
 * Catchup describes one archived programme. Gson reads it from JSON, and it travels between
 * Android components as a Parcelable. The secondary constructor and writeToParcel must keep the
 * same field order, and CREATOR rebuilds instances from a Parcel. catchupUrl turns the programme's
 * epoch-second timestamps into a timeshift stream address.
 */
package com.welbera.dataprovider.models

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

data class Catchup(
    @SerializedName("id")
    val id: Int,
    @SerializedName("epg_id")
    val epgId: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("lang")
    val lang: String,
    @SerializedName("start_timestamp")
    val startTimestamp: Long,
    @SerializedName("end_timestamp")
    val stopTimestamp: Long,
    @SerializedName("description")
    val description: String
) : Parcelable {
    /**
     * Reads the fields in the exact order that writeToParcel writes them. A null string here
     * throws at the !! check.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readLong(),
        parcel.readString()!!
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeInt(epgId)
        parcel.writeString(title)
        parcel.writeString(lang)
        parcel.writeLong(startTimestamp)
        parcel.writeLong(stopTimestamp)
        parcel.writeString(description)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The archive stream of this programme on the channel: its start (UTC) and length in minutes.
     */
    fun catchupUrl(user: User, server: Server, channel: Int): String {
        // The timestamps are epoch seconds, so they are multiplied by 1000 for Date. For example,
        // 0 formats as 1970-01-01:00-00 in UTC.
        val start = SimpleDateFormat("yyyy-MM-dd:HH-mm", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            .format(Date(startTimestamp * 1000))
        // Integer division drops any partial minute, so a programme lasting 5,430 seconds gives
        // 90.
        val minutes = (stopTimestamp - startTimestamp) / 60
        return "http://${server.host}:${server.port}/timeshift/${user.username}/${user.password}/$minutes/$start/$channel.ts"
    }

    companion object CREATOR : Parcelable.Creator<Catchup> {
        override fun createFromParcel(parcel: Parcel): Catchup {
            return Catchup(parcel)
        }

        override fun newArray(size: Int): Array<Catchup?> {
            return arrayOfNulls(size)
        }
    }
}
