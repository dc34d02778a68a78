/*
 * Static holder for the single dependency graph; getComponent returns null until setComponent has
 * been called.
 */
package org.syvirel;

public class SyvirelCore
{

	private static SyvirelCoreComponent component;


	public static void setComponent( SyvirelCoreComponent component )
	{
		SyvirelCore.component = component;
	}


	public static SyvirelCoreComponent getComponent()
	{
		return component;
	}
}
