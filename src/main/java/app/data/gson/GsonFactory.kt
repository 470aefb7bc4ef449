/*
 * A singleton factory that builds a fresh Gson on each get, with custom deserializers for
 * MovieInfo, SeriesInfo and the type that SeasonListType reports. Gson matches that last adapter
 * only against that exact type. create returns the object itself, for callers that expect a static
 * factory method.
 */
package app.data.gson

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.welbera.dataprovider.models.MovieInfo
import com.welbera.dataprovider.models.Season
import com.welbera.dataprovider.models.SeriesInfo
import dagger.internal.Factory

object GsonFactory : Factory<Gson> {

    @JvmStatic
    fun create(): GsonFactory = this

    override fun get(): Gson =
        GsonBuilder()
            .registerTypeAdapter(MovieInfo::class.java, MovieInfo.Deserializer())
            .registerTypeAdapter(SeasonListType().type, Season.Deserializer())
            .registerTypeAdapter(SeriesInfo::class.java, SeriesInfo.Deserializer())
            .create()
}
