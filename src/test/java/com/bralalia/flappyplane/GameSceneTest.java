/*
 * Plays GameScene by taps and clock steps and reads the positions of the plane and obstacle
 * sprites. It covers the wait before the first tap, scoring on a passed pair, a pair's return on
 * the right, and the loss of lives with the blinking grace between hits. Obstacles are moved by
 * hand to force a pass or a hit instead of flying to them.
 */
package com.bralalia.flappyplane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.cocos2d.nodes.CCSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GameSceneTest extends GameTest {
	/** A tap away from the buttons. */
	void flap() {
		// Half the width, a third of the height up from the bottom in GL coordinates.
		tap(Global.G_SWIDTH / 2, Global.G_SHEIGHT / 3);
	}

	/** Keeps the plane in the air, flapping about every 0.4 s. */
	void fly(double seconds) {
		// Each pass costs 0.38 s here plus 0.02 s inside tap, 0.4 s in all, so fly(1.2) flaps
		// three times.
		for (double t = 0; t < seconds; t += 0.4) {
			flap();
			idle(0.38);
		}
	}

	/** Puts obstacle pair 0 at x, its gap's edges at the given heights. */
	void placePair(GameScene game, float x, float top, float bottom) {
		// Element 0 is set to the upper height and element 1 to the lower, and both share x.
		game.m_sObstacle[0].setPosition(x, top);
		game.m_sObstacle[1].setPosition(x, bottom);
	}

	@Test
	public void planeWaitsForTheFirstTapWhichHidesTheBannerAndLiftsIt() {
		GameScene game = startRound();
		float obstacleX = game.m_sObstacle[0].getPosition().x;
		float birdY = game.m_sBirdSprite.getPosition().y;
		idle(2);
		assertEquals(obstacleX, game.m_sObstacle[0].getPosition().x, 0);
		// Allows up to 20 design units of bobbing, plus one pixel of slack.
		assertEquals(birdY, game.m_sBirdSprite.getPosition().y, 20 * Global.G_SCALEY + 1);
		assertEquals(View.VISIBLE, content().getChildAt(1).getVisibility());

		birdY = game.m_sBirdSprite.getPosition().y;
		flap();
		idle(0.2);
		assertEquals(View.GONE, content().getChildAt(1).getVisibility());
		assertTrue(sounds().wasResourcePlayed(R.raw.fly));
		assertTrue(game.m_sBirdSprite.getPosition().y > birdY);
		assertTrue(game.m_sObstacle[0].getPosition().x < obstacleX);
	}

	@Test
	public void passingAPairScores() {
		GameScene game = startRound();
		flap();
		CCSprite bird = game.m_sBirdSprite;
		// The pair sits just right of the plane with edges 100 px above and below it, so the plane
		// goes through the gap.
		placePair(game, bird.getPosition().x + 1, bird.getPosition().y + 100, bird.getPosition().y - 100);
		idle(0.1);
		assertEquals(1, game.m_iScore);
		assertTrue(sounds().wasResourcePlayed(R.raw.point));
		// A pass costs no life, and the count stays at 3.
		assertEquals(3, Global.g_iLives);
	}

	@Test
	public void aPairThatLeavesComesBackOnTheRightWithANarrowerGap() {
		GameScene game = startRound();
		flap();
		// With the count set to 20, the expected gap below is (240 - 2 * 21) * G_SCALEY, which is
		// 198 design units scaled.
		game.m_iObstacleCnt = 20;
		// At -29 scaled units the pair is past the left edge, so the next step sends it back.
		placePair(game, -29 * Global.G_SCALEX, 0, 0);
		idle(0.06);
		float x = game.m_sObstacle[0].getPosition().x;
		assertEquals(game.m_sObstacle[1].getPosition().x, x, 0);
		assertTrue(x > Global.G_SWIDTH);
		float gap = game.m_sObstacle[0].getPosition().y - game.m_sObstacle[1].getPosition().y;
		assertEquals((240 - 2 * 21) * Global.G_SCALEY, gap, 0.01);
	}

	@Test
	public void hitCostsALifeThenGraceThenTheLastLifeFallsToTheGameOver() {
		GameScene game = startRound();
		flap();
		CCSprite bird = game.m_sBirdSprite;
		// pair 0 right on the plane, the whole screen high
		placePair(game, bird.getPosition().x + 8 * Global.G_SCALEX, 0, 0);
		idle(0.06);
		assertEquals(2, Global.g_iLives);
		assertTrue(sounds().wasResourcePlayed(R.raw.hit));
		boolean blinked = false;
		// Samples visibility ten times over 0.5 s to catch a hidden phase of the blink.
		for (int i = 0; i < 10; i++) {
			idle(0.05);
			blinked |= !bird.getVisible();
		}
		assertTrue(blinked);
		assertEquals("grace ignores hits", 2, Global.g_iLives);

		// Waits out the grace period in the air before the second hit.
		fly(1.2);
		// A single life left, so the next hit ends it.
		Global.g_iLives = 1;
		placePair(game, bird.getPosition().x + 8 * Global.G_SCALEX, 0, 0);
		idle(0.06);
		assertTrue(Global.g_iLives < 1);
		// Pair 2 is sampled to show that scrolling has stopped.
		float x = game.m_sObstacle[2].getPosition().x;
		idle(0.1);
		assertEquals("the plane stops", x, game.m_sObstacle[2].getPosition().x, 0);
		// Gives the plane 3 s to fall to the floor.
		idle(3);
		assertTrue("the floor ends the round", layer() instanceof GameEndScene);
	}
}
