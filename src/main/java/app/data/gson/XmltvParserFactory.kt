/*
 * Builds a GET request for the injected URL string and passes the OkHttp Call, not yet run, to a
 * new XmltvParser together with ProgramDao. newCall does no network I/O, so execution is left to
 * whoever holds the Call. An OkHttp Call can run only once, so each get makes a fresh one. A
 * malformed URL string makes url() throw when get runs.
 */
package app.data.gson

import app.guide.sync.XmltvParser
import com.welbera.dataprovider.local.dao.ProgramDao
import dagger.internal.Factory
import javax.inject.Provider
import okhttp3.OkHttpClient
import okhttp3.Request

class XmltvParserFactory(
    private val clientProvider : Provider<OkHttpClient>,
    private val urlProvider : Provider<String>,
    private val daoProvider : Provider<ProgramDao>
    ) : Factory<XmltvParser> {
        override fun get() : XmltvParser {
            val client = clientProvider.get()
            val url = urlProvider.get()
            val dao = daoProvider.get()
            val request = Request.Builder().url(url).build()
            val call = client.newCall(request)
            return XmltvParser(call, dao)
        }
    }
