/*
 * Reads the device's OAID through the com.bun.miitmdid identifier library and stores it with
 * SharedPreferencesHelper.setAndroidId. The value is delivered only inside the listener callback,
 * not returned by initDeviceIds.
 */
package com.zh.pocket.base.utils;

import android.content.Context;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;

public class OAIDHelper {

    public static void initDeviceIds(Context context) {
        // Without this check, code that references the library's classes would run on builds that
        // do not include it.
        if (!ClassUtil.existClass("com.bun.miitmdid.core.JLibrary")) {
            return;
        }
        JLibrary.InitEntry(context);
        MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
            @Override
            public void OnSupport(boolean isSupport, IdSupplier idSupplier) {
                // An unsupported device or a null supplier leaves the stored id unchanged.
                if (!isSupport || idSupplier == null) {
                    return;
                }
                String oaid = idSupplier.getOAID();
                idSupplier.shutDown();
                SharedPreferencesHelper.setAndroidId(oaid);
            }
        });
    }

}
