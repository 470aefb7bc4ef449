/*
 * Sets the static instance to null and builds a 12-hour Joda-Time formatter that it does not keep.
 */
package com.welbera.epg.time;

import org.joda.time.format.DateTimeFormat;

public final class TimeFormats {
    public static final TimeFormats instance;
    private static final String TimeDisplayFormatHHMM = "hh:mm a";

    static {
        instance = null;
        DateTimeFormat.forPattern(TimeDisplayFormatHHMM);
    }
}
