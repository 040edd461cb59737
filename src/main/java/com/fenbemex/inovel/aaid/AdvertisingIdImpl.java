/*
 * Reads the advertising id through Google Play services' AdvertisingIdClient, and turns an I/O
 * failure or an unavailable or repairable Play services state into a null result.
 */
package com.fenbemex.inovel.aaid;

import android.content.Context;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

public final class AdvertisingIdImpl extends AdvertisingId{

    public AdvertisingIdImpl(Context context) {
        super(context);
    }

    @Override
    public String getId() {
        try {
            return AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
        } catch (IOException e) {
        } catch (GooglePlayServicesNotAvailableException e) {
        } catch (GooglePlayServicesRepairableException e) {
        }
        // Reached only when one of the three caught exceptions was thrown, so callers must be
        // ready for a null id.
        return null;
    }
}
