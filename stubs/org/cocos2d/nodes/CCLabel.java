// Stand-in for cocos2d-android's CCLabel: a line of text in a font from the assets, with no drawing.
package org.cocos2d.nodes;

import android.graphics.Paint;
import android.graphics.Typeface;

import org.cocos2d.types.ccColor3B;

public class CCLabel extends CCSprite {
	private final Paint paint = new Paint();
	private String text;

	/** Fails, as on a device, when the assets hold no such font. */
	public static CCLabel makeLabel(String text, String font, float size) {
		CCLabel label = new CCLabel();
		label.paint.setTypeface(Typeface.createFromAsset(CCDirector.sharedDirector().getActivity().getAssets(), font));
		label.paint.setTextSize(size);
		label.setString(text);
		return label;
	}

	public void setString(String s) {
		text = s;
		width = paint.measureText(s);
		height = paint.getTextSize();
	}

	public String getString() {
		return text;
	}

	public void setColor(ccColor3B c) {
		// nothing is drawn, so the colour is not kept
	}
}
