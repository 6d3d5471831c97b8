// Stand-in for cocos2d-android's CCMenuItemToggle: a menu item that steps through its states when tapped.
package org.cocos2d.menus;

public class CCMenuItemToggle extends CCMenuItem {
	private final CCMenuItem[] states;
	private int selectedIndex;

	protected CCMenuItemToggle(Object target, String selector, CCMenuItem... states) {
		super(target, selector);
		this.states = states;
		setSelectedIndex(0);
	}

	public static CCMenuItemToggle item(Object target, String selector, CCMenuItem... states) {
		return new CCMenuItemToggle(target, selector, states);
	}

	public void setSelectedIndex(int index) {
		selectedIndex = index;
		width = states[index].getBoundingBox().width;
		height = states[index].getBoundingBox().height;
	}

	/** Switches to the next state first, then calls the selector. */
	@Override
	public void activate() {
		setSelectedIndex((selectedIndex + 1) % states.length);
		super.activate();
	}
}
