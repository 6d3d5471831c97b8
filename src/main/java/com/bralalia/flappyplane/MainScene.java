/*
 * Builds the title screen: background, an animated bird, two scrolling ground strips and a menu of
 * start, more and music buttons. The constructor creates the sprites in createBackground before
 * initVariable starts the bird's actions and a 0.1 second Update timer. Button callbacks are bound
 * by method name and each first plays a click sound.
 */
package com.bralalia.flappyplane;

import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;

public class MainScene extends CCLayer{

	CCSprite[] m_sGroundSprite;	
	//Button
	CCMenuItemImage m_mStart,m_mScore,m_mRate,m_mMore;	
	CCMenuItemToggle m_mMusic;
	CCMenu menu;

	CCSprite m_sLogoSprite,m_sBirdSprite;
	 
	/**
	 * The ground array must exist before createBackground fills it, and the bird sprite must exist
	 * before initVariable runs actions on it, so this call order matters.
	 */
	public MainScene(){
		m_sGroundSprite = new CCSprite[2];
		this.setIsTouchEnabled(true);
		createBackground();
		initVariable();
		Global.g_lMainLayer = this;
		Global.MainActivity.showAdmob(true);
	}
	
	public void initVariable(){
		m_sBirdSprite.runAction(CCRepeatForever.action(
				  CCAnimate.action(Global.g_frmBird)
			  ));  
		// This runs alongside the frame animation: it moves up 20*G_SCALEY over 0.5 s and then
		// back down, so the bird bobs once a second and ends where it started.
		m_sBirdSprite.runAction(CCRepeatForever.action((CCSequence.actions(
				   CCMoveBy.action(0.5f, CGPoint.ccp(0, 20*Global.G_SCALEY) ),
				   CCMoveBy.action(0.5f, CGPoint.ccp(0, -20*Global.G_SCALEY) )
				   ))));
		// Update is looked up by this name, so renaming that method stops the ground scroll.
		schedule("Update",0.1f); 
	}
	
 
	public void createBackground() {
		//background 
		Global.newSprite("bg",Global.G_SWIDTH / 2,Global.G_SHEIGHT / 2, this, -1, 0);
		//Bird
		m_sBirdSprite = Global.newSprite("bird0",Global.G_SWIDTH / 2, Global.getY(200), this, 1, 1);
		//Ground
		m_sGroundSprite[0] = Global.newSprite("ground",Global.getX(154), Global.getY(456), this, 0, 0);
		m_sGroundSprite[1] = Global.newSprite("ground",Global.getX(460), Global.getY(456), this, 0, 0);
		//Button Sprite
		m_mStart = Global.newButton("start",Global.G_SWIDTH / 2, Global.getY(368),this, "onClickStart", false, 1);
		m_mMore = Global.newButton("more",Global.G_SWIDTH / 2, Global.getY(401),this, "onClickMore", false, 1);
	    m_mMusic = Global.newToggleButton("music", Global.getX(30), Global.getY(30), this, "onClickMusic", true, 1);
	    menu = CCMenu.menu(m_mStart,m_mMore,m_mMusic);
	    // The button positions are given in layer coordinates, so the menu's own origin is set to
	    // zero.
	    menu.setPosition(0, 0);
		addChild(menu,10);
	}
	
	public void onClickStart(Object sender) {
		Global.FX_BTN();
		CCScene _sScene = CCScene.node();
		_sScene.addChild(new GameScene());
		// The new scene holding GameScene replaces the running one, and this layer leaves the
		// screen.
		CCDirector.sharedDirector().replaceScene(_sScene);
	}

	public void onClickScore(Object sender) {
		Global.FX_BTN();
		
	}
	
	public void onClickRate(Object sender) {
		Global.FX_BTN();
		
	}
	
	public void onClickMore(Object sender) {
		Global.FX_BTN();
		Global.MainActivity.showMoreGame();
	}
	
	public void Update(float t){
		// Each 0.1 s tick moves both strips 8*G_SCALEX to the left, which is 80*G_SCALEX per
		// second, and keeps the gap between them.
		m_sGroundSprite[0].setPosition(m_sGroundSprite[0].getPosition().x-(8*Global.G_SCALEX),m_sGroundSprite[0].getPosition().y);
		m_sGroundSprite[1].setPosition(m_sGroundSprite[1].getPosition().x-(8*Global.G_SCALEX),m_sGroundSprite[1].getPosition().y);
		 
		// Once the first strip passes -154*G_SCALEX, both strips are reset together, so they never
		// drift apart.
		if(m_sGroundSprite[0].getPosition().x <-154*Global.G_SCALEX){
			m_sGroundSprite[0].setPosition(Global.getX(154), Global.getY(456));
			m_sGroundSprite[1].setPosition(Global.getX(460), Global.getY(456));
		}
	} 

	public void onClickMusic(Object sender) {
		Global.FX_BTN();
		// A volume of 0 mutes both music and effects, and 1 restores full volume.
		Global.g_bMusicMute =! Global.g_bMusicMute; 
        if(Global.g_bMusicMute) {
        	Global.g_sSoundEngin.setEffectsVolume(0);
        	Global.g_sSoundEngin.setSoundVolume(0);
        }else {
          	Global.g_sSoundEngin.setEffectsVolume(1);
          	Global.g_sSoundEngin.setSoundVolume(1);
        }
	}
}
