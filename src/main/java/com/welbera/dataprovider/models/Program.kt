/*
 * Holds one program entry decoded by Gson from snake_case JSON keys, with start and stop times as
 * Long timestamps; recordingPath and jobId default to null and -1.
 */
package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName

data class Program(
    @SerializedName("id") val id: String = "",
    @SerializedName("title") val title: String? = "",
    @SerializedName("description") val description: String  = "",
    @SerializedName("channel_id") val channelId: String? = "",
    @SerializedName("start_timestamp") val startTime: Long  = 0,
    @SerializedName("stop_timestamp") val endTime: Long  = 0,
    val recordingPath: String? = null,
    val jobId: Int = -1

) {
    /**
     * Reports only the two timestamps as raw numbers, leaving out the id, title and channel.
     */
    override fun toString(): String {
        return "Start StartTimeStamp $startTime StopTimeStamp $endTime"
    }
}
