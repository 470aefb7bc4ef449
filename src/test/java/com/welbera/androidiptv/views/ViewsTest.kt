/*
 * Creates a bare AppCompatActivity for each test and places one of the app's own components in it:
 * the AlertDialog, the SearchView, the BackdropView or a SearchResultAdapter list. The tests drive
 * these directly with performClick or with shadow listeners. They idle the main looper wherever a
 * fragment transaction or a posted result has to land before the state is read.
 */
package com.welbera.androidiptv.views

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import app.prefs.Backdrop
import com.ptvonline.qd.R
import com.welbera.androidiptv.dialog.AlertDialog
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.gson.DatabaseFactory
import com.welbera.androidiptv.main.search.adapter.SearchResultAdapter
import com.welbera.dataprovider.models.Channel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app's own views and dialogs, each in a running activity. */
@RunWith(RobolectricTestRunner::class)
class ViewsTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun alertDialogButtonsReachTheirListeners() {
        val clicks = mutableListOf<Int>()
        // A button given empty text and no listener, as button3 is here, is hidden.
        AlertDialog.AlertDialogBuilder(activity.supportFragmentManager)
            .setTitle("Update").setMessage("A new version")
            .setButton1("Download") { _, which -> clicks += which }
            .setButton2("Cancel") { dialog, which -> clicks += which; dialog.dismiss() }
            .setButton3("", null)
            .show()
        // The dialog is shown through a fragment transaction, so idling commits it before the
        // fragment list is read.
        idle()
        val dialog = activity.supportFragmentManager.fragments.single() as AlertDialog
        val view = dialog.requireView()
        assertEquals(View.GONE, view.findViewById<Button>(R.id.button3).visibility)
        view.findViewById<Button>(R.id.button1).performClick()
        view.findViewById<Button>(R.id.button2).performClick()
        idle()
        // button1 passes 0 and button2 passes 1 as which. Only button2's listener dismisses, and
        // that is why no fragment remains.
        assertEquals(listOf(0, 1), clicks)
        assertEquals(0, activity.supportFragmentManager.fragments.size)
    }

    @Test
    fun typingOnTheOnScreenKeyboardYieldsTheQuery() {
        val search = SearchView(activity)
        activity.setContentView(search)
        val queries = mutableListOf<String>()
        search.setOnQueryChanged { queries += it }
        // The keys type s, a, r, a space, b, a backspace and c, as the expected queries show.
        // Every click reports the query, the backspace included.
        for (key in listOf(R.id.key19, R.id.key01, R.id.key18, R.id.btn_space, R.id.key02, R.id.btn_backspace, R.id.key03)) {
            search.findViewById<View>(key).performClick()
        }
        assertEquals("sar c", search.query)
        assertEquals(listOf("s", "sa", "sar", "sar ", "sar b", "sar ", "sar c"), queries)
        search.findViewById<View>(R.id.btn_clear).performClick()
        // Clearing empties the query.
        assertEquals("", search.query)
    }

    @Test
    fun backdropPlaysTheVideoAndFallsBackToTheImage() {
        val backdrop = BackdropView(activity)
        activity.setContentView(backdrop)
        // The video sits at child 0 and the image at child 1.
        val video = backdrop.getChildAt(0) as android.widget.VideoView
        val image = backdrop.getChildAt(1) as ImageView

        backdrop.showItem(Backdrop("http://127.0.0.1:1/images/a.png", "http://127.0.0.1:1/videos/a.mp4"))
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(video.visibility, image.visibility))

        // Calling the error listener directly with no player makes the backdrop hide the video and
        // show the image.
        shadowOf(video).onErrorListener.onError(null, 1, 0)
        assertEquals(listOf(View.GONE, View.VISIBLE), listOf(video.visibility, image.visibility))
    }

    @Test
    fun aFocusedSearchResultThatTheNextQueryDropsLeavesTheListWorking() {
        val db = DatabaseFactory { activity }.get()
        // Database calls run on the IO dispatcher, because Room refuses queries on the main
        // thread.
        runBlocking(Dispatchers.IO) { db.channelDao().insertAll(listOf(Channel().apply { streamId = 1; num = 1; name = "Sports Live"; categoryId = 1 })) }
        fun results(query: String) = runBlocking(Dispatchers.IO) {
            // Both executors run tasks in place, so build() returns an already loaded first page
            // of up to 20 items. The query is wrapped in % for a LIKE match.
            PagedList.Builder(db.searchDao().search("%$query%").create(), 20).setNotifyExecutor { it.run() }.setFetchExecutor { it.run() }.build()
        }
        val adapter = SearchResultAdapter()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        adapter.submitList(results("spo"))
        idle()
        // The focused row holds the only channel, and "spx" does not match it.
        list.getChildAt(0).requestFocus()
        // the new list is compared with the old one off the main thread
        adapter.submitList(results("spx"))
        // Polls up to 50 times at 20 ms each, idling so the diff result posted back to the main
        // thread is applied. It stops sleeping as soon as the list is empty.
        repeat(50) { if (adapter.itemCount > 0) Thread.sleep(20).also { idle() } }
        assertEquals(0, list.childCount)
        db.close()
    }
}
