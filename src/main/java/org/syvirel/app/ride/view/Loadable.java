package org.syvirel.app.ride.view;

/**
 * Lets callers ask whether an object is still busy loading.
 */
public interface Loadable {

	/**
	 * The object is currently loading.
	 */
	boolean isLoading();
}
