/*
 * Provides static logging calls that forward to a swappable delegate. enableLog installs either a
 * delegate that formats the message and writes it to Android's Log at the matching level, or one
 * that discards everything. The enabled delegate is installed when the class loads, so logging
 * works before enableLog is ever called. A switch affects all later calls from every class that
 * uses these methods.
 */
package com.telvinex.AppPlayerCommonFeatures;

import android.util.Log;

public class voLog {
    /**
     * Each call reads this once, so a switch by enableLog takes effect on the next call.
     */
    private static LogDelegate s_logDelegate;

    static {
        s_logDelegate = new voLogEnabled();
    }

    /**
     * A new delegate object is created on every call, even when the mode does not change.
     */
    public static void enableLog(boolean enabled) {
        if (enabled) {
            s_logDelegate = new voLogEnabled();
        } else {
            s_logDelegate = new voLogDisabled();
        }

    }

    public static void v(String tag, String format, Object... args) {
        s_logDelegate.v(tag, format, args);
    }
    public static void d(String tag, String format, Object... args) {
        s_logDelegate.d(tag, format, args);
    }
    public static void w(String tag, String format, Object... args) {
        s_logDelegate.w(tag, format, args);
    }
    public static void i(String tag, String format, Object... args) {
        s_logDelegate.i(tag, format, args);
    }
    public static void e(String tag, String format, Object... args) {
        s_logDelegate.e(tag, format, args);
    }

    /**
     * One method per Log level, taking the same printf-style arguments as the public calls.
     */
    private interface LogDelegate {
        void v(String tag, String format, Object... args);
        void d(String tag, String format, Object... args);
        void w(String tag, String format, Object... args);
        void i(String tag, String format, Object... args);
        void e(String tag, String format, Object... args);
    }

    private static class voLogEnabled implements LogDelegate {
        public void v(String tag, String format, Object... args) {
            // A null format is replaced so that Log always receives a non-null message.
            if (format == null) {
                format = "No Message.";
            }

            // If String.format throws, the catch keeps the unformatted text and that is what gets
            // logged. For example, a concatenated message such as "50% done" with no arguments
            // reads "% d" as a conversion with a missing argument.
            try{
                format = "" + String.format(format, args);
            } catch (Exception e) {}

            Log.v(tag, format);
        }
        public void i(String tag, String format, Object... args) {
            if (format == null) {
                format = "No Message.";
            }

            try{
                format = "" + String.format(format, args);
            } catch (Exception e) {}

            Log.i(tag, format);
        }
        public void e(String tag, String format, Object... args) {
            if (format == null) {
                format = "No Message.";
            }

            try{
                format = "" + String.format(format, args);
            } catch (Exception e) {}

            Log.e(tag, format);
        }
        public void d(String tag, String format, Object... args) {
            if (format == null) {
                format = "No Message.";
            }

            try{
                format = "" + String.format(format, args);
            } catch (Exception e) {}

            Log.d(tag, format);
        }
        public void w(String tag, String format, Object... args) {
            if (format == null) {
                format = "No Message.";
            }

            try{
                format = "" + String.format(format, args);
            } catch (Exception e) {}

            Log.w(tag, format);
        }
    }

    /**
     * Every level does nothing here, but callers still build their argument arrays and any
     * concatenated strings before the call.
     */
    private static class voLogDisabled implements LogDelegate {
        public void v(String tagString, String format, Object... args) {}
        public void i(String tagString, String format, Object... args) {}
        public void e(String tagString, String format, Object... args) {}
        public void d(String tagString, String format, Object... args) {}
        public void w(String tagString, String format, Object... args) {}
    }
}
