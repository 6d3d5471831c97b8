/*
 * Builds the about screen as a cocos2d layer with a background, a logo, the about image and a
 * two-button menu. The constructor calls initVariable and then createBackground, which places
 * everything through the shared Global helpers. The back button pops the current scene. The music
 * toggle flips the shared mute flag that FlappyBubbleActivity.onResume also reads.
 */
package com.bralalia.flappyplane;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCDirector;

public class AboutScene extends CCLayer {
	
	public AboutScene() {
		initVariable();
		createBackground();
	}
	
	public void initVariable() {
		
	}
	
	public void createBackground() {
		Global.newSprite("bg", Global.G_SWIDTH / 2, Global.G_SHEIGHT / 2, this, -1, 0);
		Global.newSprite("logo", Global.G_SWIDTH / 2, Global.getY(90), this, 0, 0);
		
		// The 50-unit downward offset is multiplied by G_SCALEY, so the gap grows with screen
		// height; at a scale of 2.5 the image sits 125 pixels below centre.
		Global.newSprite("about", Global.G_SWIDTH / 2, Global.G_SHEIGHT / 2 - 50.0f * Global.G_SCALEY, this, 0, 1);
		
		CCMenuItemImage popItem = Global.newButton("pop", Global.getX(30), Global.getY(595), this, "onClickPop", false, 0);
		CCMenuItemToggle musicItem = Global.newToggleButton("music", Global.getX(520), Global.getY(595), this, "onClickMusic", true, 0);
		
		CCMenu menu = CCMenu.menu(popItem, musicItem);
		// With the menu at the origin, the getX/getY positions given to the buttons act as
		// absolute layer coordinates.
		menu.setPosition(0, 0);
		addChild(menu, 0);
	}
	
	public void onClickPop(Object sender) {
		Global.FX_BTN();
		// popScene goes back to the scene beneath this one on the director's stack, so it only
		// returns to the caller if this scene was pushed rather than replaced.
		CCDirector.sharedDirector().popScene();
	}
	
	public void onClickMusic(Object sender) {
		Global.FX_BTN();
		// Flips the shared mute flag and sets the effects and sound volume to match; onResume reads
		// the same flag before restoring the sound volume.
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
