// Stand-in for the Facebook SDK (a social and ad service), whose modules do not resolve here.
// The service's answer, the deferred link of the ad that brought this install, is what the host
// gave setDeferredAppLink; null when there is none.
package com.facebook.applinks;

import android.content.Context;
import android.net.Uri;

public class AppLinkData {
    private static Uri deferredAppLink;

    private final Uri targetUri;

    private AppLinkData(Uri targetUri) {
        this.targetUri = targetUri;
    }

    public static void setDeferredAppLink(Uri targetUri) {
        deferredAppLink = targetUri;
    }

    public static void fetchDeferredAppLinkData(Context context, CompletionHandler completionHandler) {
        Uri link = deferredAppLink;
        // Answers synchronously here. The SDK answers after a network fetch.
        completionHandler.onDeferredAppLinkDataFetched(link == null ? null : new AppLinkData(link));
    }

    public Uri getTargetUri() {
        return targetUri;
    }

    public interface CompletionHandler {
        void onDeferredAppLinkDataFetched(AppLinkData appLinkData);
    }
}
