// Stand-in for a type of the ad SDK's shell (com.elririx.feed.ckf holds the SDK's public classes;
// this one is missing from the tree and no registry serves the SDK): the parameters of a feed ad
// request, made with a Builder.
package com.elririx.feed.ckf;

import java.util.HashMap;
import java.util.Map;

public class SkyDexFeedRequestParameters {
    private final int appConfirmPolicy;
    private final int width;
    private final int height;
    private final Map<String, String> extras;

    private SkyDexFeedRequestParameters(Builder builder) {
        appConfirmPolicy = builder.appConfirmPolicy;
        width = builder.width;
        height = builder.height;
        extras = builder.extras;
    }

    public int getAPPConfirmPolicy() {
        return appConfirmPolicy;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public static class Builder {
        private int appConfirmPolicy;
        private int width;
        private int height;
        private final Map<String, String> extras = new HashMap<>();

        public Builder downloadAppConfirmPolicy(int policy) {
            appConfirmPolicy = policy;
            return this;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setHeight(int height) {
            this.height = height;
            return this;
        }

        public SkyDexFeedRequestParameters build() {
            return new SkyDexFeedRequestParameters(this);
        }
    }
}
