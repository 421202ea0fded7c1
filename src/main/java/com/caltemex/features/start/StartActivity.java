package com.caltemex.features.start;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.caltemex.R;
import com.caltemex.features.splash.activities.SplashActivity;
import com.caltemex.network.responses.FirebaseNotification;
import com.twincoders.twinpush.sdk.notifications.PushNotification;

import java.io.Serializable;

/**
 * Entry of the launcher shortcut and of tapped notifications: it shows nothing of its own and starts
 * the app from the splash in a new task, passing the extras on. A "general" notification comes
 * under NOTIFICATION_GENERAL_KEY; it is passed under the key the splash keeps as the pending
 * notification (firebase_notification or notification), which then opens it once the user is in.
 */
public class StartActivity extends AppCompatActivity {

    public static final String TAG = "StartActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.activity_start);

        Intent splash = new Intent(this, SplashActivity.class);
        Bundle extras = getIntent() != null ? getIntent().getExtras() : null;
        if (extras != null) {
            Object general = extras.get("NOTIFICATION_GENERAL_KEY");
            if (general instanceof FirebaseNotification) {
                extras.putParcelable("firebase_notification", (FirebaseNotification) general);
            } else if (general instanceof PushNotification) {
                extras.putSerializable("notification", (Serializable) general);
            }
            splash.putExtras(extras);
        }
        splash.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(splash);
        finish();
    }
}
