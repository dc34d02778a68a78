/*
 * IOException subtype that handleExecute throws for HTTP 401, letting callers single out failed
 * authentication.
 */
package org.syvirel.api.core;

import java.io.IOException;

@SuppressWarnings("WeakerAccess")
public class UnauthorizedException extends IOException {
}
