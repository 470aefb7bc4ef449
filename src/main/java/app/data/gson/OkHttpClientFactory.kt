/*
 * Builds a new OkHttpClient on each get from the injected AuthInterceptor and CertificatePinner.
 * The interceptor is added as an application interceptor, so it runs once per call, before
 * OkHttp's own redirect and retry handling. Connect and read timeouts are each 90 seconds; write
 * and call timeouts keep OkHttp's defaults.
 */
package app.data.gson

import app.auth.AuthInterceptor
import dagger.internal.Factory
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient

class OkHttpClientFactory(
    private val interceptorProvider : Provider<AuthInterceptor>,
    private val certificatePinnerProvider: Provider<CertificatePinner>
    ) : Factory<OkHttpClient> {
        override fun get() : OkHttpClient {
            val interceptor = interceptorProvider.get()
            val certificatePinner = certificatePinnerProvider.get()
            return OkHttpClient.Builder()
                    .certificatePinner(certificatePinner)
                    .addInterceptor(interceptor)
                    .connectTimeout(90, TimeUnit.SECONDS)
                    .readTimeout(90, TimeUnit.SECONDS)
                    .build()
        }
    }
