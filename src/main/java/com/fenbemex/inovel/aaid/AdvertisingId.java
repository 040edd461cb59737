/*
 * Abstract holder of a Context that yields an advertising id; the static factory always builds the
 * Play services backed AdvertisingIdImpl.
 */
package com.fenbemex.inovel.aaid;

import android.content.Context;

/**
 * Advertising id
 */
public abstract class AdvertisingId {
    protected final Context context;

    public AdvertisingId(Context context) {
        this.context = context;
    }

    public static AdvertisingId get(Context context) {
        return new AdvertisingIdImpl(context);
    }

    public abstract String getId();
}
