/*
 * Shows the help screen: background, logo and instruction image with a back button that pops the
 * scene and a toggle that mutes or restores sound.
 */
package com.bralalia.flappyplane;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCDirector;

/**
 * Static help screen with a back button and a sound toggle.
 */
public class InstructionsScene extends CCLayer{
	public InstructionsScene() {
		initVariable();
		createBackground();		
	}

	public void initVariable() {
	}

	public void createBackground() {
		Global.newSprite("bg", Global.G_SWIDTH / 2f, Global.G_SHEIGHT / 2f,	this, -1, 0);
		Global.newSprite("logo", Global.G_SWIDTH / 2f, Global.getY(90f),	this, 0, 0);
		Global.newSprite("instruction", Global.G_SWIDTH / 2f, Global.G_SHEIGHT / 2f - 50 *  Global.G_SCALEY,	this, 0, 1);
		
		// The menu sits at (0, 0) so these button positions are screen coordinates.
		CCMenuItemImage pop = Global.newButton("pop", Global.getX(30), Global.getY(595), this, "onClickPop", false, 0);
		CCMenuItemToggle music = Global.newToggleButton("music", Global.getX(520), Global.getY(595), this, "onClickMusic", true, 0);
		
		CCMenu menu=CCMenu.menu(pop, music);
		menu.setPosition(0,0);
		addChild(menu, 0);
	}
	
	public void onClickPop(Object sender) {
		Global.FX_BTN();
		// popScene returns to the scene beneath on the director's stack, so this screen must be
		// pushed, not used to replace a scene.
		CCDirector.sharedDirector().popScene();
	}
	
	/**
	 * Sets the effects and sound volume. The mute flag is shared with GameScene.
	 */
	public void onClickMusic(Object sender) {
		Global.FX_BTN();
		// Flips the shared flag, then applies full or zero volume.
		Global.g_bMusicMute = !Global.g_bMusicMute;
		
		if (Global.g_bMusicMute) {
			Global.g_sSoundEngin.setEffectsVolume(0);
			Global.g_sSoundEngin.setSoundVolume(0);
		} else {
			Global.g_sSoundEngin.setEffectsVolume(1);
			Global.g_sSoundEngin.setSoundVolume(1);
		}
	}
}
