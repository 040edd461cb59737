// Stand-in for the Facebook SDK (a social and ad service), whose modules do not resolve here.
// show() asks the service's share screen for a result, with the content's fields in the intent.
// The screen answers RESULT_OK when shared, anything else when cancelled, and EXTRA_ERROR when it
// failed.
package com.facebook.share.widget;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    public static final String ACTION_SHARE = "com.facebook.share.SHARE";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_DESCRIPTION = "description";
    public static final String EXTRA_LINK = "link";
    public static final String EXTRA_IMAGE = "image";
    public static final String EXTRA_ERROR = "error";
    public static final int REQUEST_CODE = 0xface + 2;

    private final Activity activity;

    public ShareDialog(Activity activity) {
        this.activity = activity;
    }

    public static boolean canShow(Class<?> contentType) {
        return contentType == ShareLinkContent.class;
    }

    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<Sharer.Result> callback) {
        callbackManager.registerCallback(REQUEST_CODE, (resultCode, data) -> {
            String error = data == null ? null : data.getStringExtra(EXTRA_ERROR);
            if (error != null) {
                callback.onError(new FacebookException(error));
            } else if (resultCode == Activity.RESULT_OK) {
                callback.onSuccess(new Sharer.Result());
            } else {
                callback.onCancel();
            }
            return true;
        });
    }

    public void show(ShareLinkContent content) {
        Intent intent = new Intent(ACTION_SHARE)
                .putExtra(EXTRA_TITLE, content.getContentTitle())
                .putExtra(EXTRA_DESCRIPTION, content.getContentDescription())
                .putExtra(EXTRA_LINK, content.getContentUrl())
                .putExtra(EXTRA_IMAGE, content.getImageUrl());
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
