/*
 * Hosts the whole game in one full-screen portrait Android activity: onCreate builds a cocos2d GL
 * surface, records screen size and scale factors in Global, builds the shared animations and
 * starts MainScene. It also sets up a Chartboost interstitial/more-apps client and an AdMob banner
 * laid over the GL view. Scenes reach back through Global.MainActivity to show or hide the banner
 * and to show interstitials. Lifecycle callbacks forward start, stop, destroy and back presses to
 * Chartboost and mute or restore sound on pause and resume.
 */
package com.bralalia.flappyplane;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.chartboost.sdk.Chartboost;
import com.chartboost.sdk.ChartboostDelegate;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.google.analytics.tracking.android.EasyTracker;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.opengl.CCGLSurfaceView;

public class FlappyBubbleActivity extends Activity {
	private final static String TAG = "Chartboost";

	private CCGLSurfaceView mGLSurfaceView;
	private Chartboost cb;
	private boolean isInitialBootup = true;
	private boolean isCreated = false;
	
	private AdView adView;
	
	/**
	 * Stores the screen size in pixels and the ratio of the screen to 288 by 512, e.g. a 720x1280
	 * screen gives G_SCALEX = 720/288 = 2.5 and G_SCALEY = 1280/512 = 2.5.
	 */
	private void getScaledCoordinate() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		Global.G_SWIDTH = dm.widthPixels;
		Global.G_SHEIGHT = dm.heightPixels;

		Global.G_SCALEX = Global.G_SWIDTH / 288.0f;
		Global.G_SCALEY = Global.G_SHEIGHT / 512.0f;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// A second call on the same instance returns before any setup, so the GL view, director
		// scene and ads are built once per activity object.
		if (isCreated) return;
		isCreated = true;

		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		mGLSurfaceView = new CCGLSurfaceView(this);

		// Requests 8 bits each for red, green, blue and alpha, a 16-bit depth buffer and no
		// stencil buffer.
		mGLSurfaceView.setEGLConfigChooser(8, 8, 8, 8, 16, 0);

		setContentView(mGLSurfaceView);
		// The director must be attached to the view before runWithScene below hands it a scene.
		CCDirector.sharedDirector().attachInView(mGLSurfaceView);

		// Scenes call back into this activity through this static reference, e.g. GameEndScene
		// uses it for showAdmob and showChartboost.
		Global.MainActivity = FlappyBubbleActivity.this;
		
		String appId = "YOUR_CHARTBOOST_APP_ID";
		String signature = "YOUR_CHARTBOOST_APP_SIGNATURE";
		cb = Chartboost.sharedChartboost();
		cb.onCreate(this, appId, signature, chartBoostDelegate);
		
		// Scale factors and animations must exist before MainScene is built, because scenes read
		// Global's sizes and frames while laying out.
		getScaledCoordinate();
		initAni();
		CCScene scene = CCScene.node();
		scene.addChild(new MainScene());
		CCDirector.sharedDirector().runWithScene(scene);
		Global.playBgSound(R.raw.background);
		// Makes the first onStart after creation show the "Initial Bootup" interstitial.
		isInitialBootup = true;
		// Create the adView
        try {
        	LinearLayout.LayoutParams params = null;
	        // Large and extra-large screens get a leaderboard banner and other screens a standard
	        // banner, each with its own layout height.
	        if (isTablet(this))
	        {
	        	params = new LinearLayout.LayoutParams(getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight()+getWindowManager().getDefaultDisplay().getHeight() - 90);
		        adView = new AdView(this, AdSize.IAB_LEADERBOARD, "YOUR_ADMOB_PUBLISHER_ID");
	        }
	        else{
	        	params = new LinearLayout.LayoutParams(getWindowManager().getDefaultDisplay().getWidth(), getWindowManager().getDefaultDisplay().getHeight()+getWindowManager().getDefaultDisplay().getHeight() - 75);
		        adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
	        }
	        adView.setAdListener(new AdListener() {
	        	@Override
	        	public void onReceiveAd(Ad ad) {
                }
	
	            @Override
	            public void onDismissScreen(Ad arg0) {
	
	            }
	
	            @Override
	            public void onFailedToReceiveAd(Ad arg0, AdRequest.ErrorCode arg1) {
	            }
	
	            @Override
	            public void onLeaveApplication(Ad arg0) {
	
	            }

	            public void onFailedToReceiveAd1(Ad arg0, AdRequest.ErrorCode arg1){
	            	
	            }
	
	            @Override
	            public void onPresentScreen(Ad arg0) {
	
	            }
            });
	        // The visibility message only runs later on the UI thread's queue, so the banner is
	        // shown and loaded after it is added below.
	        showAdmob(true);
	        CCDirector.sharedDirector().getActivity().addContentView(adView, params);
	    } catch (Exception e) {
		}
	}
	/**
	 * True for screens whose size class is large or bigger.
	 */
	public static boolean isTablet(Context context) {
	    return (context.getResources().getConfiguration().screenLayout
	            & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
	/**
	 * Safe to call from the game's own thread: the request hops to the UI thread and is posted to
	 * the handler with View.VISIBLE or View.GONE as the message code. Each call, even when hiding,
	 * also starts a new ad request.
	 */
	public void showAdmob(final boolean show) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (show) {
                    handler.sendEmptyMessage(View.VISIBLE);
                } else {
                    handler.sendEmptyMessage(View.GONE);
                }
            }
        });

    }
	public void showChartboost(final String location)
	{
		cb.showInterstitial(location);
	}
	// The message's "what" carries the visibility to apply to the banner
	private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // adView stays null if the banner setup in onCreate failed before assigning it, so
            // messages are then ignored.
            if (adView != null) {
                adView.setVisibility(msg.what);
                adView.loadAd(new AdRequest());
            }

        }

    };
	public void showVungle()
	{
	}
	public void showMoreGame()
	{
		cb.showMoreApps();
	}
	/**
	 * Each start opens a Chartboost session and shows an interstitial, named "Initial Bootup" once
	 * after creation and "Subsequent Bootup" afterwards. It also triggers the rating prompt check
	 * and starts analytics tracking.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		cb.onStart(this);
		cb.startSession();
		if (isInitialBootup) {
			showChartboost("Initial Bootup");
			isInitialBootup = false;
		} else {
			showChartboost("Subsequent Bootup");
		}
		AppRater.app_launched(this);
		EasyTracker.getInstance(this).activityStart(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Silences sound effects while the activity is not in front; onResume restores volume only
		// when the player has not muted.
		Global.g_sSoundEngin.setSoundVolume(0);
	}
	@Override
    protected void onResume() {
		super.onResume();
		if (!Global.g_bMusicMute) {
			Global.g_sSoundEngin.setSoundVolume(1);
        }
    }
	@Override
	protected void onStop() {
		super.onStop();
		cb.onStop(this);
		EasyTracker.getInstance(this).activityStop(this);
	}
	@Override
	protected void onDestroy(){
		super.onDestroy();
		cb.onDestroy(this);
	}
	@Override
	public void onBackPressed(){
		// Chartboost gets the first chance to consume the back press, e.g. to close a visible ad;
		// otherwise the activity handles it normally.
		if(!cb.onBackPressed()){
			super.onBackPressed();
		}
	}
	/**
	 * Builds the shared animations in Global: a two-frame bird at 0.1 s per frame, and six
	 * obstacle frames interleaved as up0, down0, up1, down1, up2, down2.
	 */
	public void initAni() {
		// create animation
		Global.g_frmBird = CCAnimation.animation("bird", 0.1f);
		for (int i = 0; i < 2; i++) {
			Global.g_frmBird.addFrame("bird" + i + ".png");
		}
		
		Global.g_frmObstacle = CCAnimation.animation("obstacle");
		for (int i = 0; i < 3; i++) {
			Global.g_frmObstacle.addFrame("obstacle_up" + i + ".png");
			Global.g_frmObstacle.addFrame("obstacle_down" + i + ".png");
		}
	}
	/**
	 * Every should... callback returns true, so Chartboost may request and display interstitials
	 * and the more-apps page at any time, including in the first session.
	 */
	private ChartboostDelegate chartBoostDelegate = new ChartboostDelegate() {
		/**
		 * Called before requesting an interstitial.
		 */
		@Override
		public boolean shouldRequestInterstitial(String location) {
			return true;
		}

		/**
		 * Called before displaying an interstitial.
		 */
		@Override
		public boolean shouldDisplayInterstitial(String location) {
			return true;
		}

		/**
		 * Called after an interstitial has been cached.
		 */
		@Override
		public void didCacheInterstitial(String location) {
		}

		/**
		 * Called after an interstitial has failed to load.
		 */
		@Override
		public void didFailToLoadInterstitial(String location) {
		}

		/**
		 * Called after an interstitial has been dismissed.
		 */
		@Override
		public void didDismissInterstitial(String location) {
			// Immediately re-caches an interstitial
			cb.cacheInterstitial(location);
		}

		/**
		 * Called after an interstitial has been closed.
		 */
		@Override
		public void didCloseInterstitial(String location) {
		}

		/**
		 * Called after an interstitial has been clicked.
		 */
		@Override
		public void didClickInterstitial(String location) {
		}

		/**
		 * Called after an interstitial has been displayed.
		 */
		@Override
		public void didShowInterstitial(String location) {
		}

		@Override
		public boolean shouldDisplayLoadingViewForMoreApps() {
			return true;
		}

		/**
		 * Called before requesting the more apps page.
		 */
		@Override
		public boolean shouldRequestMoreApps() {
			return true;
		}

		/**
		 * Called before displaying more apps page
		 */
		@Override
		public boolean shouldDisplayMoreApps() {
			return true;
		}

		/**
		 * Called after a more apps page has been cached.
		 */
		@Override
		public void didCacheMoreApps() {
		}

		/**
		 * Called after a more apps page has failed to load.
		 */
		@Override
		public void didFailToLoadMoreApps() {
		}

		/**
		 * Called after an more apps page has been dismissed.
		 */
		@Override
		public void didDismissMoreApps() {
		}

		/**
		 * Called after an more apps page has been closed.
		 */
		@Override
		public void didCloseMoreApps() {
		}

		/**
		 * Called after an more apps page has been clicked.
		 */
		@Override
		public void didClickMoreApps() {
		}

		/**
		 * Called after an more apps page has been displayed.
		 */
		@Override
		public void didShowMoreApps() {
		}

		@Override
		public boolean shouldRequestInterstitialsInFirstSession() {
			return true;
		}

		@Override
		public void didFailToLoadUrl(String url) {
		}
	};
}
