// Stand-in for the ad SDK's base ad view (com.mobpack.internal, obfuscated internals of an ad SDK
// that no registry serves): a RelativeLayout that, once the ad code is loaded, lets the subclass
// build its ad in initAd(). The loader of this stand-in never loads any code (see DexLoader), so
// the view stays empty.
package com.mobpack.internal;

import android.content.Context;
import android.util.Log;
import android.widget.RelativeLayout;

public class BaseAdView extends RelativeLayout {
    public Context mContext;

    public BaseAdView(Context context) {
        super(context);
        mContext = context;
    }

    public void init() {
        if (DexLoader.classLoader != null) {
            initAd();
            return;
        }
        new DexLoader(mContext, new OnDexLoadedListener() {
            @Override
            public void success() {
                initAd();
            }

            @Override
            public void failed() {
                Log.w("mobpack", "no ad view: ad code not available");
            }
        });
    }

    public void initAd() {
    }
}
