// Stand-in for a type of the ad SDK's shell (com.elririx.feed.ckf holds the SDK's public classes;
// this one is missing from the tree and no registry serves the SDK): the splash ad callbacks.
package com.elririx.feed.ckf;

public interface SkyDexSplashListenr {
    void onAdPresent();

    void onAdDismissed();

    void onAdFailed(String reason);

    void onAdClick();
}
