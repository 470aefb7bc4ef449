/*
 * Runnable that formats one fixed timestamp with two patterns and writes the results to the
 * holder's fragment: the longer one to its overlay, the shorter one to txtTime.
 */
package com.welbera.androidiptv.main

import app.util.BindingUtils

/**
 * The time shown is the timestamp captured when the task was built, not the time at which run
 * executes.
 */
internal class ClockUpdateTask(private val holder: MainFragment.Holder, private val timestamp: Long) : Runnable {
    override fun run() {
        val currentTime = BindingUtils.formatTime(timestamp, "EEEEE, hh:mma")
        with(holder.fragment) {
            overlay.setCurrentTime(currentTime)
            binding.txtTime.text = BindingUtils.formatTime(timestamp, "hh:mma")
        }
    }
}
