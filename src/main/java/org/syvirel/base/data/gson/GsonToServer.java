/*
 * Holds the server-bound Gson under its own type, giving it a Dagger binding separate from plain
 * Gson.
 */
package org.syvirel.base.data.gson;

import com.google.gson.Gson;

public class GsonToServer {

    private final Gson gson;

    public GsonToServer(final Gson gson) {
        this.gson = gson;
    }

    public Gson gson() {
        return gson;
    }

}
