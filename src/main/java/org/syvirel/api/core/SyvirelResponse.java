package org.syvirel.api.core;

/**
 * Body holder returned by SyvirelCall.execute.
 */
public class SyvirelResponse<T> {
    /**
     * Package-private, so code in this package can read body without the accessor.
     */
    final T body;

    public SyvirelResponse(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}
