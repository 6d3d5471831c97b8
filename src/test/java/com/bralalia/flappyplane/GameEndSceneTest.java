/*
 * Ends rounds and checks the game-over layer: the score and best labels, the new-best badge, and
 * the maxScore and killCount saved in the "gameinfo" preferences. It also checks the interstitial
 * asked for on every third OK and the Rate button. Each round is ended by setting the score and
 * calling gameEnd directly.
 */
package com.bralalia.flappyplane;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.nodes.CCSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class GameEndSceneTest extends GameTest {
	GameEndScene gameOver(int score) {
		GameScene game = startRound();
		game.m_iScore = score;
		game.gameEnd();
		// Lets the scene change take effect before the running layer is read.
		idle(0.05);
		return (GameEndScene) layer();
	}

	SharedPreferences gameInfo() {
		return activity.getSharedPreferences("gameinfo", Context.MODE_PRIVATE);
	}

	/** The texts of the labels, and whether the "new" badge shows among the sprites. */
	static List<String> shown(CCNode layer) {
		List<String> shown = new ArrayList<String>();
		int sprites = 0;
		for (CCNode node : layer.getChildren()) {
			if (node instanceof CCLabel) shown.add(((CCLabel) node).getString());
			else if (node instanceof CCSprite) sprites++;
		}
		// The badge is inferred from a count of four sprites, so a change in the layer's other
		// sprites changes what this reports.
		if (sprites == 4) shown.add("new");
		return shown;
	}

	@Test
	public void aNewBestIsSavedAndShownWithTheBadgeAndTheBanner() {
		GameEndScene end = gameOver(5);
		// The labels come score first, then best; 5 beats the stored 0, so the badge shows.
		assertEquals(Arrays.asList("5", "5", "new"), shown(end));
		assertEquals(5, gameInfo().getInt("maxScore", 0));
		assertEquals(View.VISIBLE, content().getChildAt(1).getVisibility());
	}

	@Test
	public void aLowerScoreKeepsTheBest() {
		gameInfo().edit().putInt("maxScore", 10).commit();
		// 3 is below the stored 10, so the best stays 10 and no badge appears.
		assertEquals(Arrays.asList("3", "10"), shown(gameOver(3)));
		assertEquals(10, gameInfo().getInt("maxScore", 0));
	}

	@Test
	public void everyThirdGameOverAsksForAnInterstitialAndResetsTheCount() {
		List<String> asked = recordInterstitials();
		// killCount after each OK: 1, then 2, then 0 when the third resets it.
		for (int count : new int[] { 1, 2, 0 }) {
			tap(gameOver(0).m_mOk);
			assertEquals(count, gameInfo().getInt("killCount", -1));
		}
		// Only the third OK asks, at the location "Every 3 Kills".
		assertEquals(Collections.singletonList("Every 3 Kills"), asked);
	}

	@Test
	public void rateOpensTheRatingDialog() {
		tap(gameOver(0).m_mRate);
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}
}
