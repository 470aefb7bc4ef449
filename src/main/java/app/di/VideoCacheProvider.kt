/*
 * Creates a local HTTP proxy cache server for video with the library's default builder settings;
 * each get call builds a separate server instance.
 */
package app.di

import android.content.Context
import com.danikula.videocache.HttpProxyCacheServer
import dagger.internal.Factory
import javax.inject.Provider

class VideoCacheProvider(private val contextProvider: Provider<Context>) : Factory<HttpProxyCacheServer> {

    override fun get(): HttpProxyCacheServer {
        val context = contextProvider.get()
        return HttpProxyCacheServer.Builder(context).build()
    }

}
