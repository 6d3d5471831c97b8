// Stand-in for cocos2d-android's CCBlink: hides and shows a node blinks times over the duration.
package org.cocos2d.actions.interval;

public class CCBlink extends CCIntervalAction {
	private final int blinks;

	private CCBlink(float duration, int blinks) {
		super(duration);
		this.blinks = blinks;
	}

	public static CCBlink action(float duration, int blinks) {
		return new CCBlink(duration, blinks);
	}

	@Override
	protected void update(float t) {
		target.setVisible(t >= 1 || (t * blinks) % 1 >= 0.5f);
	}
}
