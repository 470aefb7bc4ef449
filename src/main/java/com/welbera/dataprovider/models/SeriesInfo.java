/*
 * Describes one series, with its name, cover, plot, cast, genre, rating, season count and similar
 * details, as mapped by Gson from the JSON keys in each SerializedName. The nested Deserializer
 * lets a Gson instance registered with it read a wrapper object and take the details from its
 * "info" member. Strings default to empty and numbers to zero when a key is absent.
 */
package com.welbera.dataprovider.models;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;

import org.jetbrains.annotations.NotNull;

public final class SeriesInfo {

    @SerializedName("name")
    @NotNull
    private String name = "";

    @SerializedName("cover")
    @NotNull
    private String cover = "";

    @SerializedName("plot")
    @NotNull
    private String plot = "";

    @SerializedName("cast")
    @NotNull
    private String cast = "";

    @SerializedName("director")
    @NotNull
    private String director = "";

    @SerializedName("genre")
    @NotNull
    private String genre = "";

    @SerializedName("releaseDate")
    @NotNull
    private String releaseDate = "";

    @SerializedName("rating")
    private double rating;

    @SerializedName("last_modified")
    private long lastModified;

    @SerializedName("youtube_trailer")
    @NotNull
    private String trailer = "";

    @SerializedName("seasons_count")
    private int seasonCount;

    @SerializedName("category_id")
    private int categoryId;

    @SerializedName("episode_run_time")
    private int episodeRunTime;

    public final @NotNull String getCover()
    {
        return this.cover;
    }

    public final @NotNull String getName()
    {
        return this.name;
    }

    public final @NotNull String getPlot()
    {
        return this.plot;
    }

    public final double getRating()
    {
        return this.rating;
    }

    public final int getSeasonCount()
    {
        return this.seasonCount;
    }

    public final @NotNull String getTrailer()
    {
        return this.trailer;
    }

    /**
     * Reads the series details from the "info" member of the response object.
     */
    public static final class Deserializer implements JsonDeserializer<SeriesInfo> {
        @Override
        public SeriesInfo deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // A null element yields null instead of throwing, but a non-object element makes
            // getAsJsonObject throw IllegalStateException.
            JsonObject jsonObject = json != null ? json.getAsJsonObject() : null;
            // A fresh default Gson reads the inner object by reflection, so it does not pass back
            // through this deserializer. If "info" is absent, get returns null and fromJson
            // returns null too.
            return jsonObject != null ? new Gson().fromJson(jsonObject.get("info"), SeriesInfo.class) : null;
        }
    }
}
