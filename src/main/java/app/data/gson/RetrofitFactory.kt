/*
 * Creates the ApiService proxy through Retrofit. On every get it reads the base URL, OkHttpClient,
 * Gson and ThemeState from their providers, even when the branch taken uses none of them. The
 * enabled flag on ThemeState chooses how the builder is set up.
 */
package app.data.gson

import app.auth.ApiService
import app.guide.sync.ThemeState
import com.google.gson.Gson
import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitFactory(
    private val baseUrlProvider: Provider<HttpUrl>,
    private val clientProvider: Provider<OkHttpClient>,
    private val gsonProvider: Provider<Gson>,
    private val configProvider: Provider<ThemeState>
) : Factory<ApiService> {
    override fun get(): ApiService {
        val baseUrl = baseUrlProvider.get()
        val client = clientProvider.get()
        val gson = gsonProvider.get()
        val d = configProvider.get()

        // Only this branch applies the injected base URL, the client and a Gson converter, so only
        // here are bodies mapped with the injected Gson.
        return if (d.enabled) {
            Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create(gson))
                    .build().create(ApiService::class.java)
        } else {
            // When enabled is false, the builder receives none of the injected values: no base
            // URL, no client and no converter.
            Retrofit.Builder().build().create(ApiService::class.java)
        }
    }
}
