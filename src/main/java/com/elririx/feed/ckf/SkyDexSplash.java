/*
 * Shows a splash ad whose implementation class is loaded at run time through the loader `i`, and
 * relays that ad's callbacks to a SkyDexSplashListenr. The constructor adds a zero-size
 * SurfaceView to the parent. It then arms a main-looper timeout of WATI_TIME ms and creates the
 * loader with an OnDexLoadedListenerImp. On success the timeout is cancelled and the remote class
 * is constructed with a proxy listener from initListener, whose InvocationHandlerImp dispatches
 * calls by method name. The failure and dismiss paths share mHasCallback, so through them the
 * listener gets at most one of onAdFailed or onAdDismissed.
 */
package com.elririx.feed.ckf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.mobpack.internal.g;
import com.mobpack.internal.i;
import com.mobpack.internal.p;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public class SkyDexSplash {

	/**
	 * Each of these names is passed through p.a and compared with the proxied method name in
	 * InvocationHandlerImp.
	 */
	public static final String onAdPresent = "";
	public static final String onAdDismissed = "";
	public static final String onAdFailed = "";
	public static final String onAdClick = "";
	
	public static final String onLpClosed = "";
	
	/**
	 * Mutable and read once per constructor call, so changing it affects only instances built
	 * later; Handler.postDelayed takes milliseconds, so 2000 is two seconds.
	 */
	public static int WATI_TIME = 2000;
	/**
	 * The default wtime for the six-argument constructor, forwarded as the last int to the remote
	 * constructor; unrelated to the WATI_TIME loader timeout.
	 */
	public static final int FEED_TIMEOUT = 4200;
	
	public Handler mHandler = null;
	public SkipRunnable mSkipRunnable = null;
	public SkyDexSplashListenr mDexSplashListener = null;
	/**
	 * Latched to true by the first delivered failure or dismissal; any later ones are dropped.
	 */
	public boolean mHasCallback = false;
	public i loader;
	
    /**
     * Runs only if success() has not removed it within WATI_TIME. It keeps the application context
     * rather than the passed one, so the pending post does not hold the caller's context.
     */
    public class SkipRunnable implements Runnable {

    	public Context mApplicationContext;
		
		public SkipRunnable( Context context ){
			mApplicationContext = context.getApplicationContext(); 
		}
		
		@Override
		public void run() {
			// Goes through the guarded path, so a later remote failure or dismissal for this
			// splash is ignored.
			callBackOnAdFailed( "get-claLoader-timeout" );
            p.a( mApplicationContext, new Object[]{} );
		}
    	
    }
    
	public static i getLoader(SkyDexSplash obj) {
		return obj.loader;
	}
    
    public SkyDexSplash( Context context, ViewGroup viewparent, SkyDexSplashListenr dexSplashListener, String appSid, String adPlaceId, boolean canClickScreen )
    {
    	this(context, viewparent, dexSplashListener, appSid, adPlaceId, canClickScreen, FEED_TIMEOUT);
    }
    
    public SkyDexSplash( Context context, ViewGroup viewparent, SkyDexSplashListenr dexSplashListener, String appSid, String adPlaceId, boolean canClickScreen, int wtime )
    {
    	// Runs before the loader is created; any exception from addView is caught and printed, so
    	// construction continues without the view.
    	addZeroPxSurfaceViewAvoidBlink(viewparent, context);
        mDexSplashListener = dexSplashListener;
        mHandler = new Handler( Looper.getMainLooper() );
        mSkipRunnable = new SkipRunnable( context );
        // Fails the splash if the ad class loader is not ready in time
        mHandler.postDelayed( mSkipRunnable, WATI_TIME  ); 
		// appSid is given to i.b before the loader exists; SkyFeedAdPlacement.setAppSid does the
		// same before storing it.
		i.b(appSid);
        // The listener captures every argument so success() can build the remote ad later.
        // failed() does not cancel the timeout; the mHasCallback guard keeps the listener from
        // hearing both the load failure and the timeout.
        loader = new i( context , new OnDexLoadedListenerImp( context, viewparent, dexSplashListener, appSid, adPlaceId, canClickScreen, wtime ) );
    }
    
    
    private void addZeroPxSurfaceViewAvoidBlink(ViewGroup viewparent, Context context){
		try {
			SurfaceView sv = new SurfaceView(context);
			// 0-by-0 params give the SurfaceView no space in the parent.
			RelativeLayout.LayoutParams lpsv = new RelativeLayout.LayoutParams(0,0);
			viewparent.addView(sv, lpsv);
		} catch (Exception e) {
			e.printStackTrace();
    	}
	}
    
	// Forwards the remote listener's callbacks to mDexSplashListener
	public class InvocationHandlerImp implements InvocationHandler{

		@Override
		public Object invoke(Object proxy, Method method, Object[] args) {
			// Names are matched in order and the first match wins; unmatched names do nothing, and
			// every call returns null.
			String methodName = method.getName();
			
			if( methodName.equals( p.a( onAdPresent ) ) ){
				if( mDexSplashListener != null )
					mDexSplashListener.onAdPresent();
			} else if( methodName.equals( p.a( onAdDismissed ) ) ){
				callBackOnAdDismissed();
			} else if( methodName.equals( p.a( onAdClick ) ) ){
				if( mDexSplashListener != null )
					mDexSplashListener.onAdClick();
			} else if( methodName.equals( p.a( onAdFailed ) ) ){
				// Used when onAdFailed arrives with no arguments; otherwise the first argument is
				// cast to String.
				String reason = "remote callback adfail";
				if( args.length > 0 ){
					reason = (String) args[0];
				}
        		callBackOnAdFailed(reason);
			}else if( methodName.equals( p.a( onLpClosed ) ) ){
				if( mDexSplashListener != null )
					((SkyLpCloseListener)mDexSplashListener).onLpClosed();
			}
			return null;
		}
		
	}
    
	/**
	 * Delivers once. With a null listener the flag stays false, so a later failure can still be
	 * delivered. The flag is set before the call, so an exception from the listener is printed and
	 * the flag stays latched. Example: the timeout fires at 2000 ms with "get-claLoader-timeout",
	 * and a remote onAdFailed arriving afterwards returns early.
	 */
	private void callBackOnAdFailed( String reason ){
		try{
			if( !mHasCallback ){
				if( mDexSplashListener != null ){
					mHasCallback = true;
					mDexSplashListener.onAdFailed(reason);
				}
			}
		}catch( Exception e ){
			e.printStackTrace();
		}
	}
	
	/**
	 * Shares the flag with callBackOnAdFailed: a dismissal after a delivered failure is dropped,
	 * and a failure after a dismissal is dropped too.
	 */
	private void callBackOnAdDismissed(){
		try{
			if( !mHasCallback ){
				if( mDexSplashListener != null ){
					mHasCallback = true;
					mDexSplashListener.onAdDismissed();
				}
			}
		}catch( Exception e ){
			e.printStackTrace();
		}
	}
    
	/**
	 * Holds the constructor arguments until the loader calls back.
	 */
	public class OnDexLoadedListenerImp implements g{

		public Context context = null;
		public String appSid = null;
		public String adPlaceId = null;
		public SkyDexSplashListenr listener;
		public boolean canClick;
		public ViewGroup viewParent;

		public int timeout;
		
		public OnDexLoadedListenerImp( Context context, ViewGroup viewparent, SkyDexSplashListenr dexSplashListener, String appSid, String adPlaceId, boolean canClickScreen, int wtime) {
			this.context = context;
			this.appSid = appSid;
			this.adPlaceId = adPlaceId;
			listener = dexSplashListener;
			viewParent = viewparent;
			canClick = canClickScreen;
			timeout = wtime;
		}

		@Override
		public void failed() {
			callBackOnAdFailed( "get-cla-fail" );
		}

		@Override
		public void success() {
			// The timeout is removed first, so a load that succeeds before WATI_TIME cannot also
			// report a timeout. After that, the catch below is the only failure report. Missing
			// classes, a missing six-argument constructor, or a constructor that throws all end
			// there as "invoke-ad-req-excep".
			try {
				mHandler.removeCallbacks(mSkipRunnable);
				getLoader(SkyDexSplash.this);
				i.a(context, "", appSid);

				String claName = p.a( "");
				getLoader(SkyDexSplash.this);
				Class<?> cla3 = Class.forName( claName, true, i.c );

				String clalistenerName = p.a( "");
				getLoader(SkyDexSplash.this);
				Class<?> listener3 = Class.forName(clalistenerName, true, i.c);
				// May be null when there is no listener or the interface cannot be loaded; the
				// remote constructor then receives null.
				Object listenerImp = initListener();
				// Creates the remote splash ad, which starts the request
				Constructor<?> constructor = cla3.getDeclaredConstructor(Context.class, ViewGroup.class,
						listener3, String.class, boolean.class, int.class);
				constructor.newInstance(new Object[] { context, viewParent, listenerImp,
						adPlaceId, canClick, timeout });
			} catch (Exception e) {
				e.printStackTrace();
				callBackOnAdFailed( "invoke-ad-req-excep" );
				p.a( context, new Object[]{} );
			}
		}
		
	}
	
	/**
	 * Picks the interface name by the listener's runtime type, checking SkyLpCloseListener first,
	 * so a listener that is both gets that interface. Any exception is swallowed and null
	 * returned.
	 */
	private Object initListener(){
		try {
			if( mDexSplashListener != null ){
				Class<?> listenerInterface = null;
				String listIntorface = null;
				if( mDexSplashListener instanceof SkyLpCloseListener ){
					listIntorface = p.a( "");
					listenerInterface = Class.forName( listIntorface, true, i.c  );
				}else if( mDexSplashListener instanceof SkyDexSplashListenr ){
					listIntorface = p.a( "");
					listenerInterface = Class.forName( listIntorface, true, i.c  );
				}
				
				if( listenerInterface != null )
					return Proxy.newProxyInstance( listenerInterface.getClassLoader(), new Class<?>[]{listenerInterface}, new InvocationHandlerImp());
			}
			
		} catch (Exception e) {
		}
		
		return null;
		
	}
    
}
