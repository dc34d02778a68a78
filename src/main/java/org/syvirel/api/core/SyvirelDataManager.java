/*
 * Registry of running tasks keyed by CallId, with every access locked on the map. enqueue records
 * a task and starts it. A task's finish calls deleteCall(task) to remove it, and callers poll
 * stillRunning to learn whether any of their ids is still pending.
 */
package org.syvirel.api.core;

import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.syvirel.util.Logger;

@Singleton public class SyvirelDataManager {
    private final Logger log = Logger.get(getClass());
    private final Map<CallId, SyvirelTask> tasks;

    @Inject public SyvirelDataManager() {
        this.tasks = new ArrayMap<>();
    }

    public CallId enqueue(SyvirelTask task) {
        final CallId callId = task.getCallId();
        log.v("enqueue: %s", callId);
        synchronized (tasks) {
            // The entry is stored before task.enqueue, so a synchronous completion's deleteCall
            // finds it. A later task with an equal CallId replaces the earlier one.
            tasks.put(callId, task);
            task.enqueue();
        }
        return callId;
    }

    public boolean stillRunning(@NonNull CallId... callIds) {
        synchronized (tasks) {
            for (CallId callId : callIds) {
                // Null ids are skipped, and an empty argument list yields false.
                if (callId != null && tasks.containsKey(callId))
                    return true;
            }
        }
        return false;
    }

    public void deleteCall(SyvirelTask task) {
        final CallId callId = task.getCallId();
        synchronized (tasks) {
            // Removes the entry only when this exact task is still mapped, so a finishing earlier
            // task cannot remove a newer one that shares its CallId.
            if (tasks.get(callId) == task)
                deleteCall(callId);
        }
    }

    public void deleteCall(CallId callId) {
        log.v("delete: %s", callId);
        synchronized (tasks) {
            tasks.remove(callId);
        }
    }

    public int getTasks() {
        synchronized (tasks) {
            return tasks.size();
        }
    }
}
