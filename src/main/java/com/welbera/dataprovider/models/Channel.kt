/*
 * Channel is a live stream record that Gson fills. Its companion builds the playback address from
 * the channel's streamId together with a server and a user.
 */
package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName

open class Channel {

    @SerializedName("added")
    var added: Long = 0L

    @SerializedName("category_id")
    var categoryId: Long = 0L

    @SerializedName("epg_channel_id")
    var epgChannelId: String? = null

    @SerializedName("name")
    var name: String? = null

    @SerializedName("num")
    var num: Int = 0

    @SerializedName("stream_id")
    var streamId: Int = 0

    @SerializedName("tv_archive")
    var tvArchive: Int = 0

    @SerializedName("tv_archive_duration")
    var tvArchiveDuration: Int = 0

    @SerializedName("stream_type")
    var streamType: String = ""

    @SerializedName("stream_icon")
    var streamIcon: String? = ""

    companion object {
        /**
         * Formats the host, port, username and password into the path. For example, host h, port
         * 80, user u, password p and stream 7 give h:80/live/u/p/7.ts with the default extension.
         */
        fun buildStreamUrl(channel: Channel, userInfo: User, serverInfo: Server, liveExt: String = "ts"): String {
            return String.format("http://%s:%s/live/%s/%s/${channel.streamId}.$liveExt",
                serverInfo.host, serverInfo.port, userInfo.username, userInfo.password)
        }
    }

}
