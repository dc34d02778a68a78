package org.syvirel.api;

import org.syvirel.base.data.SyvirelToken;

/**
 * Holds the OAuth token of the logged-in user; null when logged out.
 */
public interface TokenContainer {

    SyvirelToken getToken();

    void setToken(SyvirelToken syvirelToken);
}
