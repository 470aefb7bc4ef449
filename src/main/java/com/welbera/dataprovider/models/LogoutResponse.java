/*
 * Gson-mapped logout reply carrying a status flag and a message that defaults to empty.
 */
package com.welbera.dataprovider.models;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public final class LogoutResponse {
    @SerializedName("status")
    private boolean status;

    @SerializedName("message")
    @NotNull
    private String message = "";

}
