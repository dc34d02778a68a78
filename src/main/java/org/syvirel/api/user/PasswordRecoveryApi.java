/*
 * Sends a password-recovery request as a POST of a JSON body to the API endpoint plus
 * "/users/password.json". Gson serializes the nested body classes into {"user":{"email":...}}. The
 * request is enqueued asynchronously, and the outcome reaches only the caller's Callback.
 */
package org.syvirel.api.user;

import com.google.gson.Gson;

import javax.inject.Inject;

import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.syvirel.api.ApiHelper;
import org.syvirel.api.core.OkHttpTask;

/**
 * Request forgot password link.
 */
public class PasswordRecoveryApi {

  private static final String URL_PASSWORD_RECOVERY = "/users/password.json";

  private final OkHttpClient okHttpClient;
  private final ApiHelper apiHelper;
  private final Gson gson;

  @Inject
  public PasswordRecoveryApi(OkHttpClient okHttpClient, ApiHelper apiHelper, Gson gson) {
    this.okHttpClient = okHttpClient;
    this.apiHelper = apiHelper;
    this.gson = gson;
  }

  public void requestForgotPasswordLink(String email, Callback callback) {
    Request request = new Request.Builder()
        .url(apiHelper.endpoint() + URL_PASSWORD_RECOVERY)
        .post(OkHttpTask.jsonBody(gson.toJson(new RequestForgotPasswordLinkBody(email))))
        .build();
    // enqueue returns at once and OkHttp invokes the callback later on its own worker thread.
    okHttpClient.newCall(request).enqueue(callback);
  }

  /**
   * Nesting UserEmail inside a field named user produces the outer "user" object in the JSON.
   */
  static class RequestForgotPasswordLinkBody {
    final UserEmail user;

    public RequestForgotPasswordLinkBody(String email) {
      this.user = new UserEmail(email);
    }

    static class UserEmail {
      final String email;

      public UserEmail(String email) {
        this.email = email;
      }
    }
  }
}
