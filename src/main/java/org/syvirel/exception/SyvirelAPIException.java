/*
 * Turns a failed HTTP response into a runtime exception whose text is worked out only when
 * getMessage is called. from() reads the body text and status code. getMessage() first tries to
 * parse the body as a JSON map of error lists and join its messages. If that gives nothing, it
 * uses a localized string for known status codes, and after that the plain exception message.
 * Parsing and string lookup go through the global component's Gson and Context, so that component
 * must be set up before getMessage runs.
 */
package org.syvirel.exception;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.syvirel.SyvirelCore;
import org.syvirel.base.R;
import org.syvirel.util.Logger;

public class SyvirelAPIException extends RuntimeException {
    private final Logger log = Logger.get(getClass());
    @Nullable private final String body;
    private final int code;

    public SyvirelAPIException(@Nullable String body, int code) {
        this.body = body;
        this.code = code;
    }

    /**
     * Reads the whole body with string(), which consumes it, so the response body cannot be read
     * again afterwards; a missing body leaves the body field null.
     */
    public static SyvirelAPIException from(Response response) throws IOException {
        ResponseBody body = response.body();
        String errorString = body == null ? null : body.string();
        return new SyvirelAPIException(errorString, response.code());
    }

    /**
     * Any parse failure, including malformed JSON, is logged and treated as no server error
     * instead of being thrown out of getMessage.
     */
    @Nullable private ErrorResponseBody parseSyvirelError() {
        if (body == null) return null;
        try {
            return SyvirelCore.getComponent().gson().fromJson(body, ErrorResponseBody.class);
        }
        catch (Exception e) {
            log.w("error parsing failed: %s", e.getMessage());
            return null;
        }
    }

    @Nullable
    protected String getErrorMessage() {
        // The server text wins when it is non-empty. For example, a 404 whose body is {} has no
        // errors map, joins to an empty string, and so falls through to the 404 resource text.
        String errorMsg = getServerError();
        if (TextUtils.isEmpty(errorMsg)) {
           int errorResId = getBasicCauseResIdForHTTPCode(code);
            // Zero means the code has no text. errorMsg then stays as it was, so an empty server
            // message with an unknown code is returned as an empty string.
            if (errorResId > 0) {
                errorMsg = context().getString(errorResId);
            }
        }

        return errorMsg;
    }

    @Nullable
    private String getServerError() {
        ErrorResponseBody syvirelCrap = parseSyvirelError();
        return (syvirelCrap == null) ? null : syvirelCrap.getMessage();
    }

    @Override
    public String getMessage() {
        String errorMsg = getErrorMessage();
        // The superclass message is null here, because the constructor passes no message to super.
        return (errorMsg == null) ? super.getMessage() : errorMsg;
    }

    @StringRes
    public static int getBasicCauseResIdForHTTPCode(int code) {
        switch (code) {
            case 409: return R.string.syvirel_base_api_error_409;
            case 404: return R.string.syvirel_base_api_error_404;
            case 503: return R.string.syvirel_base_api_error_503;
            case 422: return R.string.syvirel_base_api_error_422;
            case 401: return R.string.syvirel_base_api_error_401;
            case 403: return R.string.syvirel_base_api_error_403;
            // Status 0 is mapped to the timeout text.
            case 0: return R.string.syvirel_base_api_error_timeout;

            // 0 is never a valid resource id, which is why getErrorMessage checks for a positive
            // value.
            default: return 0;
        }
    }

    private static Context context() {
        return SyvirelCore.getComponent().context();
    }

    static class ErrorResponseBody {
        @SerializedName("error_content")
        String errorContent;

        @SerializedName("errors")
        Map<String, List<String>> errors;

        public Map<String, List<String>> getErrors() {
            return (errors == null) ? Collections.<String,List<String>>emptyMap() : errors;
        }

        /**
         * Flattens every field's list into one newline-separated string, in map iteration order.
         * Messages under the identifier key are wrapped in the phone-number resource format.
         */
        public String getMessage() {
            List<String> messages = new ArrayList<>();
            for (Map.Entry<String, List<String>> entry : getErrors().entrySet()) {
                for (String error : entry.getValue()) {
                    if (isPhoneNumberError(entry)) {
                        messages.add(getPhoneNumberError(error));
                    }
                    else {
                        messages.add(error);
                    }
                }
            }

            return TextUtils.join("\n", messages);
        }

        private static boolean isPhoneNumberError(Map.Entry<String, List<String>> entry) {
            return entry.getKey().equals("identifier");
        }

        private static String getPhoneNumberError(String string) {
            return context().getString(R.string.verify_phonenumber_error, string);
        }
    }
}
