// Stand-in for cocos2d-android's CCMenu: a touch-enabled layer of menu items.
package org.cocos2d.menus;

import android.view.MotionEvent;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class CCMenu extends CCLayer {
	public static CCMenu menu(CCMenuItem... items) {
		CCMenu menu = new CCMenu();
		menu.setIsTouchEnabled(true);
		for (CCMenuItem item : items) menu.addChild(item);
		return menu;
	}

	/** Fires the enabled, visible item under the touch, if any, and then takes the touch. */
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		if (!getVisible()) return false;
		CGPoint p = CCDirector.sharedDirector().convertToGL(CGPoint.make(event.getX(), event.getY()));
		p = CGPoint.ccp(p.x - getPosition().x, p.y - getPosition().y);
		for (int i = children.size() - 1; i >= 0; i--) {
			CCNode node = children.get(i);
			if (!(node instanceof CCMenuItem)) continue;
			CCMenuItem item = (CCMenuItem) node;
			CGRect r = item.getBoundingBox();
			if (item.getVisible() && item.isEnabled() && p.x >= r.x && p.x <= r.x + r.width
					&& p.y >= r.y && p.y <= r.y + r.height) {
				item.activate();
				return true;
			}
		}
		return false;
	}
}
