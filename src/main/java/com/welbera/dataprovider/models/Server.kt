/*
 * Describes one server's address, ports and protocol as decoded by Gson; id has no annotation and
 * is a var, so it can be set after parsing.
 */
package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName

data class Server(
    var id: Int = 0,
    @SerializedName("url") val url: String = "",
    @SerializedName("port") val port: Long = 0,
    @SerializedName("https_port") val httpsPort: Long = 0,
    @SerializedName("server_protocol") val serverProtocol: String = "http",
    @SerializedName("rtmp_port") val rtmpPort: Long = 0,
    @SerializedName("timezone") val timezone: String = ""
) {
    /**
     * Returns url unchanged.
     */
    val host: String
        get() = url
}
