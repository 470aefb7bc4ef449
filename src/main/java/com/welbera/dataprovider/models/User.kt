/*
 * Holds account details that Gson decodes from JSON. Because every property has a default, Kotlin
 * also generates a no-argument constructor.
 */
package com.welbera.dataprovider.models

import com.google.gson.annotations.SerializedName

/**
 * id has no annotation, so Gson matches it by its field name, and it is the only var.
 */
data class User(
    var id: Int = 0,
    @SerializedName(value = "username")
    val username: String = "",
    @SerializedName(value = "password")
    val password: String = "",
    @SerializedName(value = "auth")
    val auth: Int = 0,
    @SerializedName(value = "status")
    val status: String? = "",
    @SerializedName(value = "exp_date")
    val expDate: Long = 0L,
    @SerializedName(value = "is_trial")
    val isTrial: Int = 0,
    @SerializedName(value = "active_cons")
    val activeCons: Int = 0,
    @SerializedName(value = "created_at")
    val createdAt: Long = 0L,
    @SerializedName(value = "max_connections")
    val maxConnections: Int = 0
)
