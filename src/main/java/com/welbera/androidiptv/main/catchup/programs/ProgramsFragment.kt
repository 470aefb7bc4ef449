/*
 * Single-column list of catch-up programs for one channel, whose id comes from the "channel"
 * argument. The list content is not loaded here: it arrives through mainViewModel.actionEvents and
 * is submitted to the adapter. Focusing a program fills the details view with its title, start
 * time, duration and description. Clicking it navigates to the catch-up player with the program
 * and the channel id.
 */
package com.welbera.androidiptv.main.catchup.programs

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.util.formatTime
import app.di.MapViewModelFactory
import com.welbera.androidiptv.main.MainFragmentDirections
import com.welbera.androidiptv.main.catchup.programs.adapter.ProgramsAdapter
import com.welbera.androidiptv.main.content.ContentFragment
import com.welbera.androidiptv.main.details.DetailsViewModel
import com.welbera.dataprovider.models.Catchup
import com.ptvonline.qd.R
import java.util.concurrent.TimeUnit

class ProgramsFragment(
    factory: MapViewModelFactory,
    private val programsAdapter: ProgramsAdapter
) : ContentFragment(factory) {

    /**
     * This is read lazily on first use, which is the first click, and getInt yields 0 if the key
     * is absent.
     */
    private val channelId: Int by lazy {
        requireArguments().getInt("channel")
    }

    /**
     * The instance is a ProgramsViewModel, exposed under the base DetailsViewModel type.
     */
    override val detailsViewModel: DetailsViewModel by viewModels<ProgramsViewModel> { factory }

    private var onProgramClick: (Catchup) -> Unit = {
        findNavController()
            .navigate(MainFragmentDirections.actionToCatchupPlayer(it, channelId))
    }

    private var onProgramFocus: (Catchup) -> Unit = { program ->

        detailsView.apply {
            setLine1(program.title)
            // Timestamps are in seconds and are multiplied by 1000 to give formatTime
            // milliseconds.
            val start = "Started At : ${program.startTimestamp * 1000 formatTime "hh:mma"} | "
            // For example, a start of 1000 and a stop of 6400 give 5400 s, so hours is 1 and
            // minutes is (5400 % 3600) / 60 = 30.
            val hours = (program.stopTimestamp - program.startTimestamp) / TimeUnit.HOURS.toSeconds(1)
            val minutes = (program.stopTimestamp - program.startTimestamp) % TimeUnit.HOURS.toSeconds(1) / TimeUnit.MINUTES.toSeconds(1)
            val secs = (program.stopTimestamp - program.startTimestamp) % TimeUnit.HOURS.toSeconds(
                1) % TimeUnit.MINUTES.toSeconds(1)

            // Zero parts are omitted, so the 5400 s example reads "1h 30m ", and a program shorter
            // than a minute shows no duration.
            val duration = (if (hours <= 0L) "" else "${hours}h ") +
                    (if (minutes <= 0L) "" else "${minutes}m ")

            setLine2(start + duration)
            setLine3(program.description)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        programsAdapter.clickListener = onProgramClick // Set the click listener
        programsAdapter.focusListener = onProgramFocus

        mainViewModel.actionEvents.observe(viewLifecycleOwner, { selection ->
            val list = selection as List<*>
            // Each element is checked because the cast below is unchecked. One non-Catchup element
            // makes the submitted list null, which clears it, while an empty list passes.
            val isValid = list.all { it is Catchup }
            @Suppress("UNCHECKED_CAST")
            programsAdapter.submitList(if (isValid) list as List<Catchup> else null)
        })

        with(binding) {
            rvContent.apply {
                setNumColumns(1)
                setWindowAlignment(0)
                setWindowAlignmentOffsetPercent(10f)
                setItemSpacing(this@ProgramsFragment.resources.getDimensionPixelOffset(R.dimen._5sdp))
                setHasFixedSize(true)
                adapter = programsAdapter
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCleanup() {
        // No cleanup
    }
}
