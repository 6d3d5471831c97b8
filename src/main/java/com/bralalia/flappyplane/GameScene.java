/*
 * Runs the in-game layer of a side-scrolling tap-to-fly game built on cocos2d-android. The
 * constructor builds the sprites, buttons and labels in createBackground, then initVariable sets
 * up the bobbing idle bird, the lives and the first three pipe pairs, and starts Update every 0.05
 * s. Until the first tap the bird bobs and Update returns at once. After that, each tap gives the
 * bird an upward speed, and Update applies gravity, scrolls and recycles pipes and ground, counts
 * score and handles hits. Pause, resume, revive and game end all switch the same schedule, touch
 * flag, dim layer and buttons.
 */
package com.bralalia.flappyplane;

import android.view.MotionEvent;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.actions.interval.CCBlink;
import org.cocos2d.actions.interval.CCFadeTo;
import org.cocos2d.actions.interval.CCMoveBy;
import org.cocos2d.actions.interval.CCSequence;
import org.cocos2d.config.ccMacros;
import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenu;
import org.cocos2d.menus.CCMenuItemImage;
import org.cocos2d.menus.CCMenuItemToggle;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;

public class GameScene extends CCLayer {
	CCSprite[] m_sGroundSprite = new CCSprite[2];
	CCSprite m_sBirdSprite, m_sTapSprite, m_sReadySprite;
	/**
	 * Even indexes hold the upper pipe of a pair, anchored at its bottom edge, and the next odd
	 * index holds the lower pipe, anchored at its top edge; Update relies on this pairing for
	 * indexes 0 to 5.
	 */
	CCSprite[] m_sObstacle = new CCSprite[2 * 5];
	CGPoint[] m_gCenPos = new CGPoint[2 * 5];
	/**
	 * Non-null while the game waits for its first tap; Update uses it as a flag and does nothing
	 * until ccTouchesBegan stops the action and clears it.
	 */
	CCAction m_aUpDownAction;
	float m_fSpeedX, m_fSpeedY;
	CCLabel m_lbtScore, m_lbtLives;
	/**
	 * m_iRecurrenceTime counts down invulnerability after a hit or revive, one step per pipe
	 * checked in Update.
	 */
	int m_iObstacleCnt, m_iPastTime, m_iOvercomedObstacle, m_iScore, m_iRecurrenceTime;
	CCMenu menu;
	CCMenuItemImage m_mPause, m_mResume, m_mMenu;
	CCMenuItemToggle m_mMusic;
	GameEndScene m_lGameEndLayer;
	CCColorLayer m_lColorLayer;
	float m_fTime;

	/**
	 * createBackground must run before initVariable, because initVariable dereferences the
	 * sprites, buttons and labels it creates.
	 */
	public GameScene() {
		setIsTouchEnabled(true);

		createBackground();
		initVariable();

		Global.g_lGameLayer = this;
	}

	public void initVariable() {
		// The flap animation runs forever; only the bobbing action stored below is stopped on the
		// first tap.
		m_sBirdSprite.runAction(CCRepeatForever.action(CCAnimate.action(Global.g_frmBird)));
		m_aUpDownAction = m_sBirdSprite.runAction(CCRepeatForever.action(CCSequence.actions(
				CCMoveBy.action(0.5f, CGPoint.ccp(0, 20 * Global.G_SCALEY)),
				CCMoveBy.action(0.5f, CGPoint.ccp(0, -20 * Global.G_SCALEY)))));

		m_mResume.setIsEnabled(false);
		m_mResume.setVisible(false);

		m_mMenu.setIsEnabled(false);
		m_mMenu.setVisible(false);

		// With lives disabled the count starts at 0, so the first hit in Update is already fatal.
		Global.g_iLives = 3;
		if (!Global.ENABLE_LIVES) {
			Global.g_iLives = 0;
		}
		m_lbtLives.setString("Lives:" + Global.g_iLives);

		m_sObstacle[0].setAnchorPoint(0.5f, 0f);
		m_sObstacle[1].setAnchorPoint(0.5f, 1f);

		m_sObstacle[2].setAnchorPoint(0.5f, 0f);
		m_sObstacle[3].setAnchorPoint(0.5f, 1f);

		m_sObstacle[4].setAnchorPoint(0.5f, 0f);
		m_sObstacle[5].setAnchorPoint(0.5f, 1f);

		m_iObstacleCnt = 0;
		// distance is an int in 180..435. For example, with distance 300 and m_iObstacleCnt 0, the
		// upper pipe's bottom sits at 420 and the lower pipe's top at 180: a 240-unit gap centred
		// on 300. The next two pairs here use counts 1 and 2, giving gaps of 236 and 232.
		int distance = (int) (Math.random() * 256) + 180;
		m_sObstacle[0].setPosition(m_sObstacle[0].getPosition().x,
				((distance - (2 * m_iObstacleCnt - 120)) * Global.G_SCALEY));
		m_sObstacle[1].setPosition(m_sObstacle[1].getPosition().x,
				((distance - (120 - 2 * m_iObstacleCnt)) * Global.G_SCALEY));
		m_gCenPos[0] = CGPoint.ccp(m_sObstacle[0].getPosition().x, distance * Global.G_SCALEY);
		m_gCenPos[1] = CGPoint.ccp(m_sObstacle[1].getPosition().x, distance * Global.G_SCALEY);

		m_iObstacleCnt++;
		distance = (int) (Math.random() * 256) + 180;
		m_sObstacle[2].setPosition(m_sObstacle[2].getPosition().x,
				((distance - (2 * m_iObstacleCnt - 120)) * Global.G_SCALEY));
		m_sObstacle[3].setPosition(m_sObstacle[3].getPosition().x,
				((distance - (120 - 2 * m_iObstacleCnt)) * Global.G_SCALEY));
		m_gCenPos[2] = CGPoint.ccp(m_sObstacle[2].getPosition().x, distance * Global.G_SCALEY);
		m_gCenPos[3] = CGPoint.ccp(m_sObstacle[3].getPosition().x, distance * Global.G_SCALEY);

		m_iObstacleCnt++;
		distance = (int) (Math.random() * 256) + 180;
		m_sObstacle[4].setPosition(m_sObstacle[4].getPosition().x,
				((distance - (2 * m_iObstacleCnt - 120)) * Global.G_SCALEY));
		m_sObstacle[5].setPosition(m_sObstacle[5].getPosition().x,
				((distance - (120 - 2 * m_iObstacleCnt)) * Global.G_SCALEY));
		m_gCenPos[4] = CGPoint.ccp(m_sObstacle[4].getPosition().x, distance * Global.G_SCALEY);
		m_gCenPos[5] = CGPoint.ccp(m_sObstacle[5].getPosition().x, distance * Global.G_SCALEY);

		m_iPastTime = 0;
		m_fSpeedX = 8 * Global.G_SCALEX;
		// The scheduler finds the method by the name "Update", so renaming it means changing every
		// schedule and unschedule string.
		schedule("Update", 0.05f);
		m_iOvercomedObstacle = -1;
		m_iScore = 0;
		m_fTime = 0;
		m_iRecurrenceTime = 0;
	}

	public void createBackground() {
		// Z-orders stack background and pipes at -1, ground at 0, bird and hints at 1, the dim
		// layer at 5 and the menu at 10, so the ground covers pipe ends and the dim layer covers
		// play but not buttons.
		Global.newSprite("bg", Global.G_SWIDTH / 2.0f, Global.G_SHEIGHT / 2.0f, this, -1, 0);
		m_sBirdSprite = Global.newSprite("bird0", Global.getX(90f), Global.getY(230f), this, 1, 1);
		m_sTapSprite = Global.newSprite("start_tap", Global.getX(170f), Global.getY(260f), this, 1, 1);
		m_sReadySprite = Global.newSprite("get ready", Global.G_SWIDTH / 2.0f, Global.getY(130f), this, 1, 1);

		int type = (int) (Math.random() * 3);
		// Pairs start 200 units apart at 400, 600 and 800; Update moves a pair on by 600, so three
		// pairs keep that spacing.
		m_sObstacle[0] = Global.newSprite("obstacle_up" + type, Global.getX(400), Global.getY(230), this, -1, 0);
		m_sObstacle[1] = Global.newSprite("obstacle_down" + type, Global.getX(400), Global.getY(230), this, -1, 0);

		type = (int) (Math.random() * 3);
		m_sObstacle[2] = Global.newSprite("obstacle_up" + type, Global.getX(600), Global.getY(230), this, -1, 0);
		m_sObstacle[3] = Global.newSprite("obstacle_down" + type, Global.getX(600), Global.getY(230), this, -1, 0);

		type = (int) (Math.random() * 3);
		m_sObstacle[4] = Global.newSprite("obstacle_up" + type, Global.getX(800), Global.getY(230), this, -1, 0);
		m_sObstacle[5] = Global.newSprite("obstacle_down" + type, Global.getX(800), Global.getY(230), this, -1, 0);

		m_sGroundSprite[0] = Global.newSprite("ground", Global.getX(154), Global.getY(456), this, 0, 0);
		m_sGroundSprite[1] = Global.newSprite("ground", Global.getX(460), Global.getY(456), this, 0, 0);

		m_lColorLayer = CCColorLayer.node(ccColor4B.ccc4(0, 0, 0, 150));
		addChild(m_lColorLayer, 5);
		m_lColorLayer.setVisible(false);
		
		// Callbacks are bound by method name. Pause and resume share one spot and are shown one at
		// a time.
		m_mPause = Global.newButton("pause", Global.getX(30), Global.getY(30), this, "onClickPause", false, 1);
		m_mResume = Global.newButton("resume", Global.getX(30), Global.getY(30), this, "onClickResume", false, 1);
		m_mMenu = Global.newButton("menu", Global.G_SWIDTH / 2.0f, Global.G_SHEIGHT / 2.0f, this, "onClickMenu", false, 1);
		menu = CCMenu.menu(m_mPause, m_mResume, m_mMenu);
		// Placing the menu at the origin makes the item positions act as layer coordinates.
		menu.setPosition(0, 0);
		addChild(menu, 10);

		m_lbtScore = newLabel("Score: 0", 16, ccColor3B.ccc3(0, 0, 255), CGPoint.ccp(Global.G_SWIDTH / 2.0f, Global.getY(30)));
		m_lbtScore.setAnchorPoint(0.5f, 0.5f);
		m_lbtLives = newLabel("Lives: 3", 18, ccColor3B.ccc3(255, 255, 0), CGPoint.ccp(Global.getX(280), Global.getY(30)));
		m_lbtLives.setAnchorPoint(1f, 0.5f);

		if (!Global.ENABLE_LIVES) {
			m_lbtLives.setOpacity(0);
		}
	}

	/**
	 * Labels are scaled by the horizontal factor and left-anchored; callers override the anchor
	 * when they need a different alignment.
	 */
	CCLabel newLabel(String string, int size, ccColor3B color, CGPoint gPos) {
		CCLabel label = CCLabel.makeLabel(string, "fonts/HISCORE.ttf", size);
		label.setScale(Global.G_SCALEX);
		addChild(label);
		label.setColor(color);
		label.setAnchorPoint(0, 0.5f);
		label.setPosition(gPos);

		return label;
	}

	/**
	 * Muting sets both effect and sound volume to 0, and unmuting restores both to 1.
	 */
	public void onClickMusic(Object sender) {
		Global.FX_BTN();
		Global.g_bMusicMute = !Global.g_bMusicMute;

		if (Global.g_bMusicMute) {
			Global.g_sSoundEngin.setEffectsVolume(0);
			Global.g_sSoundEngin.setSoundVolume(0);
		} else {
			Global.g_sSoundEngin.setEffectsVolume(1f);
			Global.g_sSoundEngin.setSoundVolume(1f);
		}
	}

	/**
	 * Every step here is undone by onClickResume, except that touch stays off once the last life
	 * is lost. Disabling layer touch stops taps from flapping while paused.
	 */
	public void onClickPause(Object sender) {
		Global.FX_BTN();
		m_mPause.setIsEnabled(false);
		m_mPause.setVisible(false);
		m_mResume.setIsEnabled(true);
		m_mResume.setVisible(true);

		setIsTouchEnabled(false);

		m_mMenu.setIsEnabled(true);
		m_mMenu.setVisible(true);
		
		m_lColorLayer.setVisible(true);

		unschedule("Update");
		m_sBirdSprite.pauseSchedulerAndActions();

	}

	/**
	 * Leaving builds a fresh scene around a new MainScene and replaces this one through the
	 * director.
	 */
	public void onClickMenu(Object sender) {
		Global.FX_BTN();
		CCScene mainScene = CCScene.node();
		mainScene.addChild(new MainScene());
		CCDirector.sharedDirector().replaceScene(mainScene);
	}

	public void onClickResume(Object sender) {
		Global.FX_BTN();
		m_mPause.setIsEnabled(true);
		m_mPause.setVisible(true);
		m_mResume.setIsEnabled(false);
		m_mResume.setVisible(false);

		// The last hit stopped the scroll and the taps; the bird has to fall to the floor.
		setIsTouchEnabled(m_fSpeedX != 0);
		
		m_mMenu.setIsEnabled(false);
		m_mMenu.setVisible(false);
		
		m_lColorLayer.setVisible(false);

		schedule("Update", 0.05f);
		m_sBirdSprite.resumeSchedulerAndActions();
	}

	/**
	 * Stops play the same way pausing does, but also disables the menu, then hands the final score
	 * to a new GameEndScene that replaces this scene.
	 */
	public void gameEnd() {
		m_lColorLayer.setVisible(true);
		m_lColorLayer.setTag(99);
		menu.setIsTouchEnabled(false);
		setIsTouchEnabled(false);

		unschedule("Update");
		m_sBirdSprite.pauseSchedulerAndActions();

		CCScene scene = CCScene.node();
		scene.addChild(new GameEndScene(m_iScore));
		CCDirector.sharedDirector().replaceScene(scene);
	}

	/**
	 * Revives the bird without resetting Global.g_iLives, and shows the current count.
	 */
	public void recurrenceGame() {
		removeChild(m_lGameEndLayer, true);
		
		m_lbtLives.setString("Lives:" + Global.g_iLives);
		m_mPause.setIsEnabled(true);
		m_mPause.setVisible(true);
		m_mResume.setIsEnabled(false);
		m_mResume.setVisible(false);

		setIsTouchEnabled(true);

		m_mMenu.setIsEnabled(false);
		m_mMenu.setVisible(false);
		
		// Starting with an upward speed and a fresh gravity counter gives the same hop as a tap.
		m_fSpeedY = 7 * Global.G_SCALEX;
		m_iPastTime = 0;
		m_fSpeedX = 8 * Global.G_SCALEX;
		// Same invulnerability window that a non-fatal hit grants in Update.
		m_iRecurrenceTime = 120;
		
		m_sBirdSprite.runAction(CCBlink.action(1, 5));
		m_sBirdSprite.runAction(CCFadeTo.action(1, 255));
		
		schedule("Update", 0.05f);
		m_sBirdSprite.resumeSchedulerAndActions();
		
		m_sBirdSprite.setPosition(m_sBirdSprite.getPosition().x, Global.getY(230));
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		CGPoint location = CGPoint.make(event.getX(), event.getY());
		location = CCDirector.sharedDirector().convertToGL(location);

		// On the first tap only: hide the ad, stop the bobbing and fade out the start hints;
		// clearing the handle unlocks Update.
		if (m_aUpDownAction != null) {
			Global.MainActivity.showAdmob(false);
			m_sBirdSprite.stopAction(m_aUpDownAction);
			m_aUpDownAction = null;

			m_sTapSprite.runAction(CCFadeTo.action(0.5f, 0));
			m_sReadySprite.runAction(CCFadeTo.action(0.5f, 0));
		}

		// Each tap replaces the vertical speed instead of adding to it, and restarts the gravity
		// ramp.
		m_fSpeedY = 7 * Global.G_SCALEX;
		m_iPastTime = 0;

		Global.playSound(R.raw.fly);

		return super.ccTouchesBegan(event);
	}

	/**
	 * dt is ignored; every call advances one fixed 0.05 s step.
	 */
	public void Update(float dt) {
		if (m_aUpDownAction != null)
			return;

		m_fTime += 0.05;

		// Gravity grows each tick. With scale 1 after a tap, the speed goes 7, 7, 6.3, 4.9, 2.8, 0
		// and then becomes more negative.
		m_fSpeedY -= 0.7 * m_iPastTime;
		m_iPastTime++;

		m_sBirdSprite.setPosition(CGPoint.ccpAdd(m_sBirdSprite.getPosition(), CGPoint.ccp(0, m_fSpeedY)));

		// Cocos rotation is clockwise, so the sign is flipped to tilt the nose along the flight
		// path. Once m_fSpeedX is 0, a falling bird turns to 90 degrees, nose down.
		m_sBirdSprite.setRotation(-ccMacros.CC_RADIANS_TO_DEGREES((float) Math.atan2(m_fSpeedY, m_fSpeedX)));

		for (int i = 0; i < 6; i++) {
			m_sObstacle[i].setPosition(m_sObstacle[i].getPosition().x - m_fSpeedX, m_sObstacle[i].getPosition().y);

			// an obstacle pair that left the screen is moved back to the right with a new gap and look
			if (m_sObstacle[i].getPosition().x < -30 * Global.G_SCALEX) {
				// On each recycle the count grows by one and the gap becomes 2*(120 - count)
				// units, shrinking by 2 each time.
				int distance = (int) (Math.random() * 256) + 180;
				m_iObstacleCnt++;
				m_sObstacle[i].setPosition(m_sObstacle[i].getPosition().x + Global.G_SCALEX * 600, ((distance + (120 - m_iObstacleCnt)) * Global.G_SCALEY));
				// The lower pipe takes the upper pipe's new x, which keeps the pair aligned even
				// though the lower pipe skipped this tick's move.
				m_sObstacle[i + 1].setPosition(m_sObstacle[i].getPosition().x, ((distance - (120.0f - m_iObstacleCnt)) * Global.G_SCALEY));
				m_gCenPos[i] = CGPoint.ccp(m_sObstacle[i].getPosition().x + Global.G_SCALEX * 600, distance * Global.G_SCALEY);
				m_gCenPos[i + 1] = CGPoint.ccp(m_sObstacle[i + 1].getPosition().x + Global.G_SCALEX * 600, distance * Global.G_SCALEY);
				int type = (int) (Math.random() * 3);
				m_sObstacle[i].setDisplayFrame(Global.getSpriteFromAnimation(Global.g_frmObstacle, type * 2));
				m_sObstacle[i + 1].setDisplayFrame(Global.getSpriteFromAnimation(Global.g_frmObstacle, type * 2 + 1));
				
				// Skips the lower pipe, which was already placed, so the score and hit checks
				// below run on the lower pipe.
				i++;
			}
			
			// m_iScore*2 % 6 names the upper pipe of the next pair to pass: scores 0, 1, 2 and 3
			// map to 0, 2, 4 and 0, following the recycle order. A point is scored once that
			// pipe's x is left of the bird.
			if (m_sObstacle[m_iScore * 2 % 6].getPosition().x < m_sBirdSprite.getPosition().x) {
				m_iScore++;
				Global.playSound(R.raw.point);
			}

			// While invulnerable, no hit is tested. The counter drops once per pipe checked, about
			// six per tick, so 120 lasts about 20 ticks, or 1 s, matching the blink.
			if(m_iRecurrenceTime > 0){
				m_iRecurrenceTime--;
			}else if (CGRect.intersects(m_sObstacle[i].getBoundingBox(), m_sBirdSprite.getBoundingBox())) {
				Global.g_iLives--;
				// On the last life, scrolling and taps stop and the bird falls to the floor check
				// below. The sound guard stops repeat hit sounds while the bird still overlaps a
				// pipe.
				if(Global.g_iLives < 1){
					setIsTouchEnabled(false);
					if(m_fSpeedX != 0){
						Global.playSound(R.raw.hit);
					}
					m_fSpeedX = 0;
				}else{
					Global.playSound(R.raw.hit);
					m_iRecurrenceTime = 120;
					m_sBirdSprite.runAction(CCBlink.action(1, 5));
					m_sBirdSprite.runAction(CCFadeTo.action(1, 255));
					m_lbtLives.setString("Lives: "+Global.g_iLives);
				}
			}
		}

		m_lbtScore.setString("Score: " + m_iScore);

		// Two ground tiles 306 units apart scroll together, and both snap back once the first has
		// moved a full tile width off the left.
		m_sGroundSprite[0].setPosition(m_sGroundSprite[0].getPosition().x - m_fSpeedX, m_sGroundSprite[0].getPosition().y);
		m_sGroundSprite[1].setPosition(m_sGroundSprite[1].getPosition().x - m_fSpeedX, m_sGroundSprite[1].getPosition().y);
		if (m_sGroundSprite[0].getPosition().x < -154 * Global.G_SCALEX) {
			m_sGroundSprite[0].setPosition(Global.getX(154), Global.getY(456));
			m_sGroundSprite[1].setPosition(Global.getX(460), Global.getY(456));
		}

		// Falling below the floor height ends the game, both after a fatal hit and in normal play.
		if (m_sBirdSprite.getPosition().y < 140 * Global.G_SCALEY) {
			gameEnd();
		}
	}

	@Override
	public void onExit() {
		// Removes children with cleanup and drops every scheduled selector before the base class
		// exits, so Update cannot fire after the scene is replaced.
		removeAllChildren(true);
		unscheduleAllSelectors();

		super.onExit();
	}
}
