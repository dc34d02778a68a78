/*
 * Logs a user in with the OAuth password grant, then fetches their profile and reports through a
 * single callback. login sends the username, password and the configured client id and secret to
 * the token endpoint. With a token in hand it calls the own-profile endpoint using a Bearer header
 * built from the access token. onLoggedIn is called only when both replies carry bodies; any
 * transport failure or empty body ends in onError, so exactly one callback method fires per login.
 */
package org.syvirel.api.login;

import org.syvirel.api.SyvirelApi;
import org.syvirel.api.OAuthService;
import org.syvirel.api.ProfileService;
import org.syvirel.base.data.SyvirelToken;
import org.syvirel.base.data.SyvirelUserProfile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginService
{
    private final SyvirelApi api;

    public LoginService(SyvirelApi api)
    {
        this.api = api;
    }

    /**
     * onLoggedIn also receives the username that was given to login, passed through unchanged.
     */
    public interface LoginCallback
    {
        void onError(Throwable throwable);

        void onLoggedIn(SyvirelUserProfile profile, SyvirelToken token, String username);
    }

    public void login(final String username, final String password, final LoginCallback callback)
    {
        SyvirelApi.Config config = api.getConfig();

        api.oAuthService().token(new OAuthService.OAuthPasswordRequestBody(username, password,
                                     config.getOauth2ClientId(),
                                     config.getOauth2ClientSecret()))
            .enqueue(new Callback<SyvirelToken>()
            {
                @Override
                public void onResponse(Call<SyvirelToken> call, Response<SyvirelToken> response)
                {
                    // token is final so the nested profile callback can capture it and pass it on
                    // to onLoggedIn.
                    final SyvirelToken token = response.body();

                    // unsuccessful responses (e.g. wrong credentials) have no body
                    if (token == null)
                    {
                        callback.onError(new IllegalStateException("token request failed: HTTP " + response.code()));
                        return;
                    }

                    // The header value is "Bearer " followed by the access token, e.g. "Bearer
                    // abc123" for the token "abc123".
                    api.profileService().ownProfile("Bearer " + token.getAccessToken())
                       .enqueue(new Callback<ProfileService.SyvirelUserProfileEnvelope>()
                       {
                           @Override
                           public void onResponse(Call<ProfileService.SyvirelUserProfileEnvelope> call,
                                                  Response<ProfileService.SyvirelUserProfileEnvelope> response)
                           {
                               // A non-2xx profile reply has no body, so the HTTP code is put into
                               // the error instead.
                               if (response.body() == null)
                               {
                                   callback.onError(new IllegalStateException("profile request failed: HTTP " + response.code()));
                                   return;
                               }

                               callback.onLoggedIn(response.body().profile, token, username);
                           }

                           @Override
                           public void onFailure(Call<ProfileService.SyvirelUserProfileEnvelope> call,
                                                 Throwable t)
                           {
                               callback.onError(t);
                           }
                       });
                }

                @Override
                public void onFailure(Call<SyvirelToken> call, Throwable t)
                {
                    callback.onError(t);
                }
            });
    }
}
