// Stand-in for the LINE SDK (a sign-in service), which is not served.
// The login screen belongs to the service: getLoginIntent asks for it with the channel id, and
// the screen answers with the access token in EXTRA_ACCESS_TOKEN, with the failure's response
// code name in EXTRA_ERROR, or with neither when cancelled.
package com.linecorp.linesdk.auth;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.linecorp.linesdk.LineAccessToken;
import com.linecorp.linesdk.LineApiResponseCode;
import com.linecorp.linesdk.LineCredential;

public final class LineLoginApi {
    public static final String ACTION_LOGIN = "com.linecorp.linesdk.auth.LOGIN";
    public static final String EXTRA_CHANNEL_ID = "channel_id";
    public static final String EXTRA_ACCESS_TOKEN = "access_token";
    public static final String EXTRA_ERROR = "error";

    private LineLoginApi() {
    }

    public static Intent getLoginIntent(Context context, String channelId) {
        return new Intent(ACTION_LOGIN).putExtra(EXTRA_CHANNEL_ID, channelId);
    }

    public static LineLoginResult getLoginResultFromIntent(Intent intent) {
        String error = intent == null ? null : intent.getStringExtra(EXTRA_ERROR);
        if (error != null) {
            return new LineLoginResult(LineApiResponseCode.valueOf(error), null);
        }
        String token = intent == null ? null : intent.getStringExtra(EXTRA_ACCESS_TOKEN);
        // A null intent gives CANCEL here. The LINE SDK gives INTERNAL_ERROR for it.
        if (TextUtils.isEmpty(token)) {
            return new LineLoginResult(LineApiResponseCode.CANCEL, null);
        }
        return new LineLoginResult(LineApiResponseCode.SUCCESS, new LineCredential(new LineAccessToken(token)));
    }
}
