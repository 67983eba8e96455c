// Stand-in for the ad SDK's base view of H5 feed ads (com.mobpack.internal, obfuscated internals of
// an ad SDK that no registry serves): a RelativeLayout that, once the ad code is loaded, lets the
// subclass build its ad in initAd(), and reports a failed load through callBackAdFailed(). The
// loader of this stand-in never loads any code (see i), so every load ends in callBackAdFailed().
package com.mobpack.internal;

import android.content.Context;
import android.widget.RelativeLayout;

public class b extends RelativeLayout {
    public Context mContext;
    public boolean mHasCallback = false;
    public Class<?> mAdListenerCla;
    public Object mAdListenerObj;

    public b(Context context) {
        super(context);
        mContext = context;
    }

    public void init() {
        if (i.c != null) {
            initAd();
            return;
        }
        new i(mContext, new g() {
            @Override
            public void success() {
                initAd();
            }

            @Override
            public void failed() {
                callBackAdFailed("get-cla-fail");
            }
        });
    }

    public void initAd() {
    }

    public void callBackAdFailed(String reason) {
        mHasCallback = true;
    }
}
