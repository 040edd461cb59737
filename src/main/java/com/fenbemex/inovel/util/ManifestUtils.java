package com.fenbemex.inovel.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.meituan.android.walle.WalleChannelReader;

public final class ManifestUtils {

    private static final String TAG = "meta-data";

    private ManifestUtils() {

    }

    /**
     * Given a meta-data key, get the value from the AndroidManifest.xml file.
     * e.g. For "BuildHash", in the AndroidManifest:
     * <meta-data android:name="BuildHash" android:value="fe51c9b" />
     *
     * Given key "BuildHash", this returns "fe51c9b"
     *
     * @param context any valid context
     * @param key key
     * @return value on success, empty string on failure
     */
    public static String metaValue(Context context, String key) {
        PackageManager pm = context.getPackageManager();

        try {
            // metaData can be null when the manifest declares no meta-data, which would throw
            // here.
            ApplicationInfo ai = pm.getApplicationInfo(
                    context.getPackageName(),PackageManager.GET_META_DATA);

            // Only string values are read; a missing key gives an empty string.
            Object result = ai.metaData.getString(key);

            String value = "";
            if (result != null) {
                value = result.toString();
            }

            Log.i(TAG, key + ": " + value);

            return value;
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();

            return "";
        }
    }

    /**
     * Reads the channel written into the APK by Walle; "0" stands for no channel.
     */
    public static String getChannelId(Context context) {
        String channel = WalleChannelReader.getChannel(context.getApplicationContext());
        if (TextUtils.isEmpty(channel)) {
            return "0";
        } else {
            System.out.println("WallChannel:" + channel);
            return channel;
        }
    }
}
