/*
 * Robolectric tests that drive the menus by tapping their items, then check the shared mute flag,
 * the effect and music volumes, and which scene is running. Each test uses the base class's
 * helpers to tap, to let time pass and to read the current layer.
 */
package com.bralalia.flappyplane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.cocos2d.layers.CCLayer;
import org.cocos2d.layers.CCScene;
import org.cocos2d.menus.CCMenuItem;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenusTest extends GameTest {
	/**
	 * Plays the button effect and returns the left volume of its last play, so the result is
	 * whatever volume the current mute state applies to effects.
	 */
	float effectsVolume() {
		Global.FX_BTN();
		return lastPlayed(R.raw.swooshing).leftVolume;
	}

	@Test
	public void musicButtonMutesEffectsAndMusicAndUnmutesThem() {
		MainScene main = (MainScene) layer();
		tap(main.m_mMusic);
		assertTrue(Global.g_bMusicMute);
		assertEquals(0, effectsVolume(), 0);
		assertEquals(0f, field(Global.g_sSoundEngin, "soundVolume"));
		// Pauses and resumes the activity, to show that resuming does not bring the music volume
		// back while muted.
		controller.pause().resume();
		assertEquals("resume keeps it muted", 0f, field(Global.g_sSoundEngin, "soundVolume"));

		tap(main.m_mMusic);
		assertFalse(Global.g_bMusicMute);
		assertEquals(1, effectsVolume(), 0);
		assertEquals(1f, field(Global.g_sSoundEngin, "soundVolume"));
	}

	@Test
	public void pauseStopsTheRoundAndIgnoresTapsResumeGoesOnMenuReturns() {
		GameScene game = startRound();
		tap(Global.G_SWIDTH / 2, Global.G_SHEIGHT / 3);
		tap(game.m_mPause);
		float y = game.m_sBirdSprite.getPosition().y;
		// Clears the played-sound record so the check on R.raw.fly only sees sounds played after
		// the pause.
		sounds().clearPlayed();
		tap(Global.G_SWIDTH / 2, Global.G_SHEIGHT / 3);
		idle(1);
		assertEquals(y, game.m_sBirdSprite.getPosition().y, 0);
		assertFalse(sounds().wasResourcePlayed(R.raw.fly));

		tap(game.m_mResume);
		idle(0.2);
		assertTrue(game.m_sBirdSprite.getPosition().y != y);

		tap(game.m_mPause);
		tap(game.m_mMenu);
		assertTrue(layer() instanceof MainScene);
	}

	@Test
	public void okOnTheGameOverReturnsToTheMainMenu() {
		startRound().gameEnd();
		// Gives the scene change time to happen before layer() is cast to the game-over screen.
		idle(0.05);
		tap(((GameEndScene) layer()).m_mOk);
		assertTrue(layer() instanceof MainScene);
	}

	@Test
	public void aboutAndInstructionsPopBackAndToggleEffectsAndMusic() {
		for (CCLayer screen : new CCLayer[] { new AboutScene(), new InstructionsScene() }) {
			CCScene under = CCDirector.sharedDirector().getRunningScene();
			CCScene scene = CCScene.node();
			scene.addChild(screen);
			CCDirector.sharedDirector().pushScene(scene);
			idle(0.05);
			// The menu is taken to be the screen's last child; item 1 toggles sound and item 0
			// goes back.
			CCNode menu = screen.getChildren().get(screen.getChildren().size() - 1);
			tap((CCMenuItem) menu.getChildren().get(1));
			assertTrue(Global.g_bMusicMute);
			assertEquals(0, effectsVolume(), 0);
			assertEquals(0f, field(Global.g_sSoundEngin, "soundVolume"));
			tap((CCMenuItem) menu.getChildren().get(1));
			assertEquals(1, effectsVolume(), 0);
			assertEquals(1f, field(Global.g_sSoundEngin, "soundVolume"));

			tap((CCMenuItem) menu.getChildren().get(0));
			// Going back pops the pushed scene, so the scene captured before the push is running
			// again.
			assertSame(under, CCDirector.sharedDirector().getRunningScene());
		}
	}
}
