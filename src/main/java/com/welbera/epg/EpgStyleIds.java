/*
 * Publishes one static array named styleIds holding twenty consecutive int values in ascending
 * order, 2130903283 through 2130903302, which callers read by index.
 */
package com.welbera.epg;

public final class EpgStyleIds {
    public static final int[] styleIds = new int[]{
            2130903283,
            2130903284,
            2130903285,
            2130903286,
            2130903287,
            2130903288,
            2130903289,
            2130903290,
            2130903291,
            2130903292,
            2130903293,
            2130903294,
            2130903295,
            2130903296,
            2130903297,
            2130903298,
            2130903299,
            2130903300,
            2130903301,
            2130903302};
}
