package com.commit451.youtubeextractor;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Stand-in for YouTubeExtractor's player response (the library reaches YouTube and no registry
 * here serves it): the streaming data that the app's PlayerResponse_StreamingDataJsonAdapter reads.
 */
public final class PlayerResponse {
    /** One stream of a video; its mime type tells whether it carries audio. */
    public static final class Format {
        public String url;
        public String mimeType;
    }

    public static final class StreamingData {
        private final String hlsManifestUrl;
        private final List<Format> formats;
        private final List<Format> adaptiveFormats;

        public StreamingData(String hlsManifestUrl, List<Format> formats, List<Format> adaptiveFormats) {
            this.hlsManifestUrl = hlsManifestUrl;
            this.formats = formats;
            this.adaptiveFormats = adaptiveFormats;
        }

        /** The Kotlin default-arguments form: a set bit in mask leaves that argument null. */
        public StreamingData(String hlsManifestUrl, List<Format> formats, List<Format> adaptiveFormats, int mask,
                             DefaultConstructorMarker marker) {
            this((mask & 1) != 0 ? null : hlsManifestUrl, (mask & 2) != 0 ? null : formats,
                    (mask & 4) != 0 ? null : adaptiveFormats);
        }

        public String getHlsManifestUrl() {
            return hlsManifestUrl;
        }

        public List<Format> getFormats() {
            return formats;
        }

        public List<Format> getAdaptiveFormats() {
            return adaptiveFormats;
        }
    }
}
