/*
 * Loads the address attributes of a chosen place in the background and reports them on the event
 * bus. The constructor injects the helper and the bus and fixes a call id from the place id.
 * enqueue runs the task on a new thread named after the class. run loads the attributes, posts a
 * ResultEvent under that call id and then calls finish.
 */
package org.syvirel.app.location.autocomplete;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import org.syvirel.api.core.CallId;
import org.syvirel.api.core.SyvirelEvent;
import org.syvirel.api.core.SyvirelTask;
import org.syvirel.app.Syvirel;
import org.syvirel.location.autocomplete.AddressAttributes;
import org.syvirel.location.autocomplete.PlaceDetailsHelper;

public class PlaceTooGenericCheckerTask extends SyvirelTask implements Runnable {

    @Inject
    PlaceDetailsHelper placeDetailsHelper;
    @Inject
    EventBus eventBus;
    private CallId callId;
    private String placeId;
    private String placeText;

    public PlaceTooGenericCheckerTask(String placeId, String placeText) {
        Syvirel.getComponent().inject(this);

        this.placeId = placeId;
        this.placeText = placeText;
        // The id depends only on the place id, so two checks of the same place carry the same call
        // id.
        this.callId = new CallId("PLACE_TOO_GENERIC_CHECK_" + placeId);
    }

    @Override
    public CallId getCallId() {
        return callId;
    }

    @Override
    public void enqueue() {
        new Thread(this, this.getClass().getSimpleName()).start();
    }

    @Override
    public void run() {
        // When either the id or the text is null or empty, nothing is loaded or posted, but finish
        // still runs.
        if (!TextUtils.isEmpty(placeId) && !TextUtils.isEmpty(placeText)) {
            AddressAttributes addressAttributes = placeDetailsHelper.loadAddressAttributes(placeId, placeText);
            eventBus.post(ResultEvent.createFor(callId, new Result(placeId, addressAttributes)));
        }
        finish();
    }

    public static class ResultEvent extends SyvirelEvent<PlaceTooGenericCheckerTask.Result> {
        private ResultEvent(@NonNull CallId callId, @NonNull Status status, @Nullable Result result, @Nullable Throwable throwable) {
            super(callId, status, result, throwable);
        }

        public static ResultEvent createFor(CallId callId, @NonNull PlaceTooGenericCheckerTask.Result result) {
            // Null attributes become an error event with no payload and a "Place not found"
            // exception. Otherwise the status is modified and the result is attached.
            if (result.addressAttributes == null) {
                return new ResultEvent(callId, Status.error, null, new Exception("Place not found"));
            }
            return new ResultEvent(callId, Status.modified, result, null);
        }
    }

    public static class Result {

        public String placeId;
        public AddressAttributes addressAttributes;

        public Result(String placeId, AddressAttributes addressAttributes) {
            this.placeId = placeId;
            this.addressAttributes = addressAttributes;
        }
    }

}
