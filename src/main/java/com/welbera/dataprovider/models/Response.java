/*
 * Generic Gson-mapped envelope holding a status flag, a message and a payload of type T read from
 * the "data" key.
 */
package com.welbera.dataprovider.models;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class Response<T> {

    @SerializedName("status")
    private boolean status;

    @SerializedName("message")
    @NotNull
    private String message = "";

    /**
     * Gson can build T only when the caller passes the full parameterized type, such as through a
     * TypeToken.
     */
    @SerializedName("data")
    @Nullable
    private T data;

    public final @Nullable T getData() {
        return this.data;
    }

    public final boolean getStatus() {
        return this.status;
    }
}
