/*
 * Downloads an XMLTV guide through an OkHttp call and streams it with a pull parser into the
 * program DAO. parse runs the request on the IO dispatcher, then readAndSavePrograms walks the
 * children of the root tv element inside one DAO transaction. Each programme element becomes a
 * Program through parseProgram and is inserted. Programmes outside the time window are dropped,
 * other elements are skipped whole, and the three counts are logged.
 */
package app.guide.sync

import android.util.Xml
import app.util.log
import com.welbera.dataprovider.local.dao.ProgramDao
import com.welbera.dataprovider.models.Program
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Call
import org.xmlpull.v1.XmlPullParser

class XmltvParser(
    private val call: Call,
    private val dao: ProgramDao,
) {

    suspend fun parse() = withContext(Dispatchers.IO) {
        // The response is closed at the end, however the parse ends, so its connection is freed.
        call.execute().use { response ->
            if (!response.isSuccessful) throw Exception(response.message())

            val parser = Xml.newPullParser()
            // A null encoding lets the pull parser detect the encoding from the stream itself.
            parser.setInput(response.body()?.source()?.inputStream(), null)

            // Start parse
            parser.nextTag()

            // Read and save everything from root tag <tv>
            readAndSavePrograms(parser)
        }
    }

    private suspend fun readAndSavePrograms(parser: XmlPullParser) {
        var saved = 0
        var skipped = 0
        var irrelevant = 0

        parser.require(XmlPullParser.START_TAG, null, "tv")

        // Every insert runs inside the lambda passed to dao.runInTransaction, so the whole guide
        // is saved as one batch.
        dao.runInTransaction {
            // Every child is consumed up to its own end tag, so the first END_TAG seen here is the
            // closing tv tag.
            while (parser.next() != XmlPullParser.END_TAG) {
                if (parser.eventType != XmlPullParser.START_TAG) {
                    continue  // Skip END_TAG, TEXT etc.
                }

                if (parser.name == "programme") {
                    val program = parseProgram(parser)
                    if (program != null) {
                        insert(program)
                        saved++
                    } else {
                        // parseProgram returns null while still on the programme start tag, so
                        // this consumes its children; otherwise they would be read as top-level
                        // elements.
                        skipElement(parser)
                        skipped++
                    }
                } else {
                    skipElement(parser)
                    irrelevant++
                }
            }
        }

        log("Saved $saved Skipped $skipped Irrelevant $irrelevant")
    }


    private fun parseProgram(parser: XmlPullParser): Program? {
        parser.require(XmlPullParser.START_TAG, null, "programme")
        val start = parseTime(parser.getAttributeValue(null, "start"))
        val stop = parseTime(parser.getAttributeValue(null, "stop"))
        // A missing start parses as -1, which is below windowStart, so it is skipped. A 25-hour
        // programme also exceeds maxDuration and is dropped.
        if (start < windowStart || start > windowEnd || stop - start > maxDuration) return null  // Skip!

        val channelId = parser.getAttributeValue(null, "channel")
        var title = ""
        var desc = ""

        while (parser.next() != XmlPullParser.END_TAG) {
            if (parser.eventType != XmlPullParser.START_TAG) continue

            val name = parser.name ?: continue
            when (name) {
                "title" -> {
                    parser.require(XmlPullParser.START_TAG, null, "title")
                    title = readText(parser)
                    parser.require(XmlPullParser.END_TAG, null, "title")
                }
                "desc" -> {
                    parser.require(XmlPullParser.START_TAG, null, "desc")
                    desc = readText(parser)
                    parser.require(XmlPullParser.END_TAG, null, "desc")
                }
                else -> skipElement(parser)
            }
        }

        // The id is the channel plus the start in milliseconds, so two programmes on one channel
        // with the same start share an id.
        val id = "$channelId:$start"
        return Program(id, title, desc, channelId, start, stop)
    }

    private fun readText(parser: XmlPullParser): String {
        var text = ""
        // For an empty element, next() already lands on the END_TAG, so the caller's require still
        // passes and the result is "".
        if (parser.next() == XmlPullParser.TEXT) {
            text = parser.text
            parser.nextTag()
        }
        return text
    }

    private fun skipElement(parser: XmlPullParser) {
        // The depth counter walks nested tags and stops on the matching END_TAG. For <a><b/></a>
        // it goes 1, 2, 1, 0.
        if (parser.eventType != XmlPullParser.START_TAG) throw IllegalStateException()

        var depth = 1
        var token: Int
        while (depth != 0) {
            token = parser.next()
            when (token) {
                XmlPullParser.START_TAG -> {
                    depth++
                }
                XmlPullParser.END_TAG -> {
                    depth--
                }
            }
        }
    }

    private fun parseTime(time: String?): Long {
        if (time == null) return -1
        // This expects fourteen digits, a space and a zone. A string that does not match makes
        // parse throw, which ends the whole parse.
        return SimpleDateFormat("yyyyMMddHHmmss z", Locale.getDefault()).parse(time).time
    }

    companion object {
        /**
         * These values are computed once when the class is initialised, so the window is fixed
         * from that moment, not from each parse call.
         */
        private val windowStart = System.currentTimeMillis().minus(TimeUnit.DAYS.toMillis(1))
        private val windowEnd = System.currentTimeMillis().plus(TimeUnit.DAYS.toMillis(1))
        private val maxDuration = TimeUnit.DAYS.toMillis(1)
    }

}
