// Stand-in for the Zendesk SDK's SupportActivity (the help center): a plain screen that says the
// help center is only online and offers "Contact us", which opens the ContactZendeskActivity
// stand-in. No articles are fetched.
package com.zendesk.sdk.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendesk.sdk.feedback.ui.ContactZendeskActivity;
import com.zendesk.sdk.network.impl.ZendeskConfig;

public class SupportActivity extends Activity {

    public static final int ID_CONTACT = View.generateViewId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final int padding = (int) (16 * getResources().getDisplayMetrics().density);

        final LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        final TextView info = new TextView(this);
        info.setText("Help center articles are available at " + ZendeskConfig.INSTANCE.getZendeskUrl());
        layout.addView(info);

        final Button contact = new Button(this);
        contact.setId(ID_CONTACT);
        contact.setText("Contact us");
        contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ContactZendeskActivity.startActivity(SupportActivity.this, null);
            }
        });
        layout.addView(contact);

        setTitle("Help center");
        setContentView(layout);
    }

    public static class Builder {

        public void show(Context context) {
            final Intent intent = new Intent(context, SupportActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
