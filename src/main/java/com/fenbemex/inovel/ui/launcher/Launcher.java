/*
 * Forwards to MainActivity by starting it with the incoming intent's extras copied over,
 * single-top so an instance already on top is reused, then finishes itself so it leaves no screen
 * behind.
 */
package com.fenbemex.inovel.ui.launcher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenbemex.inovel.MainActivity;

public class Launcher extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A notification tap's extras (notify_by_ln, method, target) go on to MainActivity.
        intent.putExtras(getIntent());
        startActivity(intent);
        finish();
    }
}
