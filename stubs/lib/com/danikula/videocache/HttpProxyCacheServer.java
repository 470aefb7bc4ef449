package com.danikula.videocache;

import android.content.Context;

/**
 * Stand-in for videocache's HttpProxyCacheServer (a local caching proxy that no registry here
 * serves): no cache, so the proxy URL is the URL itself.
 */
public class HttpProxyCacheServer {
    public static final class Builder {
        public Builder(Context context) {
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer();
        }
    }

    public String getProxyUrl(String url) {
        return url;
    }
}
