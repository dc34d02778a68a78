/*
 * Subclasses send every request through buildAuthRequest, so the API helper's auth builder starts
 * it before the URL is set.
 */
package org.syvirel.api.core;

import java.lang.reflect.Type;

import okhttp3.Request;

public abstract class AuthOkHttpTask<T> extends OkHttpTask<T> {
    protected AuthOkHttpTask(Type type) {
        super(type);
    }

    @Override protected Request buildRequest() {
        return buildAuthRequest().build();
    }
}
