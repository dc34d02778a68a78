// Stand-in for the Zendesk SDK's ZendeskFeedbackConfiguration: what the app adds to a ticket sent
// through ContactZendeskActivity (subject, tags, additional info below the user's text).
package com.zendesk.sdk.feedback;

import java.util.List;

public interface ZendeskFeedbackConfiguration {

    List<String> getTags();

    String getAdditionalInfo();

    String getRequestSubject();
}
