/*
 * Short-lived activity for a notification tap: it stores the "custom" extra in the "inovel"
 * preferences under firebase_push_msg, where PushManagerImpl later picks it up, opens
 * MainActivity, and finishes itself.
 */
package com.fenbemex.inovel.push;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.fenbemex.inovel.MainActivity;

public class FirebaseReceiverActivity extends Activity{

    private static final String TAG = "Firebase";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // With no extras it only finishes, without opening MainActivity.
        if (bundle != null) {
            SharedPreferences.Editor editor = getSharedPreferences("inovel", MODE_PRIVATE).edit();
            // A missing "custom" extra stores an empty string, which still counts as pending
            // because checkFirebase skips only null.
            editor.putString("firebase_push_msg", bundle.getString("custom", ""));
            editor.apply();
            intent = new Intent();
            intent.setClass(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
        }
        finish();
    }
}
