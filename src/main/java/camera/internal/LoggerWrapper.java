/*
 * Holds a tag and a numeric mode that together decide how log lines are built, how the object
 * prints itself and how the tag is set. Logging checks whether INFO is loggable before any
 * formatting. It then formats the pattern with the US locale and prefixes the tag; a pattern that
 * fails to format falls back to appending the joined arguments. The two-argument constructor
 * prefixes the tag with the process UID and PID. The no-argument constructor takes the tag from
 * the http.agent system property and sets mode 4.
 */
package camera.internal;

import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.internal.ads.cj_2;

import app.closeable.GeneralUtils;

import errors.CodedException;

import java.util.IllegalFormatException;
import java.util.Locale;

import helpers.ColorHelper;

import provider.InstanceProvider;

public final class LoggerWrapper implements InstanceProvider {
    public final String tag;
    /**
     * Read by logInfo (case 1) and toString (cases 2 and 3); constructors set it to 4 or to
     * whatever value the caller passes.
     */
    public final int logMode;

    public LoggerWrapper(String tag, int mode, boolean only) {
        this.logMode = mode;
        this.tag = tag;
    }

    /**
     * Formats the pattern with the given arguments and prefixes it with the tag. If formatting
     * fails, the arguments are appended to the raw pattern instead.
     */
    public static String formatLogMessage(
            String tag,
            String pattern,
            Object... args) {
        // With no arguments the pattern skips String.format, so a stray % in a plain message
        // cannot raise a format error.
        if (args.length > 0) {
            try {
                // Locale.US keeps number output the same on every device, so
                // String.format(Locale.US, "n=%d", 3) gives "n=3".
                pattern = String.format(Locale.US, pattern, args);
            } catch (IllegalFormatException e) {
                Log.e("PlayCore", "Unable to format " + pattern, e);
                // For example, pattern "n=%d" with the argument "x" throws
                // IllegalFormatConversionException, a subclass of IllegalFormatException, so the
                // line is still logged instead of failing.
                pattern = ColorHelper.concat4(pattern, " [", TextUtils.join(", ", args), "]");
            }
        }
        return GeneralUtils.concat3(tag, " : ", pattern);
    }

    /**
     * Same as {@link #formatLogMessage}; used by the default log mode.
     */
    public static String formatLogMessageCopy(
            String tag,
            String pattern,
            Object... args) {
        if (args.length > 0) {
            try {
                pattern = String.format(Locale.US, pattern, args);
            } catch (IllegalFormatException e) {
                Log.e("PlayCore", "Unable to format " + pattern, e);
                pattern = ColorHelper.concat4(pattern, " [", TextUtils.join(", ", args), "]");
            }
        }
        return GeneralUtils.concat3(tag, " : ", pattern);
    }

    public void logInfo(String pattern, Object... args) {
        // Both branches log at INFO behind the same loggability check and differ only in which
        // formatter they call.
        switch (logMode) {
            case 1: {
                // The check comes before formatting, so a suppressed INFO level avoids building
                // the string at all.
                if (!Log.isLoggable("PlayCore", Log.INFO)) {
                    return;
                }
                Log.i("PlayCore", formatLogMessage(tag, pattern, args));
                break;
            }
            default: {
                if (!Log.isLoggable("PlayCore", Log.INFO)) {
                    return;
                }
                Log.i("PlayCore", formatLogMessageCopy(tag, pattern, args));
                break;
            }
        }
    }

    @Override
    public Object provide() {
        // Instead of returning an instance, provide always throws a CodedException that carries
        // the tag and code 28.
        CodedException exception = new CodedException(this.tag, 28, false);
        throw exception;
    }

    @Override
    public String toString() {
        // Mode 2 prints the bare tag, and mode 3 passes a builder started with "<", the tag and
        // '>' to cj_2.h. Any other mode falls back to Object's class-and-hash text.
        switch (logMode) {
            case 2: {
                return this.tag;
            }
            case 3: {
                String tag = this.tag;
                return cj_2.h(new StringBuilder("<"), tag, '>');
            }
        }
        return super.toString();
    }

    public LoggerWrapper() {
        // System.getProperty returns null when http.agent is unset, and the tag is then null.
        this.tag = System.getProperty("http.agent");
        this.logMode = 4;
    }

    public LoggerWrapper(String tag, int mode) {
        this.logMode = mode;
        switch (mode) {
            case 5: {
                // The prefix comes from the calling process's UID and PID, so instances built here
                // in the same process share the same prefix.
                this.tag = GeneralUtils.concatFields(Process.myUid(), Process.myPid(), "UID: [", "]  PID: [", "] ")
                        .concat(tag);
                break;
            } default: {
                this.tag =
                        GeneralUtils.concatFields(Process.myUid(), Process.myPid(), "UID: [", "]  PID: [", "] ")
                                .concat(tag);
                break;
            }
        }
    }
}
