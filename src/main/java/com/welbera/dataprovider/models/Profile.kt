package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName

/**
 * The signed-in user and the stream server, from `api/profile`.
 */
data class Profile(
    @SerializedName("server") val server: Server = Server(),
    @SerializedName("user") val user: User = User()
)
