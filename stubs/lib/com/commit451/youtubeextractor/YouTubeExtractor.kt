package com.commit451.youtubeextractor

import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import io.reactivex.Single
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Stand-in for YouTubeExtractor (the library reaches YouTube and no registry here serves it):
 * asks the server at the iptv.youtube.url setting for a video's streaming data and lists its
 * streams, reading them with the app's PlayerResponse_StreamingDataJsonAdapter.
 */
class YouTubeExtractor private constructor(private val client: OkHttpClient) {

    class Builder {
        fun build() = YouTubeExtractor(OkHttpClient())
    }

    fun extract(videoId: String): Single<YouTubeExtraction> = Single.fromCallable {
        val base = System.getProperty("iptv.youtube.url", "https://www.youtube.com/")
        val request = Request.Builder().url(base + "youtube/player/" + videoId).build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw Exception("No video $videoId: ${response.code()}")
            val reader = JsonReader.of(response.body()!!.source())
            var data: PlayerResponse.StreamingData? = null
            reader.beginObject()
            while (reader.hasNext()) {
                if (reader.nextName() == "streamingData") {
                    data = PlayerResponse_StreamingDataJsonAdapter(Moshi.Builder().build()).fromJson(reader)
                } else {
                    reader.skipValue()
                }
            }
            val muxed = data?.formats.orEmpty().map { Stream.VideoStream(it.url, false) }
            val adaptive = data?.adaptiveFormats.orEmpty().filter { it.mimeType.startsWith("video/") }
                .map { Stream.VideoStream(it.url, true) }
            YouTubeExtraction(videoId, muxed + adaptive)
        }
    }
}

class YouTubeExtraction(val videoId: String, val streams: List<Stream>)

sealed class Stream {
    /** A video stream; a video-only one has no sound track. */
    class VideoStream(val url: String, val isVideoOnly: Boolean) : Stream()
}
