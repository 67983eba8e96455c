// Stand-in for a type of the ad SDK's shell (com.elririx.feed.ckf holds the SDK's public classes;
// this one is missing from the tree and no registry serves the SDK): one feed ad as the ad code
// delivers it. It wraps the ad code's own object and forwards each call to that object's method
// of the same name (with the stand-in loader no ad code is loaded, so none is ever made).
package com.elririx.feed.ckf;

import android.view.View;

import java.lang.reflect.Method;
import java.util.List;

public class SkyDexFeedNetworkResponse {
    public enum MaterialType {
        NORMAL,
        VIDEO,
        HTML
    }

    private final Object mFeedResponse;

    public SkyDexFeedNetworkResponse(Object feedResponse) {
        mFeedResponse = feedResponse;
    }

    private Object call(String name, Class<?>[] types, Object[] args) {
        if (mFeedResponse == null) {
            return null;
        }
        try {
            Method method = mFeedResponse.getClass().getMethod(name, types);
            return method.invoke(mFeedResponse, args);
        } catch (Throwable t) {
            return null;
        }
    }

    private Object call(String name) {
        return call(name, new Class<?>[0], new Object[0]);
    }

    public String getTitle() {
        return (String) call("getTitle");
    }

    public String getImageUrl() {
        return (String) call("getImageUrl");
    }

    public String getIconUrl() {
        return (String) call("getIconUrl");
    }

    @SuppressWarnings("unchecked")
    public List<String> getMultiPicUrls() {
        return (List<String>) call("getMultiPicUrls");
    }

    public String getBrandName() {
        return (String) call("getBrandName");
    }

    /** The type the ad code names, NORMAL when it names none of these. */
    public MaterialType getMaterialType() {
        Object type = call("getMaterialType");
        if (type != null) {
            for (MaterialType value : MaterialType.values()) {
                if (value.name().equals(type.toString())) {
                    return value;
                }
            }
        }
        return MaterialType.NORMAL;
    }

    public View getWebView() {
        return (View) call("getWebView");
    }

    public void recordImpression(View view) {
        call("recordImpression", new Class<?>[]{View.class}, new Object[]{view});
    }

    public void handleClick(View view) {
        call("handleClick", new Class<?>[]{View.class}, new Object[]{view});
    }
}
