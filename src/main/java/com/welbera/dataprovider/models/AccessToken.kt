/*
 * Holds an access token's value, expiry and type; authorizationHeader joins the type and value
 * with a space.
 */
package com.welbera.dataprovider.models

class AccessToken {
    var id: Int = -1
    var value: String? = null
    var expiresAt: Long = 0L
    var tokenType: String = "Bearer"
    val authorizationHeader get() = "$tokenType $value"
}
