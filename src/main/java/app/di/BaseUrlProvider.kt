/*
 * Builds the API base URL for injection, and a JVM system property can override the built-in
 * default.
 */
package app.di

import dagger.internal.Factory
import okhttp3.HttpUrl

class BaseUrlProvider : Factory<HttpUrl> {

    /**
     * HttpUrl.get throws IllegalArgumentException if the property holds a malformed URL.
     */
    override fun get(): HttpUrl = HttpUrl.get(System.getProperty("iptv.api.url", "https://api.service.example/"))

    private object BaseUrlHolder {
        val instance = BaseUrlProvider()
    }

}
