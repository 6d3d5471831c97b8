package com.bralalia.flappyplane;

import android.content.Context;
import android.content.SharedPreferences;

import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.sound.SoundEngine;

/**
 * What the activity and the scenes share. Positions are given in the 288x512 design layout, with
 * y counted from the top.
 */
public class Global {
	public static final boolean DEBUG_MODE = false;
	public static final boolean ENABLE_LIVES = true;
	private static final String PREFS = "gameinfo";

	public static float G_SWIDTH, G_SHEIGHT, G_SCALEX, G_SCALEY;

	public static FlappyBubbleActivity MainActivity;
	public static MainScene g_lMainLayer;
	public static GameScene g_lGameLayer;
	public static CCAnimation g_frmBird, g_frmObstacle;
	public static int g_iLives;
	public static boolean g_bMusicMute = false;
	public static SoundEngine g_sSoundEngin = SoundEngine.sharedEngine();

	public static int maxScore, killCount;

	public static float getX(float x) {
		return x * G_SCALEX;
	}

	public static float getY(float y) {
		return (512 - y) * G_SCALEY;
	}

	/**
	 * The sprite "<name>.png" at (x, y), added to parent at z. Mode 0 stretches it by G_SCALEX x
	 * G_SCALEY, mode 1 scales it by G_SCALEX on both axes.
	 */
	public static CCSprite newSprite(String name, float x, float y, CCNode parent, int z, int mode) {
		CCSprite sprite = CCSprite.sprite(name + ".png");
		place(sprite, x, y, mode);
		parent.addChild(sprite, z);
		return sprite;
	}

	/** A button "<name>.png" that calls target's selector; bOn is false, as a button has no "on" state. */
	public static CCMenuItemImage newButton(String name, float x, float y, Object target, String selector, boolean bOn, int mode) {
		CCMenuItemImage item = CCMenuItemImage.item(name + ".png", target, selector);
		place(item, x, y, mode);
		return item;
	}

	/** A toggle between "<name>_on.png" and "<name>_off.png" that starts on when bOn is true. */
	public static CCMenuItemToggle newToggleButton(String name, float x, float y, Object target, String selector, boolean bOn, int mode) {
		CCMenuItemToggle item = CCMenuItemToggle.item(target, selector,
				CCMenuItemImage.item(name + "_on.png", null, null), CCMenuItemImage.item(name + "_off.png", null, null));
		item.setSelectedIndex(bOn ? 0 : 1);
		place(item, x, y, mode);
		return item;
	}

	private static void place(CCNode node, float x, float y, int mode) {
		node.setPosition(x, y);
		node.setScaleX(G_SCALEX);
		node.setScaleY(mode == 0 ? G_SCALEY : G_SCALEX);
	}

	public static CCSpriteFrame getSpriteFromAnimation(CCAnimation animation, int index) {
		return animation.frames().get(index);
	}

	public static void playSound(int id) {
		g_sSoundEngin.playEffect(MainActivity, id);
	}

	public static void playBgSound(int id) {
		g_sSoundEngin.playSound(MainActivity, id, true);
	}

	public static void FX_BTN() {
		playSound(R.raw.swooshing);
	}

	public static void loadGameInfo() {
		SharedPreferences prefs = MainActivity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		maxScore = prefs.getInt("maxScore", 0);
		killCount = prefs.getInt("killCount", 0);
	}

	public static void saveGameInfo() {
		MainActivity.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putInt("maxScore", maxScore).putInt("killCount", killCount).apply();
	}
}
