package org.syvirel.base.core;

import org.syvirel.base.data.SyvirelUserProfile;

/**
 * Receives login, logout and environment changes of the user session.
 */
public interface SyvirelController {

	void onLoggedIn(SyvirelUserProfile userProfile);

	void onLoggedOut();

	/**
	 * Called every time when the user changes its server environment.
	 */
	void onEnvironmentChanged();

}
