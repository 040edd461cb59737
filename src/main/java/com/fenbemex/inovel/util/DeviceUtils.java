/*
 * Produces a device identifier string, choosing by API level between reflected system properties
 * and TelephonyManager IMEI reads. getIMEI dispatches to getImeiOrMeid below Lollipop, to the
 * getImeiAndMeid map on API 21–22, or to slot 0's getDeviceId from Marshmallow on, and falls back
 * to getAndroidId when no IMEI comes back.
 */
package com.fenbemex.inovel.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public final class DeviceUtils {

    private DeviceUtils() {

    }

    @SuppressLint("MissingPermission")
    public static String getIMEI(Context context) {
        // The sentinel "unknow" matches what getImeiOrMeid returns on failure and is checked below
        // to trigger the Android ID fallback.
        String imei = "unknow";
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Returns directly, so below Lollipop the result may be "unknow" rather than the
            // Android ID.
            return getImeiOrMeid(context);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            Map map = getImeiAndMeid(context);
            // If reflection failed the map has no "imei1" key, giving null, which the empty check
            // below sends to the Android ID.
            imei = (String) map.get("imei1");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            imei = tm.getDeviceId(0);
        }
        if (TextUtils.isEmpty(imei) || imei.equals("unknow")) {
            return getAndroidId(context);
        }

        return imei;
    }

    public static String getAndroidId(Context context) {
        // Spelled differently from the IMEI sentinel; this value comes back for any exception or a
        // null or empty ID.
        String androidId = "unknown";
        try {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (androidId == null || androidId.length() == 0) {
            androidId = "unknown";
        }
        return androidId;
    }

    @SuppressLint("MissingPermission")
    public static String getImeiOrMeid(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null) {
            String deviceId = tm.getDeviceId();
            if (TextUtils.isEmpty(deviceId)) {
                deviceId = "unknow";
            }
            return deviceId;
        }
        return "unknow";
    }

    /**
     * 从系统属性读取 IMEI/MEID，读不到时回退到 TelephonyManager 的卡槽 0 和 1。
     */
    @SuppressLint({"MissingPermission", "NewApi"})
    public static Map getImeiAndMeid(Context context) {
        Map<String, String> map = new HashMap<>();
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // SystemProperties is reached by reflection; get(key, default) returns the default ""
            // for a missing property, so an absent IMEI property takes the TelephonyManager path.
            Class<?> c = Class.forName("android.os.SystemProperties");
            Method get = c.getMethod("get", String.class, String.class);
            // 运营商IMEI信息
            String operatorImei = (String) get.invoke(null, "ril.gsm.imei", "");
            // CDMA制式
            String meid = (String) get.invoke(null, "ril.cdma.meid", "");
            map.put("meid", meid);

            if (!TextUtils.isEmpty(operatorImei)) {
                // A dual-SIM value "A,B" gives imei1 A and imei2 B; "A" alone gives imei1 A with
                // imei2 from slot 1; "," splits to an empty array, taking the slot 0 and 1 path.
                String split[] = operatorImei.split(",");
                if (split != null && split.length > 0) {
                    // 双卡双待
                    map.put("imei1", split[0]);
                    if (split.length > 1) {
                        map.put("imei2", split[1]);
                    } else {
                        map.put("imei2", tm.getDeviceId(1));
                    }
                } else {
                    map.put("imei1", tm.getDeviceId(0));
                    map.put("imei2", tm.getDeviceId(1));
                }
            } else {
                map.put("imei1", tm.getDeviceId(0));
                map.put("imei2", tm.getDeviceId(1));
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        // After a caught reflection failure the map may hold only "meid" or nothing; other
        // exceptions are not caught here.
        return map;
    }
}
