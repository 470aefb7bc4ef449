/*
 * Manages the login session: restores it from a stored access token or logs in with credentials.
 * authorize() loads the saved token into the AuthInterceptor and fetches the profile. If the
 * profile call reports failure, it calls login() with the saved username and password. login()
 * stores the token, server and user, each under id 1. Both methods map the user's status string to
 * a UserState, and any thrown error becomes Unknown.
 */
package app.repository

import app.auth.ApiService
import app.auth.AuthInterceptor
import app.guide.sync.UserState
import com.welbera.dataprovider.local.dao.AccessTokenDao
import com.welbera.dataprovider.local.dao.ServerDao
import com.welbera.dataprovider.local.dao.UserDao
import com.welbera.dataprovider.models.AccessToken
import com.welbera.dataprovider.models.Profile
import org.joda.time.format.DateTimeFormat

class AuthRepository(
    private val userDao: UserDao,
    private val serverDao: ServerDao,
    private val accessTokenDao: AccessTokenDao,
    private val authInterceptor: AuthInterceptor,
    private val appId: String,
    private val api: ApiService,

    ) {

    /**
     * Returns Idle when no token is stored. The token is set on the interceptor before
     * getProfile() so that the request carries it.
     */
    suspend fun authorize(): UserState {
        try {

            val token = accessTokenDao.getToken()
            if (token == null) return UserState.Idle
            authInterceptor.setToken(token)

            // get user data
            val prof = api.getProfile()
            // A failed profile status means the session is not usable, so it falls back to a fresh
            // login with the credentials saved in the user table.
            if (prof.status) {
                val profile = prof.data as Profile? ?: return UserState.Failed
                // The profile's server is saved under id 1 whatever the user status turns out
                // to be.
                profile.server.id = 1
                serverDao.insert(profile.server)
                val user = profile.user
                // Only an "Active" user is written to the user table. Blocked and Expired keep the
                // user object without storing it, and any other status gives Failed.
                return when (user.status) {
                    "Active" -> {
                        user.id = 1
                        userDao.insert(user)
                        UserState.Success(user)
                    }
                    "Blocked" -> {
                        UserState.Blocked(user)
                    }
                    "Expired" -> {
                        UserState.Expired(user)
                    }
                    else -> {
                        UserState.Failed
                    }
                }

            } else {
                val user = userDao.getUser() ?: return UserState.Failed
                return login(user.username, user.password) ?: UserState.Failed
            }

        } catch (e: Throwable) {
            e.printStackTrace()
            return UserState.Unknown
        }
    }

    suspend fun login(username: String, password: String): UserState? {
        try {
            // The old token is cleared first so the login request is not sent with it.
            authInterceptor.setToken(null)

            val response = api.login(appId, username, password)
            // A failed login status returns Loading, not Failed.
            if (response.status.not()) {
                return UserState.Loading
            }

            val token = AccessToken().apply {
                this.id = 1
                this.value = response.accessToken
                // A string that does not match this pattern makes parseMillis throw, which the
                // catch below turns into Unknown.
                this.expiresAt =
                    DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss").parseMillis(response.expiresAt)
                this.tokenType = response.tokenType ?: "Bearer"
            }

            // The token is saved before the user's status is checked, so it stays stored even for
            // a Blocked, Expired or missing user.
            accessTokenDao.insert(token)
            response.server?.let {
                it.id = 1
                serverDao.insert(it)
            }

            val user = response.user ?: return UserState.Failed
            return when (user.status) {
                "Active" -> {
                    user.id = 1
                    userDao.insert(user)
                    UserState.Success(user)
                }
                "Blocked" -> {
                    UserState.Blocked(user)
                }
                "Expired" -> {
                    UserState.Expired(user)
                }
                else -> {
                    UserState.Failed
                }
            }

        } catch (e: Throwable) {
            e.printStackTrace()
            return UserState.Unknown
        }
    }

}
