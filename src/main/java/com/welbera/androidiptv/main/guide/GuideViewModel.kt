/*
 * Turns a category's channel rows from ChannelRepository into paged LiveData for the guide,
 * passing each row through ScheduleCalculator so that its program list covers the coming day
 * without holes. The fragment calls loadCategory and then observes pagedChannels, and it keeps the
 * channel it last started in selectedChannel.
 */
package com.welbera.androidiptv.main.guide

import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagedList
import androidx.paging.toLiveData
import app.repository.ChannelRepository
import com.welbera.dataprovider.models.Channel
import com.welbera.dataprovider.models.ChannelWithPrograms
import com.welbera.dataprovider.models.Program
import java.util.concurrent.TimeUnit

class GuideViewModel(private val repository: ChannelRepository): ViewModel() {

    /**
     * Each loadCategory call replaces this value rather than updating it, so observers of an
     * earlier value never see later categories.
     */
    var pagedChannels: LiveData<PagedList<ChannelWithPrograms>> = MutableLiveData()
        private set

    var selectedChannel: Channel? = null

    fun loadCategory(categoryId: Int) {
        pagedChannels = repository.getChannelsWithPrograms(categoryId)
            .map(ScheduleCalculator)
            .run {
                // 150 rows load first, then pages of 50; with placeholders enabled, rows not yet
                // loaded appear as null entries.
                toLiveData(PagedList.Config.Builder()
                    .setPageSize(50)
                    .setEnablePlaceholders(true)
                    .setInitialLoadSizeHint(150)
                    .setPrefetchDistance(100)
                    .build())
            }
    }

    object ScheduleCalculator :
        Function<ChannelWithPrograms, ChannelWithPrograms> {

        /**
         * Programs must come in start order, since each gap is measured from the end of the
         * previous kept program. With the time at 10:30, the window starts at 10:00: a program
         * from 10:20 to 11:00 gets a filler from 10:00 to 10:20, and a next program starting at
         * 11:03 leaves only 3 minutes, so it gets none.
         */
        override fun apply(input: ChannelWithPrograms): ChannelWithPrograms {
            val windowStart = System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(30)
            val windowEnd = System.currentTimeMillis() + TimeUnit.DAYS.toMillis(1)

            val result = mutableListOf<Program>()

            var prevEnd = windowStart

            for ((index, value) in input.programs.withIndex()) {
                // Check if program lies in the required window
                if (value.endTime >= windowStart) {
                    // Check if gap between programs is more than 5 minutes
                    if (value.startTime - prevEnd > TimeUnit.MINUTES.toMillis(5)) {
                        // Add dummy program in gap
                        result += Program("gap", "No Information",
                            "No Program Information", null,
                            prevEnd, value.startTime)
                    }
                    result += value
                    prevEnd = value.endTime
                }
            }

            val lastProgram = result.lastOrNull()

            // A filler runs up to the window end only if the last program ends more than 5 minutes
            // before it.
            if (lastProgram != null && (windowEnd - lastProgram.endTime) > TimeUnit.MINUTES.toMillis(5))
                // Add dummy program in gap
                result.add(result.size, Program("gap", "No Information",
                    "No Program Information", null,
                    lastProgram.endTime, windowEnd))

            // The list is empty only when no program ends at or after the window start; one filler
            // then spans the whole window.
            if (result.isEmpty())
                result += Program("gap", "No Information",
                    "No Program Information", null,
                    windowStart, windowEnd)

            // Update input list
            input.programs = result

            return input
        }
    }
}
