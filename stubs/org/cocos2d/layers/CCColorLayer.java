// Stand-in for cocos2d-android's CCColorLayer: a layer of one colour that covers the window.
package org.cocos2d.layers;

import android.util.DisplayMetrics;

import org.cocos2d.nodes.CCDirector;
import org.cocos2d.types.ccColor4B;

public class CCColorLayer extends CCLayer {
	private CCColorLayer() {
		DisplayMetrics dm = CCDirector.sharedDirector().getActivity().getResources().getDisplayMetrics();
		width = dm.widthPixels;
		height = dm.heightPixels;
	}

	public static CCColorLayer node(ccColor4B color) {
		return new CCColorLayer(); // nothing is drawn, so the colour is not kept
	}
}
