// Stand-in for cocos2d-android's CCNode: a node of the scene tree, with no drawing.
package org.cocos2d.nodes;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;

public class CCNode {
	protected final ArrayList<CCNode> children = new ArrayList<CCNode>();
	private CCNode parent;
	private int zOrder;
	private CGPoint position = CGPoint.ccp(0, 0);
	private CGPoint anchorPoint = CGPoint.ccp(0, 0);
	protected float width, height;
	private float scaleX = 1, scaleY = 1;
	private boolean visible = true, running, paused;
	private final ArrayList<CCAction> actions = new ArrayList<CCAction>();
	// selector name -> {interval, time since it last ran}
	private final Map<String, float[]> selectors = new LinkedHashMap<String, float[]>();

	public void addChild(CCNode child) {
		addChild(child, 0);
	}

	public void addChild(CCNode child, int z) {
		int i = 0;
		while (i < children.size() && children.get(i).zOrder <= z) i++;
		child.zOrder = z;
		child.parent = this;
		children.add(i, child);
		if (running) child.onEnter();
	}

	public ArrayList<CCNode> getChildren() {
		return children;
	}

	public void removeChild(CCNode child, boolean cleanup) {
		if (child == null || !children.remove(child)) return;
		if (child.running) child.onExit();
		if (cleanup) child.cleanup();
		child.parent = null;
	}

	public void removeAllChildren(boolean cleanup) {
		for (CCNode child : new ArrayList<CCNode>(children)) removeChild(child, cleanup);
	}

	public void removeFromParentAndCleanup(boolean cleanup) {
		if (parent != null) parent.removeChild(this, cleanup);
	}

	private void cleanup() {
		actions.clear();
		selectors.clear();
		for (CCNode child : children) child.cleanup();
	}

	public void onEnter() {
		running = true;
		for (CCNode child : new ArrayList<CCNode>(children)) child.onEnter();
	}

	public void onExit() {
		running = false;
		for (CCNode child : new ArrayList<CCNode>(children)) child.onExit();
	}

	public void setPosition(float x, float y) {
		position = CGPoint.ccp(x, y);
	}

	public void setPosition(CGPoint p) {
		setPosition(p.x, p.y);
	}

	public CGPoint getPosition() {
		return position;
	}

	public void setAnchorPoint(float x, float y) {
		anchorPoint = CGPoint.ccp(x, y);
	}

	public void setScale(float s) {
		scaleX = scaleY = s;
	}

	public void setScaleX(float s) {
		scaleX = s;
	}

	public void setScaleY(float s) {
		scaleY = s;
	}

	public void setRotation(float r) {
		// nothing is drawn, so the rotation is not kept
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	public boolean getVisible() {
		return visible;
	}

	public void setTag(int t) {
		// nothing looks a node up by its tag, so it is not kept
	}

	/**
	 * The box ignores rotation, which this stub does not keep, while cocos2d-android's bounding
	 * box covers the node as turned by its rotation.
	 */
	public CGRect getBoundingBox() {
		float w = width * scaleX, h = height * scaleY;
		return CGRect.make(position.x - w * anchorPoint.x, position.y - h * anchorPoint.y, w, h);
	}

	public CCAction runAction(CCAction action) {
		action.start(this);
		actions.add(action);
		return action;
	}

	public void stopAction(CCAction action) {
		actions.remove(action);
	}

	public void pauseSchedulerAndActions() {
		paused = true;
	}

	public void resumeSchedulerAndActions() {
		paused = false;
	}

	/** Calls the public method name(float) every interval seconds while the node runs. */
	public void schedule(String name, float interval) {
		selectors.put(name, new float[] { interval, 0 });
	}

	public void unschedule(String name) {
		selectors.remove(name);
	}

	public void unscheduleAllSelectors() {
		selectors.clear();
	}

	/** One frame of dt seconds for this node and the nodes below it. */
	void tick(float dt) {
		if (!running) return;
		if (!paused) {
			for (Map.Entry<String, float[]> e : new ArrayList<Map.Entry<String, float[]>>(selectors.entrySet())) {
				float[] s = e.getValue();
				s[1] += dt;
				if (running && selectors.get(e.getKey()) == s && s[1] >= s[0]) {
					float elapsed = s[1];
					s[1] = s[0] > 0 ? (s[1] - s[0]) % s[0] : 0;
					call(this, e.getKey(), float.class, elapsed);
				}
			}
			for (CCAction a : new ArrayList<CCAction>(actions)) {
				if (!actions.contains(a)) continue;
				a.step(dt);
				if (a.isDone()) actions.remove(a);
			}
		}
		for (CCNode child : new ArrayList<CCNode>(children)) child.tick(dt);
	}

	/** Calls the public method name(arg) of target, as a selector. */
	public static void call(Object target, String name, Class<?> type, Object arg) {
		try {
			target.getClass().getMethod(name, type).invoke(target, arg);
		} catch (InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
