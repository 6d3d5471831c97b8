// Stand-in for cocos2d-android's CCMoveBy: moves a node by a distance over the duration.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

public class CCMoveBy extends CCIntervalAction {
	private final CGPoint delta;
	private float done;

	private CCMoveBy(float duration, CGPoint delta) {
		super(duration);
		this.delta = delta;
	}

	public static CCMoveBy action(float duration, CGPoint delta) {
		return new CCMoveBy(duration, delta);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		done = 0;
	}

	@Override
	protected void update(float t) {
		// Moves by the part of the distance since the last step, so that other moves of the node stay in effect.
		target.setPosition(CGPoint.ccpAdd(target.getPosition(), CGPoint.ccp(delta.x * (t - done), delta.y * (t - done))));
		done = t;
	}
}
