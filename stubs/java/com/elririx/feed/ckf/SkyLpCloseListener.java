// Stand-in for a type of the ad SDK's shell (com.elririx.feed.ckf holds the SDK's public classes;
// this one is missing from the tree and no registry serves the SDK): splash callbacks that are also
// told when the ad's landing page closes.
package com.elririx.feed.ckf;

public interface SkyLpCloseListener extends SkyDexSplashListenr {
    void onLpClosed();
}
