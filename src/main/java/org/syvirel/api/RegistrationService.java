/*
 * Declares the one unauthenticated call that creates an account. The body nests the four user
 * fields under "user" through RegistrationRequestBody and its inner User.
 */
package org.syvirel.api;

import com.google.gson.annotations.SerializedName;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Creates a user account; the new user then logs in with the password grant.
 */
public interface RegistrationService {

    /**
     * No auth. Body {"user":{"email","password","firstname","lastname"}}, answered with 201.
     */
    @POST("/api/v2/users.json")
    Call<Void> register(@Body RegistrationRequestBody body);

    class RegistrationRequestBody {
        @SerializedName("user")
        final User user;

        /**
         * Callers pass the four values flat and the constructor nests them, so register(new
         * RegistrationRequestBody(e, p, f, l)) sends {"user":{...}}.
         */
        public RegistrationRequestBody(String email, String password, String firstName, String lastName) {
            this.user = new User(email, password, firstName, lastName);
        }

        static class User {
            @SerializedName("email") final String email;
            @SerializedName("password") final String password;
            @SerializedName("firstname") final String firstName;
            @SerializedName("lastname") final String lastName;

            User(String email, String password, String firstName, String lastName) {
                this.email = email;
                this.password = password;
                this.firstName = firstName;
                this.lastName = lastName;
            }
        }
    }
}
