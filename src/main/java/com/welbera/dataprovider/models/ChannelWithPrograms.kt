package com.welbera.dataprovider.models

/**
 * A channel with its guide programmes, as the guide shows it.
 */
class ChannelWithPrograms(var programs: List<Program>) : Channel()
