// Stand-in for cocos2d-android's CCAnimation: named frames from the assets, shown delay seconds each.
package org.cocos2d.nodes;

import java.util.ArrayList;

public class CCAnimation {
	private final ArrayList<CCSpriteFrame> frames = new ArrayList<CCSpriteFrame>();
	private final float delay;

	private CCAnimation(float delay) {
		this.delay = delay;
	}

	/**
	 * The name is dropped in this stub, while cocos2d-android's CCAnimation keeps it.
	 */
	public static CCAnimation animation(String name, float delay) {
		return new CCAnimation(delay);
	}

	public static CCAnimation animation(String name) {
		return new CCAnimation(0);
	}

	public void addFrame(String file) {
		frames.add(CCSpriteFrame.frame(file));
	}

	public ArrayList<CCSpriteFrame> frames() {
		return frames;
	}

	public float delay() {
		return delay;
	}
}
