package com.sybenor.sybenor.util;

/**
 * Duration formatter.
 */
public final class DurationFormatter {

    /**
     * Able to convert times longer than a day (e.g. 8h10min convert to 08:10:00).
     */
    public static String formatDuration(long duration) {
        long total = duration / 1000;
        int hour;
        int minute;
        int second;

        hour = (int) (total / 3600);
        total -= hour * 3600;
        minute = (int) (total / 60);
        total -= minute * 60;
        second = (int) total;

        // format2 pins Locale.US so the digits stay ASCII.
        return StringFormatter.format2("%02d:%02d:%02d", hour, minute, second);
    }

    private DurationFormatter() {
    }

}
