package org.syvirel.base;

import java.io.Serializable;

/**
 * Base class for all data objects that needs at least to be {@link Serializable}.
 */
public abstract class SyvirelCommonBase implements Serializable {

	/**
	 * Fixed so that serialized instances of subclasses stay readable.
	 */
	private static final long serialVersionUID = 6384170773713481743L;

}
