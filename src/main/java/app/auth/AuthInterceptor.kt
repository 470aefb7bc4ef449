package app.auth

import com.welbera.dataprovider.models.AccessToken
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Adds the stored access token to each request as its Authorization header, once a token is set.
 */
class AuthInterceptor : Interceptor {
    @Volatile
    private var token: AccessToken? = null

    fun setToken(token: AccessToken?) {
        this.token = token
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val current = token ?: return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("Authorization", current.authorizationHeader).build())
    }
}
