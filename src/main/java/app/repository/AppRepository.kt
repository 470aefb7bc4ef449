/*
 * Wraps the app-scoped calls of ApiService, each sent with the same appId, into results for
 * callers. Every fetch method first calls setupAuth() from DataRepository, then maps the response
 * to one of three outcomes: success with its data, an error for a failed or empty response, or an
 * error for a thrown exception. updateConfig works differently. It runs on the IO dispatcher,
 * returns a Boolean, and saves the fetched config through UserConfigDao only when it differs from
 * the stored one.
 */
package app.repository

import app.auth.ApiService
import app.auth.AuthInterceptor
import app.guide.sync.Resource
import com.welbera.dataprovider.local.dao.AccessTokenDao
import com.welbera.dataprovider.local.dao.UserConfigDao
import com.welbera.dataprovider.models.AppItem
import com.welbera.dataprovider.models.AppNotification
import com.welbera.dataprovider.models.Trending
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * appId is sent unchanged with every request this class makes, and userConfigDao is used only by
 * updateConfig.
 */
class AppRepository(
    private val api: ApiService,
    authInterceptor: AuthInterceptor,
    accessTokenDao: AccessTokenDao,
    private val userConfigDao: UserConfigDao,
    private val appId: String
): DataRepository(accessTokenDao, authInterceptor) {
    suspend fun apps(): Resource<List<AppItem>> {
        return try {
            setupAuth()
            val result = api.getCatalogues(appId)

            // A false status and a missing payload give the same message here, while the other
            // fetchers tell the two cases apart.
            if (!result.status || result.data == null) {
                return Resource.error("Error loading apps")
            }

            Resource.success(result.data)
        } catch (ex: Exception) {
            ex.printStackTrace()
            Resource.error("Error loading apps")
        }
    }

    suspend fun newMovies(): Resource<List<Trending>> {
        return try {
            setupAuth()
            val result = api.getNewMovies(appId)

            // A false status is reported as an authentication failure, while a true status with
            // null data gets its own message. The same three-way split repeats in newSeries,
            // notifications and topPicks.
            if (result.status) {
                if (result.data != null) {
                    Resource.success(result.data)
                } else {
                    Resource.error("Error fetching new movies")
                }
            } else {
                Resource.error("Authentication Failure")
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Resource.error("Error loading new movies")
        }
    }

    suspend fun newSeries(): Resource<List<Trending>> {
        return try {
            setupAuth()
            val result = api.getNewSeries(appId)

            if (result.status) {
                if (result.data != null) {
                    Resource.success(result.data)
                } else {
                    Resource.error("Error fetching new series")
                }
            } else {
                Resource.error("Authentication Failure")
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Resource.error("Error loading new series")
        }
    }

    suspend fun notifications(): Resource<List<AppNotification>> {
        return try {
            setupAuth()
            val result = api.getNotifications(appId)

            if (result.status) {
                if (result.data != null) {
                    Resource.success(result.data)
                } else {
                    Resource.error("Error fetching notifications")
                }
            } else {
                Resource.error("Authentication Failure")
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Resource.error("Error loading notifications")
        }
    }

    suspend fun topPicks(): Resource<List<Trending>> {
        return try {
            setupAuth()
            val result = api.getTopPicks(appId)

            if (result.status) {
                if (result.data != null) {
                    Resource.success(result.data)
                } else {
                    Resource.error("Error fetching top picks")
                }
            } else {
                Resource.error("Authentication Failure")
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
            Resource.error("Error loading top picks")
        }
    }

    /**
     * Unlike the fetchers, this calls no setupAuth and has no try block, so an exception from the
     * API or the DAO reaches the caller. A result of true means a valid config arrived, whether or
     * not it was written.
     */
    suspend fun updateConfig()  = withContext(Dispatchers.IO) {
        val result = api.getAppConfigs(appId)

        if (result.status && result.data != null) {
            val oldConfig = userConfigDao.getConfig()
            val newConfig = result.data?.toUserConfig()!!
            // With no stored config, the new one is always inserted. Otherwise it is rewritten
            // only if a compared field changed or the stored theme is -1, so a stored theme of -1
            // with every other field equal still triggers a write.
            if (oldConfig == null) {
                userConfigDao.insert(newConfig)
            } else if(
                oldConfig.enabled != newConfig.enabled ||
                oldConfig.theme != newConfig.theme ||
                oldConfig.theme == -1 ||
                oldConfig.introVideo != newConfig.introVideo ||
                oldConfig.logo != newConfig.logo ||
                oldConfig.registerUrl != newConfig.registerUrl ||
                oldConfig.version != newConfig.version
            ) {
                userConfigDao.insert(newConfig)
            }
            return@withContext true
        } else {
            return@withContext false
        }
    }
}
