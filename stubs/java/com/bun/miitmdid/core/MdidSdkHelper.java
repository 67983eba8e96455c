// Stand-in for the MSA OAID SDK (com.bun.*, vendor SDK, not served by Maven Central). There is no
// device id service here: every call answers "not supported".
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

public class MdidSdkHelper {
    /** The SDK's result code for a device without the id service. */
    public static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    private static final IdSupplier NOT_SUPPORTED = new IdSupplier() {
        @Override
        public boolean isSupported() {
            return false;
        }

        @Override
        public String getOAID() {
            return null;
        }
    };

    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, NOT_SUPPORTED);
        }
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
