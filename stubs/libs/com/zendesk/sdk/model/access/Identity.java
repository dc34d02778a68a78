// Stand-in for the Zendesk SDK's Identity: who the help-center user is (see AnonymousIdentity).
package com.zendesk.sdk.model.access;

public interface Identity {
}
