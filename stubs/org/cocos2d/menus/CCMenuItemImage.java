// Stand-in for cocos2d-android's CCMenuItemImage: a menu item shown as an image from the assets.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCSpriteFrame;

public class CCMenuItemImage extends CCMenuItem {
	protected CCMenuItemImage(String image, Object target, String selector) {
		super(target, selector);
		CCSpriteFrame frame = CCSpriteFrame.frame(image);
		width = frame.width;
		height = frame.height;
	}

	public static CCMenuItemImage item(String image, Object target, String selector) {
		return new CCMenuItemImage(image, target, selector);
	}
}
