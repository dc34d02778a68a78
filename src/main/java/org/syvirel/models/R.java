package org.syvirel.models;

public final class R {
    private R() {
    }
}
