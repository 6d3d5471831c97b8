// Stand-in for cocos2d-android's CCSprite: a node shown as an image from the assets, with no drawing.
package org.cocos2d.nodes;

public class CCSprite extends CCNode {
	private int opacity = 255;

	protected CCSprite() {
		setAnchorPoint(0.5f, 0.5f);
	}

	public static CCSprite sprite(String file) {
		CCSprite sprite = new CCSprite();
		sprite.setDisplayFrame(CCSpriteFrame.frame(file));
		return sprite;
	}

	public void setDisplayFrame(CCSpriteFrame frame) {
		width = frame.width;
		height = frame.height;
	}

	public void setOpacity(int o) {
		opacity = o;
	}

	public int getOpacity() {
		return opacity;
	}
}
