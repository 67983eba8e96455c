/*
 * Wraps a placement object created on construction and forwards getAdView, isAdDataLoaded and
 * setAdView to it through n.a, with names from p.a and the class loader i.c. It also keeps the
 * ad-place id, app sid, session id and position id. Each forwarding method first checks
 * adPlacement. If creation gave null, getAdView returns null, isAdDataLoaded returns false and
 * setAdView does nothing.
 */
package com.elririx.feed.ckf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mobpack.internal.i;
import com.mobpack.internal.n;
import com.mobpack.internal.p;

public class SkyFeedAdPlacement {

	public static final String isAdDataLoaded = "";
	public static final String getAdView = "";
	public static final String setAdView = "";
	public static final String BaiduNativeAdPlacement = "";
	
	public Object adPlacement = null;
	
	public String apid = "";
	public String mAppSid = "";
	public int feedSessionId = 0;
	/**
	 * Position defaults to 1 and session to 0.
	 */
	public int feedPositionId = 1;
	
	public SkyFeedAdPlacement(){
		// Created once, using whatever i.c holds when the placement is constructed.
		adPlacement = n.a( p.a( BaiduNativeAdPlacement ), i.c, new Class[]{}, new Object[]{} );
	}

	public SkyFeedH5AdView getAdView( Context context ){
		if( adPlacement != null ){
			SkyFeedH5AdView feedH5AdView = new SkyFeedH5AdView( context );
			// A non-null view is wrapped in a new SkyFeedH5AdView, filling it both ways. On null
			// the wrapper is discarded and null returned, and SkyFeedH5AdViewManager then builds a
			// fresh view.
			View view = (View)n.a( p.a( BaiduNativeAdPlacement ), adPlacement, i.c, p.a( getAdView ), new Class[]{}, new Object[]{} );
			if( view != null ){
				feedH5AdView.addView(view,  new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ));
				return feedH5AdView;
			}
		}

		return null;
	}
	
	public String getApId() {
		return apid;
	}
	
	public String getAppSid() {
		return mAppSid;
	}
	
	public int getPosistionId() {
		return feedPositionId;
	}
	
	public int getSessionId() {
		return feedSessionId;
	}

	public boolean isAdDataLoaded(){
		if( adPlacement != null ){
			// The result is cast to Boolean and unboxed to the boolean return.
			return (Boolean) n.a( p.a( BaiduNativeAdPlacement ), adPlacement, i.c, p.a( isAdDataLoaded ), new Class[]{}, new Object[]{} );
		}
			
		return false;
	}
	
	public void setAdView( View view ){
		if( adPlacement != null ){
			n.a( p.a( BaiduNativeAdPlacement ), adPlacement, i.c, p.a( setAdView ), new Class[]{View.class}, new Object[]{view} );
		}
	}
	
	public void setApId( String apId ) {
		apid = apId;
	}
	
	public void setAppSid( String appSid ) {
		// The sid goes to i.b before it is stored, matching the SkyDexSplash constructor.
		i.b(appSid);
		mAppSid = appSid;
	}
	
	public void setPositionId( int postionId ) {
		feedPositionId = postionId;
	}
	
	public void setSessionId( int sessionId ) {
		feedSessionId = sessionId;
	}
}
