/* Stand-in for the MSA OAID SDK: its entry point. */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.supplier.IdSupplier;

import java.util.UUID;

/**
 * This stand-in device supports the OAID: one random identifier, made once and kept for the life
 * of the process.
 */
public class MdidSdkHelper {
    private static final String OAID = UUID.randomUUID().toString();

    /**
     * Answers the listener at once with OnSupport(true, supplier) and returns 0 (no error).
     */
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        listener.OnSupport(true, new IdSupplier() {
            @Override
            public String getOAID() {
                return OAID;
            }

            /**
             * The stand-in holds no connection to the device's identifier service, so there is nothing to release.
             */
            @Override
            public void shutDown() {
            }
        });
        return 0;
    }
}
