// Stand-in for cocos2d-android's CCSequence: runs actions one after another.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

public class CCSequence extends CCIntervalAction {
	private final CCIntervalAction[] actions;
	private int current;

	private CCSequence(CCIntervalAction[] actions) {
		// A duration of 0 here, unlike cocos2d, where a sequence lasts its actions' summed
		// durations.
		super(0);
		this.actions = actions;
	}

	public static CCSequence actions(CCIntervalAction... actions) {
		return new CCSequence(actions);
	}

	@Override
	public void start(CCNode aTarget) {
		super.start(aTarget);
		current = 0;
		actions[0].start(aTarget);
	}

	@Override
	public void step(float dt) {
		actions[current].step(dt);
		if (actions[current].isDone() && current < actions.length - 1) actions[++current].start(target);
	}

	@Override
	public boolean isDone() {
		return current == actions.length - 1 && actions[current].isDone();
	}

	@Override
	protected void update(float t) {
	}
}
