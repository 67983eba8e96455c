// Stand-in for the ad SDK's loader callback (com.mobpack.internal, obfuscated internals of an ad SDK
// that no registry serves): told whether the ad code could be loaded.
package com.mobpack.internal;

public interface OnDexLoadedListener {
    void success();

    void failed();
}
