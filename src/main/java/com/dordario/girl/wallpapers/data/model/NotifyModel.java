/*
 * Describes one planned notification and turns its time text into a Calendar. removeHours cuts a
 * timed entry down to its day, which makes it a whole-day entry.
 */
package com.dordario.girl.wallpapers.data.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * One planned notification. "time" is "yyyy-MM-dd HH:mm", or "yyyy-MM-dd" for a whole day.
 */
public final class NotifyModel {
    public String name;
    public String description;
    public String hashTag;
    public String time;

    public final String getName() {
        return this.name;
    }

    public final String getDescription() {
        return this.description;
    }

    public final String getHashTag() {
        return this.hashTag;
    }

    /** The planned time, or null when it is missing or does not parse. */
    public final Calendar getCalendar() {
        if (this.time == null) {
            return null;
        }
        // The length after trimming picks the pattern: a 16-character date and time uses the
        // first, and a 10-character day uses the second.
        String pattern = this.time.trim().length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
        try {
            // Locale.ENGLISH makes parsing independent of the device language; the device's
            // default time zone applies.
            Date date = new SimpleDateFormat(pattern, Locale.ENGLISH).parse(this.time.trim());
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar;
        } catch (ParseException e) {
            return null;
        }
    }

    /** Keeps the day only, so the entry counts as a whole-day notification. */
    public final void removeHours() {
        // Only text longer than 10 characters is cut, keeping its first 10, the yyyy-MM-dd part;
        // shorter values stay as they are.
        if (this.time != null && this.time.trim().length() > 10) {
            this.time = this.time.trim().substring(0, 10);
        }
    }
}
