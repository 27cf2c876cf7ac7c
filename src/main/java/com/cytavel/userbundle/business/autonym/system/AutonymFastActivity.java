package com.cytavel.userbundle.business.autonym.system;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the real-name verification screen, which needs an identity service: it shows the
 * subtitle it was started with.
 */
public class AutonymFastActivity extends Activity {

    public static void startWithSubtitle(Activity activity, String subtitle) {
        Intent intent = new Intent(activity, AutonymFastActivity.class);
        intent.putExtra("subtitle", subtitle);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView subtitle = new TextView(this);
        subtitle.setText(getIntent().getStringExtra("subtitle"));
        setContentView(subtitle);
    }
}
