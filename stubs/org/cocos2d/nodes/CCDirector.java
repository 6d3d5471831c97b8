// Stand-in for cocos2d-android's CCDirector: runs the scenes on a frame loop of the main thread, with no drawing.
package org.cocos2d.nodes;

import java.util.ArrayList;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.types.CGPoint;

public class CCDirector {
	private static final CCDirector director = new CCDirector();
	/**
	 * Frames here come from a fixed 16 ms delay on the main thread, while cocos2d-android steps
	 * them from its GL view's render thread.
	 */
	private static final long FRAME_MS = 16;

	private Activity activity;
	private Handler handler;
	private long lastFrame;
	private CCScene runningScene, nextScene;
	private final ArrayList<CCScene> sceneStack = new ArrayList<CCScene>();

	public static CCDirector sharedDirector() {
		return director;
	}

	/** Starts the director afresh on the view's activity. */
	public void attachInView(View view) {
		if (handler != null) handler.removeCallbacks(frame);
		activity = (Activity) view.getContext();
		runningScene = nextScene = null;
		sceneStack.clear();
		handler = new Handler(Looper.getMainLooper());
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(frame, FRAME_MS);
	}

	public Activity getActivity() {
		return activity;
	}

	public CCScene getRunningScene() {
		return runningScene;
	}

	public void runWithScene(CCScene scene) {
		runningScene = scene;
		scene.onEnter();
	}

	/** The change happens at the next frame. */
	public void replaceScene(CCScene scene) {
		nextScene = scene;
	}

	public void pushScene(CCScene scene) {
		sceneStack.add(runningScene);
		nextScene = scene;
	}

	public void popScene() {
		if (!sceneStack.isEmpty()) nextScene = sceneStack.remove(sceneStack.size() - 1);
	}

	public CGPoint convertToGL(CGPoint p) {
		return CGPoint.ccp(p.x, activity.getResources().getDisplayMetrics().heightPixels - p.y);
	}

	/** Hands a touch-down to the running scene: menus first, then the other touch-enabled layers. */
	public void touchesBegan(MotionEvent event) {
		ArrayList<CCLayer> layers = new ArrayList<CCLayer>();
		if (runningScene != null) collectLayers(runningScene, layers);
		for (CCLayer layer : layers) {
			if (layer instanceof CCMenu && layer.ccTouchesBegan(event)) return;
		}
		for (CCLayer layer : layers) {
			if (!(layer instanceof CCMenu)) layer.ccTouchesBegan(event);
		}
	}

	private void collectLayers(CCNode node, ArrayList<CCLayer> layers) {
		if (node instanceof CCLayer && ((CCLayer) node).isTouchEnabled()) layers.add((CCLayer) node);
		for (CCNode child : node.children) collectLayers(child, layers);
	}

	private final Runnable frame = new Runnable() {
		public void run() {
			long now = SystemClock.uptimeMillis();
			float dt = (now - lastFrame) / 1000f;
			lastFrame = now;
			if (nextScene != null) {
				if (runningScene != null) runningScene.onExit();
				runningScene = nextScene;
				nextScene = null;
				runningScene.onEnter();
			}
			if (runningScene != null) ((CCNode) runningScene).tick(dt);
			handler.postDelayed(this, FRAME_MS);
		}
	};
}
