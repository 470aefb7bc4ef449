package com.welbera.epg

import com.welbera.dataprovider.models.Channel
import com.welbera.dataprovider.models.Program

/**
 * What the guide reports: a channel chosen (Enter or a tap on its column), a programme selected,
 * and a programme long-pressed.
 */
interface EpgClickListener {
    fun onChannelClick(channelPosition: Int, channel: Channel?)

    fun onProgramClick(channelPosition: Int, programPosition: Int, channel: Channel?, program: Program?)

    fun onProgramLongClick(channelPosition: Int, programPosition: Int, channel: Channel?, program: Program?)
}
