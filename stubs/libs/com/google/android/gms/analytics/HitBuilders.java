// Stand-in for Google Analytics' HitBuilders: build a hit as a map of parameter names to values
// ("t" hit type, "ec"/"ea"/"el"/"ev" event category/action/label/value), which Tracker.send keeps.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Hit keys here are bare names such as "t" and "ec", while the library's HitBuilders use keys with
 * a leading ampersand, such as "&t" and "&ec".
 */
public class HitBuilders {

    protected static class HitBuilder {

        final Map<String, String> params = new HashMap<>();

        HitBuilder(String hitType) {
            params.put("t", hitType);
        }

        void put(String name, String value) {
            if (value == null) {
                params.remove(name);
            } else {
                params.put(name, value);
            }
        }

        public Map<String, String> build() {
            return new HashMap<>(params);
        }
    }

    public static class ScreenViewBuilder extends HitBuilder {

        public ScreenViewBuilder() {
            super("screenview");
        }
    }

    public static class EventBuilder extends HitBuilder {

        public EventBuilder() {
            super("event");
        }

        public EventBuilder setCategory(String category) {
            put("ec", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            put("ea", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            put("el", label);
            return this;
        }

        public EventBuilder setValue(long value) {
            put("ev", Long.toString(value));
            return this;
        }
    }
}
