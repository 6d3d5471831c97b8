// Stand-in for cocos2d-android's CCFadeTo: changes a sprite's opacity to a value over the duration.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;

public class CCFadeTo extends CCIntervalAction {
	private final int to;
	private int from;

	private CCFadeTo(float duration, int opacity) {
		super(duration);
		to = opacity;
	}

	public static CCFadeTo action(float duration, int opacity) {
		return new CCFadeTo(duration, opacity);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		from = ((CCSprite) aTarget).getOpacity();
	}

	@Override
	protected void update(float t) {
		((CCSprite) target).setOpacity((int) (from + (to - from) * t));
	}
}
