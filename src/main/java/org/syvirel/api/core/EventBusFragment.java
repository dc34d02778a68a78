package org.syvirel.api.core;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import org.syvirel.SyvirelCore;

/**
 * A fragment that receives bus events (its onEvent... methods) while it is started. Subclasses
 * must have at least one such method, and must not register themselves.
 */
public class EventBusFragment extends Fragment {

    @Inject protected EventBus eventBus;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SyvirelCore.getComponent().inject(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        eventBus.register(this);
    }

    @Override
    public void onStop() {
        eventBus.unregister(this);
        super.onStop();
    }
}
