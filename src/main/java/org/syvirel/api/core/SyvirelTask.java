package org.syvirel.api.core;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

/**
 * Base for tasks registered with SyvirelDataManager. A task stays listed until finish removes it by
 * CallId.
 */
public abstract class SyvirelTask {
    @Inject protected SyvirelDataManager dataManager;
    @Inject protected EventBus eventBus;
    private boolean finished = false;

    public abstract CallId getCallId();

    public abstract void enqueue();

    /**
     * finish a task to make it eligible for removal from active tasks
     */
    protected void finish() {
        // Setting the flag and leaving the manager happen under the task's lock, so a reader
        // holding that lock sees both or neither.
        synchronized (this) {
            finished = true;
            dataManager.deleteCall(this);
        }
    }

    /**
     * check if a task is finished
     */
    protected boolean isFinished() {
        // Callers must hold synchronized(task); otherwise this throws a RuntimeException instead
        // of returning a value that may be stale.
        checkLockOrThrow(this);
        return finished;
    }

    private static void checkLockOrThrow(Object lock) {
        if (!Thread.holdsLock(lock))
            throw new RuntimeException("we don't have a lock on " + lock);
    }
}
