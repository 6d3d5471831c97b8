/*
 * Shows the game-over layer for a finished run: backdrop, title, current and best score, and OK
 * and Rate buttons. The constructor draws the background, then setScore updates the saved best
 * score and the run counter before drawing the score labels. It also shows the banner through
 * Global.MainActivity. OK returns to a fresh MainScene, and Rate opens the rating dialog on the UI
 * thread.
 */
package com.bralalia.flappyplane;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.ccColor3B;

public class GameEndScene extends CCLayer {
	CCMenuItemImage m_mContinue,m_mOk,m_mFB,m_mTW,m_mRate,m_mML;
	CCMenu menu;
	public GameEndScene(int score) {
		this.setIsTouchEnabled(true);
		
		createBackground();
		initVariable();
		setScore(score);
		Global.MainActivity.showVungle();
		Global.MainActivity.showAdmob(true);
	}
	
	public void initVariable() {
		
	}
	
	public void createBackground() {
		
		Global.newSprite("bg", Global.G_SWIDTH / 2, Global.G_SHEIGHT / 2, this, -1, 0);
		
		Global.newSprite("end_bg", Global.G_SWIDTH / 2, Global.G_SHEIGHT / 2, this, -1, 0);
		
		
		Global.newSprite("game over", Global.G_SWIDTH / 2, Global.getY(130), this, 1, 1);
		
		
		m_mOk = Global.newButton("ok", Global.G_SWIDTH / 2 - 120.0f, Global.getY(400), this, "onClickOk", false, 1);
		m_mFB = Global.newButton("fb", Global.G_SWIDTH / 2 - 60.f, Global.getY(430), this, "onClickFacebook", false, 1);
		m_mTW = Global.newButton("tw", Global.G_SWIDTH / 2 + 60.f, Global.getY(430), this, "onClickTwitter", false, 1);
		m_mRate = Global.newButton("rate", Global.G_SWIDTH / 2 + 120.f, Global.getY(400), this, "onClickRate", false, 1);
		
		// The menu sits at the origin so each button's position is in screen coordinates.
		menu = CCMenu.menu(m_mOk, m_mRate);
		menu.setPosition(0, 0);
		addChild(menu,10);
		
		if (Global.g_iLives < 0) {
			Global.g_iLives = 0;
		}
		
	}
	
	/**
	 * Saved data is loaded before changing it and saved after. killCount counts finished runs: on
	 * the third one an interstitial is shown and the count resets to 0. The best score only
	 * changes on a strictly higher score, e.g. best 10 and score 12 shows "new" and stores 12,
	 * while score 10 leaves it unchanged.
	 */
	public void setScore(int s) {
		Global.loadGameInfo();
		Global.killCount++;
		
		if (Global.maxScore < s) {
			Global.newSprite("new", Global.getX(130), Global.getY(280), this, 1, 0);
			Global.maxScore = s;
		}
		if(Global.killCount == 3)
		{
			Global.MainActivity.showChartboost("Every 3 Kills");
			Global.killCount = 0;
		}
		Global.saveGameInfo();

		newLabel(String.valueOf(s),14,ccColor3B.ccc3(0, 0, 255), CGPoint.ccp(Global.getX(125), Global.getY(255)));
		newLabel(String.valueOf(Global.maxScore),14,ccColor3B.ccc3(0, 0, 255), CGPoint.ccp(Global.getX(210), Global.getY(255)));
	}
	/**
	 * Labels are scaled by the horizontal factor only and anchored at their left edge, so numbers
	 * grow rightward from pos.
	 */
	CCLabel newLabel(String str,int size,ccColor3B clr, CGPoint pos) {
		CCLabel l = CCLabel.makeLabel(str, "fonts/HISCORE.ttf", size);
		l.setScale(Global.G_SCALEX);
		this.addChild(l);
		l.setColor(clr);
		l.setAnchorPoint(0, 0.5f);
		l.setPosition(pos);
		return l;
	}
	
	public void onClickContinue(Object o) {
		// Adds three lives and resumes the current game only in debug mode; otherwise the tap does
		// nothing.
		if (Global.DEBUG_MODE) {
			Global.g_iLives += 3;
			Global.g_lGameLayer.recurrenceGame();
			
			this.removeFromParentAndCleanup(true);
		}
	}
	
	public void onClickOk(Object o) {
		Global.FX_BTN();
		CCScene scene = CCScene.node();
		scene.addChild(new MainScene());
		CCDirector.sharedDirector().replaceScene(scene);
	}
	
	public void onClickFacebook(Object o) {
		Global.FX_BTN();
		
	}
	
	public void onClickTwitter(Object o) {
		Global.FX_BTN();
		
	}
	
	public void onClickRate(Object o) {
		Global.FX_BTN();
		// The rating dialog is created on the Android UI thread rather than on the thread running
		// the button callback.
		Global.MainActivity.runOnUiThread(new Runnable() {
			public void run() {
				AppRater.showRateDialog(Global.MainActivity, null);
			}
		});
	}

}
