/*
 * Extends b to host a view created at run time in initAd, relaying its events to the nested
 * listener interface. setEventListener registers an InvocationHandlerImp-backed listener on that
 * view. setAdPlacement, makeRequest and recordImpression forward to it and do nothing while
 * mAdView is null. Only the two-argument constructor calls init(); the one-argument form just
 * wraps a view the caller adds, as SkyFeedAdPlacement.getAdView does.
 */
package com.elririx.feed.ckf;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mobpack.internal.b;
import com.mobpack.internal.i;
import com.mobpack.internal.n;
import com.mobpack.internal.p;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class SkyFeedH5AdView extends b{

	public static final String TAG = SkyFeedH5AdView.class.getName();
	
	public interface BaiduNativeH5EventListner {

		public void onAdDataLoaded();
		
		public void onAdShow();

		public void onAdFail(String reason);
		
		public void onAdClick();

	}
	
	public BaiduNativeH5EventListner mAdViewListener = null;
	public View mAdView = null;
	/**
	 * Passed as the int argument to the remote view's constructor; 0 with the one-argument
	 * constructor.
	 */
	public int resid = 0;
	
	public SkyFeedH5AdView(Context context, int resid) {
		super(context);
		// Set before init() so anything init triggers sees the caller's value.
		this.resid = resid;
		init();
	}

	public SkyFeedH5AdView(Context context) {
		super(context);
	}

	@Override
	public void initAd(){
		super.initAd();
		Class[] cla = new Class[]{Context.class, int.class};
		// The remote constructor takes (Context, int): mContext and resid.
		Object[] obj = new Object[]{mContext, resid};
		mAdView = (View)n.a(p.a( "" ), i.c, cla, obj);
		if( mAdView != null )
			addView( mAdView, new ViewGroup.LayoutParams( ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT ) );
	}
	
	public View getRemoteAdView(){
		return mAdView;
	}
	
	// Forwards the remote event listener's callbacks to mAdViewListener
	public class InvocationHandlerImp implements InvocationHandler{
		@Override
		public Object invoke(Object proxy, Method method, Object[] args) {
			String methodName = method.getName();
			if( methodName.equals( p.a( "" ) ) ){
				callBackAdPresent();
			}else if( methodName.equals( p.a( "" ) ) ){
				callBackAdClicked();
			}else if( methodName.equals( p.a( "" ) ) ){
				String reason = "remote callback adfail";
				// args is null-checked here, so a call with no arguments falls back to the default
				// reason.
				if( args != null ){
					if( args.length > 0 ){
						reason = (String) args[0];
					}
				}
				
				callBackAdFailed(reason);
			}else if( methodName.equals( p.a( "" ) ) ){
				// The first argument, if any, is treated as a List and wrapped one
				// SkyDexFeedNetworkResponse per element. For example, three objects yield three
				// wrappers; a null or empty list yields an empty one.
				Object baiduNativeResponse = null;
				if( args != null ){
					if( args.length > 0 )
						baiduNativeResponse = args[0];
				}
				
				List<Object> responseObjs = ( List<Object> ) baiduNativeResponse;
				List<SkyDexFeedNetworkResponse> originalResponse = new LinkedList<SkyDexFeedNetworkResponse>();
				if( responseObjs != null && responseObjs.size() > 0 ){
					for( Object object:responseObjs ){
						originalResponse.add( new SkyDexFeedNetworkResponse( object ) );
					}
				}
				
				callBackAdLoaded(originalResponse);
			}
			return null;
		}
	}

	/**
	 * The listener is stored and the proxy built even while mAdView is null, but it is only
	 * registered on an existing remote view.
	 */
	public void setEventListener(BaiduNativeH5EventListner listener) {
		mAdViewListener = listener;
		mAdListenerCla = n.a( p.a( "" ), i.c );
		mAdListenerObj = n.a( p.a( "" ), i.c, new InvocationHandlerImp() );
		if( mAdView != null )
			n.a( p.a( "" ), mAdView, i.c, p.a( "" ), new Class[]{mAdListenerCla}, new Object[]{mAdListenerObj} );
	}
	
	public void setAdPlacement( SkyFeedAdPlacement feedAdPlacement ){
		if( mAdView != null ){
			try{
				// i.a receives the placement's app sid first. The wrapper itself, not its inner
				// object, is passed as an Object; exceptions are printed.
				i.a(mContext, "", feedAdPlacement.getAppSid());
				n.a( p.a( "" ), mAdView, i.c, "setAdPlacementData", new Class[]{ Object.class }, new Object[]{feedAdPlacement} );
			}catch( Exception e ){
				e.printStackTrace();
			}
		}
	}
	
	public void makeRequest( SkyDexFeedRequestParameters parameters ){
		if( mAdView != null ){
			// Resolves the parameter type of the final request call.
			Class[] requestClassIn = new Class[]{ n.a( p.a( "" ), i.c ) };
			Object[] requestObj = new Object[]{};
			Object baiduNativeParameter = n.a( p.a( "" ), i.c, new Class[]{}, new Object[]{} );
			// The same single-int signature serves the confirm-policy, width and height calls, in
			// that order.
			Class[] requestParameterIn = new Class[] { int.class };
			requestObj = new Object[] { parameters.getAPPConfirmPolicy() };
			n.a( p.a( "" ), baiduNativeParameter, i.c, p.a( "" ), requestParameterIn, requestObj );
			requestObj = new Object[] { parameters.getWidth() };
			n.a( p.a( "" ), baiduNativeParameter, i.c, p.a( "" ), requestParameterIn, requestObj );
			requestObj = new Object[] { parameters.getHeight() };
			n.a( p.a( "" ), baiduNativeParameter, i.c, p.a( "" ), requestParameterIn, requestObj );
			Map<String, String> extras = parameters.getExtras();
			// Each extras entry is passed as a (String, String) pair; null extras are skipped.
			requestParameterIn = new Class[] { String.class, String.class };
			if( extras != null ){
				for( Map.Entry<String, String> entry:extras.entrySet() ){
					requestObj = new Object[] { entry.getKey(), entry.getValue() };
					n.a( p.a( "" ), baiduNativeParameter, i.c, p.a( "" ), requestParameterIn, requestObj );
				}
			}
		
			// A no-argument call on the parameter object yields the value handed to the request
			// method.
			Object adRequestParameter = n.a( p.a( "" ), baiduNativeParameter, i.c, p.a( "" ), new Class[]{}, new Object[]{} );
			n.a( p.a( "" ), mAdView, i.c, p.a( "" ), requestClassIn, new Object[]{adRequestParameter} );
			
		}
	}
	
	public void recordImpression(){
		if( mAdView != null ){
			n.a( p.a( "" ), mAdView, i.c, p.a( "" ), new Class[]{ }, new Object[]{} );
		}
	}
	
	@Override
	public void callBackAdFailed(String reason)
	{
		if( !mHasCallback ){
			if( mAdViewListener != null ){
				mHasCallback = true;
				mAdViewListener.onAdFail( reason );
			}
		}
	}
	
	private void callBackAdClicked()
	{
		if( mAdViewListener != null ){
			mAdViewListener.onAdClick();
		}
	}
	
	private void callBackAdPresent()
	{
		if( mAdViewListener != null ){
			mAdViewListener.onAdShow();
		}
	}
	
	/**
	 * Only onAdDataLoaded is called; the list is not forwarded.
	 */
	private void callBackAdLoaded( List<SkyDexFeedNetworkResponse> datalist ){
		if( mAdViewListener != null ){
			mAdViewListener.onAdDataLoaded();
		}
	}

}
