package com.welbera.epg

import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View.MeasureSpec
import androidx.appcompat.app.AppCompatActivity
import androidx.paging.PagedList
import app.data.gson.DatabaseFactory
import com.ptvonline.qd.R
import com.welbera.dataprovider.models.Category
import com.welbera.dataprovider.models.Channel
import com.welbera.dataprovider.models.Program
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The guide view over channels and programmes read from the app's database. */
@RunWith(RobolectricTestRunner::class)
class EPGViewerTest {
    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun keysMoveBetweenProgrammesAndChannelsAndEnterReportsTheChannel() {
        val now = System.currentTimeMillis()
        val min = 60_000L
        val db = DatabaseFactory { activity }.get()
        val list = runBlocking(Dispatchers.IO) {
            db.categoryDao().insert(Category(1, "News", 0, false, "live", 1))
            db.channelDao().insertAll(listOf(Channel().apply { streamId = 1; num = 1; name = "One"; categoryId = 1; epgChannelId = "a.tv" },
                Channel().apply { streamId = 2; num = 2; name = "Two"; categoryId = 1; epgChannelId = "b.tv" },
                Channel().apply { streamId = 3; num = 3; name = "Three"; categoryId = 1; epgChannelId = "c.tv" }))
            db.programDao().insertAll(listOf(Program("p0", "Before", "", "a.tv", now - 120 * min, now - 30 * min),
                Program("p1", "Now", "", "a.tv", now - 30 * min, now + 30 * min),
                Program("p2", "Next", "", "a.tv", now + 30 * min, now + 90 * min),
                Program("q0", "Long", "", "b.tv", now - 60 * min, now + 60 * min),
                Program("r0", "Later", "", "c.tv", now + 100 * min, now + 160 * min)))
            PagedList.Builder(db.channelDao().pagedChannelsWithPrograms().create(), 20)
                .setNotifyExecutor { it.run() }.setFetchExecutor { it.run() }.build()
        }
        val selected = mutableListOf<String>()
        val clicked = mutableListOf<String>()
        val epg = EPGViewer(activity).apply {
            setBackgroundResId(R.drawable.qdbackground)
            setOnProgramSelected { channel, program -> selected += "${channel?.name}:${program?.title}" }
            setEpgClickListener(object : EpgClickListener {
                override fun onChannelClick(channelPosition: Int, channel: Channel?) { clicked += "$channelPosition:${channel?.name}" }
                override fun onProgramClick(channelPosition: Int, programPosition: Int, channel: Channel?, program: Program?) {}
                override fun onProgramLongClick(channelPosition: Int, programPosition: Int, channel: Channel?, program: Program?) {}
            })
            measure(MeasureSpec.makeMeasureSpec(1280, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(720, MeasureSpec.EXACTLY))
            layout(0, 0, 1280, 720)
        }

        epg.setChannelData(list)
        assertEquals("One:Now", selected.last())
        fun press(key: Int) = epg.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, key))
        press(KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals("One:Next", selected.last())
        press(KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals("Two:Long", selected.last())
        press(KeyEvent.KEYCODE_ENTER)
        assertEquals(listOf("1:Two"), clicked)
        press(KeyEvent.KEYCODE_DPAD_UP)
        assertEquals("One:Now", selected.last())
        // a channel with nothing on at that time selects no programme
        press(KeyEvent.KEYCODE_DPAD_DOWN)
        press(KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals("Three:null", selected.last())
        // a tap on a channel's name, near the top of its row, picks that channel
        val res = activity.resources
        val rowTwo = res.getDimensionPixelSize(R.dimen.epg_time_bar_height) + res.getDimensionPixelSize(R.dimen.epg_channel_layout_height) +
            2 * res.getDimensionPixelSize(R.dimen.epg_channel_layout_margin) + 2f
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) epg.onTouchEvent(MotionEvent.obtain(0, 0, action, 10f, rowTwo, 0))
        assertEquals("1:Two", clicked.last())
        db.close()
    }
}
