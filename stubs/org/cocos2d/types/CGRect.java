// Stand-in for cocos2d-android's CGRect: x and y are the lower left corner.
package org.cocos2d.types;

public class CGRect {
	public final float x, y, width, height;

	private CGRect(float x, float y, float width, float height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public static CGRect make(float x, float y, float width, float height) {
		return new CGRect(x, y, width, height);
	}

	public static boolean intersects(CGRect a, CGRect b) {
		return a.x < b.x + b.width && b.x < a.x + a.width && a.y < b.y + b.height && b.y < a.y + a.height;
	}
}
