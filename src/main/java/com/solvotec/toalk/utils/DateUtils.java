/*
 * Turns a past Date into a short relative label using string resources and locale-aware formats,
 * and shifts dates by hours. getTimeAgo picks a label band from the whole minutes between the date
 * and now.
 */
package com.solvotec.toalk.utils;

import android.content.Context;

import com.solvotec.toalk.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static Date currentDate()
    {
        return Calendar.getInstance().getTime();
    }

    /**
     * Returns null for a null date, a future date or a non-positive epoch time; otherwise one of
     * the bands below, which coarsen from now and minutes to hours, a day label, a weekday, a day
     * and month, then a full date.
     */
    public static String getTimeAgo(Date date, Context ctx) {
        if (date == null) {
            return null;
        }

        long time = date.getTime();

        long now = currentDate().getTime();

        if (time > now || time <= 0) {
            return null;
        }

        int dim = getTimeDistanceInMinutes(time);

        String timeAgo = "";

        if (dim == 0) {
            timeAgo = ctx.getResources().getString(R.string.date_util_now);
        } else if (dim == 1) {
            timeAgo = "1" + " " + ctx.getResources().getString(R.string.date_util_unit_minute);
        } else if (dim >= 2 && dim < 60) {
            timeAgo = dim + " " + ctx.getResources().getString(R.string.date_util_unit_minutes);
        } else if (dim >= 60 && dim < 60 * 2) {
            timeAgo = "1" + " " + ctx.getResources().getString(R.string.date_util_unit_hour);
        } else if (dim >= 60 * 2 && dim <= 60 * 24) {
            // Integer division floors the hours: 150 minutes gives 2, so the label is 2 plus the
            // hours unit.
            int hours = dim / 60;
            timeAgo = Math.round(hours) + " " + ctx.getResources().getString(R.string.date_util_unit_hours);
        } else if (dim > 60 * 24 && dim <= 60 * 24 * 2) {
            SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm", Locale.getDefault());
            timeAgo = ctx.getResources().getString(R.string.date_util_unit_day) + " " + sdf2.format(date);
        } else if (dim > 60 * 24 * 2 && dim <= 60 * 24 * 7) {
            SimpleDateFormat sdf = new SimpleDateFormat("E", Locale.getDefault());
            SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm", Locale.getDefault());
            timeAgo = sdf.format(date) + " " + ctx.getResources().getString(R.string.date_util_at) + " " + sdf2.format(date);
        } else if (dim > 60 * 24 * 7 && dim <= 60 * 24 * 31) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM", Locale.getDefault());
            SimpleDateFormat sdf2 = new SimpleDateFormat("HH:mm", Locale.getDefault());
            timeAgo = sdf.format(date) + " " + ctx.getResources().getString(R.string.date_util_at) + " " + sdf2.format(date);
        } else if (dim > 60 * 24 * 31 && dim <= 60 * 24 * 31 * 12) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM", Locale.getDefault());
            timeAgo = sdf.format(date);
        } else if (dim > 60 * 24 * 31 * 12) {
            SimpleDateFormat sdf = new SimpleDateFormat("dd MMMM yyyy", Locale.getDefault());
            timeAgo = sdf.format(date);
        }

        return timeAgo;
    }

    private static int getTimeDistanceInMinutes(long time) {
        long diffInMillies = currentDate().getTime() - time;

        // Seconds and then minutes are truncated, so 119 seconds gives 1.
        return Math.round(Math.abs(diffInMillies / 1000) / 60);
    }

    public static Date addHours(Date wakingTime, Integer hour)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(wakingTime);
        // A negative hour moves the date back; a null hour fails when it is unboxed.
        calendar.add(Calendar.HOUR, hour);
        return calendar.getTime();
    }
}
