package org.syvirel.util;

import android.util.Log;

import java.util.IllegalFormatException;
import java.util.Locale;

/**
 * Thin wrapper around android.util.Log. The tag is the simple name of the class the logger was
 * created for. Messages are String.format patterns (Locale.US) filled with the given arguments;
 * without arguments the message is logged as it is. A Throwable passed first, or as the last
 * argument, is logged with its stack trace.
 */
public final class Logger {

    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    public static Logger get(Class<?> cls) {
        String name = cls.getSimpleName();
        if (name.isEmpty()) {
            // Anonymous classes have no simple name, e.g. "Foo$1" is used instead.
            name = cls.getName().substring(cls.getName().lastIndexOf('.') + 1);
        }
        return new Logger(name);
    }

    public void v(String message, Object... args) {
        log(Log.VERBOSE, null, message, args);
    }

    public void d(String message, Object... args) {
        log(Log.DEBUG, null, message, args);
    }

    public void i(String message, Object... args) {
        log(Log.INFO, null, message, args);
    }

    public void w(String message, Object... args) {
        log(Log.WARN, null, message, args);
    }

    public void w(Throwable t, String message, Object... args) {
        log(Log.WARN, t, message, args);
    }

    public void e(String message, Object... args) {
        log(Log.ERROR, null, message, args);
    }

    public void e(Throwable t, String message, Object... args) {
        log(Log.ERROR, t, message, args);
    }

    private void log(int priority, Throwable t, String message, Object[] args) {
        if (t == null && args != null && args.length > 0 && args[args.length - 1] instanceof Throwable) {
            t = (Throwable) args[args.length - 1];
        }
        String text = format(message, args);
        if (t != null) {
            text = text + '\n' + Log.getStackTraceString(t);
        }
        Log.println(priority, tag, text);
    }

    static String format(String message, Object[] args) {
        if (message == null) {
            return "null";
        }
        if (args == null || args.length == 0) {
            return message;
        }
        try {
            return String.format(Locale.US, message, args);
        }
        catch (IllegalFormatException e) {
            // A pattern that does not fit its arguments is still logged, followed by the raw values.
            final StringBuilder sb = new StringBuilder(message);
            for (Object arg : args) {
                sb.append(' ').append(arg);
            }
            return sb.toString();
        }
    }
}
