// Stand-in for cocos2d-android's CCSpriteFrame: an image from the assets, of which only the size is kept.
package org.cocos2d.nodes;

import java.io.IOException;
import java.io.InputStream;

import android.graphics.BitmapFactory;

public class CCSpriteFrame {
	public final float width, height;

	private CCSpriteFrame(float width, float height) {
		this.width = width;
		this.height = height;
	}

	/** Fails, as on a device, when the assets hold no such image. */
	public static CCSpriteFrame frame(String file) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = CCDirector.sharedDirector().getActivity().getAssets().open(file)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			throw new RuntimeException("Can't open image " + file, e);
		}
		return new CCSpriteFrame(options.outWidth, options.outHeight);
	}
}
