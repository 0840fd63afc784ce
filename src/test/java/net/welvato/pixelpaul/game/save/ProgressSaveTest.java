/*
 * Checks that ProgressSave writes progress.data and reads it back. It also checks that
 * OfflineReceipt.checkPurchase keeps Game.gamePurchased only when the saved file records a bought
 * game and is unedited. Headless.android and Game.gamePurchased are static, so both are reset
 * after each test.
 */
package net.welvato.pixelpaul.game.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;

import net.welvato.pixelpaul.Headless;
import net.welvato.pixelpaul.game.Game;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ProgressSaveTest {

	@Before
	public void unbought() {
		Headless.start();
		Game.gamePurchased = false;
	}

	@After
	public void desktop() {
		Headless.android = false;
		Game.gamePurchased = false;
	}

	@Test
	public void progressIsSavedAndReadBack() {
		ProgressSave progress = new ProgressSave();
		// init fills the chapters, so chapter2 exists. No save is called afterwards, yet load sees
		// completed[3] and CHAPTERS_OPENED 1, so openNextChapter writes the file.
		progress.init();
		progress.chapter2.completed[3] = true;
		progress.openNextChapter(1);
		ProgressSave back = ProgressSave.load();
		assertTrue(back.chapter2.completed[3]);
		assertEquals(1, back.CHAPTERS_OPENED);
		assertEquals(0, back.deaths);
	}

	/** The receipt is kept on Android only; a purchase is put in force here by the test itself. */
	@Test
	public void offlineReceiptRefusesAnUnboughtOrEditedProgressFile() {
		Headless.android = true;
		Game.progress = new ProgressSave();
		// Saved while gamePurchased is false, so the receipt check turns the forced true back to
		// false.
		Game.progress.save();
		Game.gamePurchased = true;
		OfflineReceipt.checkPurchase();
		assertFalse("saved unbought", Game.gamePurchased);

		Game.gamePurchased = true;
		// Saved again while bought. After reloading, the check sets gamePurchased from the
		// receipt.
		Game.progress.save();
		Game.gamePurchased = false;
		Game.progress = ProgressSave.load();
		OfflineReceipt.checkPurchase();
		assertTrue("receipt of a bought game", Game.gamePurchased);

		Game.gamePurchased = false;
		// The true argument appends "edited" to the saved file, and the receipt check then refuses
		// the purchase.
		Gdx.files.local("progress.data").writeString("edited", true);
		OfflineReceipt.checkPurchase();
		assertFalse("edited file", Game.gamePurchased);
	}
}
