/*
 * Static helpers for the programme guide: they format epoch milliseconds as times, dates and
 * weekday names, parse date strings back to milliseconds, and load a centre-cropped bitmap through
 * Glide into a caller's target.
 */
package com.quarania.streamview.utils.epg;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.quarania.streamview.utils.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.joda.time.LocalDate;

public class EpgUtil {

    /**
     * Formats with pattern HH:mm through Utils, so a quarter past two in the afternoon reads
     * 14:15.
     */
    public static String getShortTime(long time) {
        return Utils.getDateToString(time, "HH:mm");
    }

    /**
     * Joda builds the date in the default time zone, and getAsText names the weekday in the
     * default locale.
     */
    public static String getWeekdayName(long time) {
        return new LocalDate(time).dayOfWeek().getAsText();
    }

    public static void loadImageInto(Context context, String path, SimpleTarget<Bitmap> target) {
        Glide.with(context)
                .asBitmap()
                .load(path)
                .centerCrop()
                .into(target);
    }

    /**
     * Returns epoch milliseconds; a string that does not fit the pattern is logged and gives 0.
     */
    public static long dateToStamp(String dateStr, String dateFormat) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Date date = null;
        try {
            date = sdf.parse(dateStr);
            return date.getTime();
        } catch (ParseException e1) {
            e1.printStackTrace();
            return 0;
        }
    }

    /**
     * new Long throws NumberFormatException on non-numeric input; the result uses the default time
     * zone.
     */
    public static String stampToDate(String timeStamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Long aLong = new Long(timeStamp);
        String d = simpleDateFormat.format(new java.util.Date(aLong));
        return d;
    }

}
