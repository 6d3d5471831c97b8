// Stand-in for cocos2d-android's CCMenuItem: calls its target's selector by name when tapped.
package org.cocos2d.menus;

import org.cocos2d.nodes.CCNode;

public class CCMenuItem extends CCNode {
	private final Object target;
	private final String selector;
	private boolean isEnabled = true;

	protected CCMenuItem(Object target, String selector) {
		this.target = target;
		this.selector = selector;
		setAnchorPoint(0.5f, 0.5f);
	}

	public void setIsEnabled(boolean enabled) {
		isEnabled = enabled;
	}

	public boolean isEnabled() {
		return isEnabled;
	}

	/** Calls the selector, a public method of the target that takes the item. */
	public void activate() {
		call(target, selector, Object.class, this);
	}
}
