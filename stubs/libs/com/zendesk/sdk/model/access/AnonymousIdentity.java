// Stand-in for the Zendesk SDK's AnonymousIdentity: a user known by an optional name and e-mail
// address, which tickets sent through ContactZendeskActivity carry.
package com.zendesk.sdk.model.access;

import android.support.annotation.Nullable;

public final class AnonymousIdentity implements Identity {

    @Nullable private final String name;
    @Nullable private final String email;

    private AnonymousIdentity(@Nullable String name, @Nullable String email) {
        this.name = name;
        this.email = email;
    }

    @Nullable
    public String getEmail() {
        return email;
    }

    @Override
    public String toString() {
        return "AnonymousIdentity{name=" + name + ", email=" + email + "}";
    }

    public static final class Builder {

        private String name;
        private String email;

        public Builder withNameIdentifier(String name) {
            this.name = name;
            return this;
        }

        public Builder withEmailIdentifier(String email) {
            this.email = email;
            return this;
        }

        public AnonymousIdentity build() {
            return new AnonymousIdentity(name, email);
        }
    }
}
