package org.syvirel.api.core;

import java.io.IOException;

/**
 * A synchronous call. Transport errors surface as IOException instead of a SyvirelResponse.
 */
public interface SyvirelCall<T> {
    public SyvirelResponse<T> execute() throws IOException;
}
