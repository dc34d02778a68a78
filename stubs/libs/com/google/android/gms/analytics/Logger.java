// Stand-in for Google Analytics' Logger: only holds the log level the app sets.
package com.google.android.gms.analytics;

public final class Logger {

    private volatile int logLevel = 1;

    Logger() {
    }

    public void setLogLevel(int level) {
        this.logLevel = level;
    }
}
