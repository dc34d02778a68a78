package org.syvirel.api.core;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import org.syvirel.SyvirelCore;

@Deprecated
public class SyvirelApi {
    /**
     * Both fields are filled during construction, so enqueue can be used right after new
     * SyvirelApi().
     */
    @Inject protected EventBus eventBus;
    @Inject protected SyvirelDataManager dataManager;

    public SyvirelApi() {
        // SyvirelCore's component must already exist when any subclass is constructed.
        SyvirelCore.getComponent().inject(this);
    }

    /**
     * enqueue a task with the data manager
     *
     * @return the task's CallId
     */
    protected CallId enqueue(SyvirelTask task) {
        return dataManager.enqueue(task);
    }
}
