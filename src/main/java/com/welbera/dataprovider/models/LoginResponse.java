/*
 * Holds the parsed body of a login reply, which Gson fills from the JSON keys named in each
 * SerializedName. Read-only getters expose the status, token details, server and user, and there
 * are no setters, so values come only from deserialization.
 */
package com.welbera.dataprovider.models;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

/**
 * Response of a login request.
 */
public final class LoginResponse {

    @SerializedName("status")
    private boolean status;

    /**
     * A key absent from the JSON keeps its empty-string default and status stays false. server and
     * user stay null when absent.
     */
    @SerializedName("access_token")
    private @Nullable String accessToken = "";

    @SerializedName("token_type")
    private @Nullable String tokenType = "";

    @SerializedName("expires_at")
    private @Nullable String expiresAt = "";

    @SerializedName("server")
    private @Nullable Server server;

    @SerializedName("user")
    private @Nullable User user;

    public final @Nullable String getAccessToken() {
        return this.accessToken;
    }

    public final @Nullable String getExpiresAt() {
        return this.expiresAt;
    }

    public final @Nullable Server getServer() {
        return this.server;
    }

    public final boolean getStatus() {
        return this.status;
    }

    public final @Nullable String getTokenType() {
        return this.tokenType;
    }

    public final @Nullable User getUser() {
        return this.user;
    }
}
