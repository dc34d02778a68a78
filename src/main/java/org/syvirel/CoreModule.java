/*
 * Dagger module that hands out the Context passed to its constructor. It also builds a new
 * BuildInfo from that Context for each request, because the BuildInfo binding is not scoped.
 */
package org.syvirel;

import android.content.Context;

import dagger.Provides;

import org.syvirel.info.BuildInfo;

@dagger.Module
public class CoreModule
{

	private final Context context;


	public CoreModule( Context context )
	{
		this.context = context;
	}


	@Provides
	public Context provideContext()
	{
		return context;
	}


	@Provides
	public BuildInfo provideBuildInfo()
	{
		return new BuildInfo( context );
	}
}
