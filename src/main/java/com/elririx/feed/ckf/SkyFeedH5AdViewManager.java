/*
 * Keeps one lazily created manager. Its getter reuses a placement's existing view or builds and
 * binds a new one.
 */
package com.elririx.feed.ckf;

import android.content.Context;

public class SkyFeedH5AdViewManager {

	public static SkyFeedH5AdViewManager theInstance = null;
	
	/**
	 * Synchronized so two concurrent first calls cannot create two managers.
	 */
	public static synchronized SkyFeedH5AdViewManager getInstance(){
		if( theInstance == null )
			theInstance = new SkyFeedH5AdViewManager();
		
		return theInstance;
	}
	
	public SkyFeedH5AdView getBaiduNativeH5AdView( Context context, SkyFeedAdPlacement feedAdPlacement, int view ){
		SkyFeedH5AdView baiduNativeH5AdView = feedAdPlacement.getAdView(context );
		
		// When no view exists yet, a new one is created with the given resource id and bound to
		// the placement. Its remote view is stored back on the placement, so later calls for that
		// placement wrap the same view.
		if( baiduNativeH5AdView == null ){
			baiduNativeH5AdView = new SkyFeedH5AdView( context, view );
			baiduNativeH5AdView.setAdPlacement( feedAdPlacement );
			feedAdPlacement.setAdView( baiduNativeH5AdView.getRemoteAdView() );
		}
		return baiduNativeH5AdView;
	}
	
}
