/*
 * Plays the menus of a fresh, unbought game through the headless Board with keyboard presses. It
 * covers which chapters and levels are open, a level played to its goal, skipping, the demo ending
 * at level 12 or 13, settings with the hold that wipes progress, and credits, contact and quit.
 * Before each test progress.data, settings.data and the ch1 folder are deleted and the test waits
 * at the main menu. Game.progress and Board.scr are static and shared with the screens being
 * driven.
 */
package net.welvato.pixelpaul.menu;

import static net.welvato.pixelpaul.Headless.frames;
import static net.welvato.pixelpaul.Headless.press;
import static net.welvato.pixelpaul.Headless.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;

import net.welvato.cubeandcreature.Board;
import net.welvato.pixelpaul.Headless;
import net.welvato.pixelpaul.NullPlatformCode;
import net.welvato.pixelpaul.Sounds;
import net.welvato.pixelpaul.game.Game;
import net.welvato.pixelpaul.game.Light;
import net.welvato.pixelpaul.game.save.ProgressSave;
import net.welvato.pixelpaul.game.save.SettingsSave;

import org.junit.Before;
import org.junit.Test;

public class MenuFlowTest {
	Board board;

	/** A fresh unbought game with no saved data, started and waited through the splash. */
	@Before
	public void startAtMainMenu() {
		Headless.start();
		// Removing the saved files gives every test no progress and default settings.
		Gdx.files.local("progress.data").delete();
		Gdx.files.local("settings.data").delete();
		Gdx.files.local("ch1").deleteDirectory();
		Game.gamePurchased = false;
		board = Headless.board();
		assertTrue(Board.scr instanceof SplashScreen);
		until(board, MainMenu.class);
	}

	@Test
	public void aBoardGivenItsPlatformStartsTheGameOnce() {
		int[] started = {0};
		// A Board built with a platform calls that platform's gameStarted exactly once on create.
		new Board(new NullPlatformCode() {
			@Override
			public void gameStarted() {
				started[0]++;
			}
		}).create();
		assertEquals(1, started[0]);
	}

	@Test
	public void unboughtGameOpensOnlyChapterOneAndOpenLevels() {
		press(board, Keys.SPACE);
		until(board, ChapterOne.class);
		Chapter chapter = (Chapter) Board.scr;
		// Right on chapter one leaves sel at 0, because level 2 is not open yet.
		press(board, Keys.DPAD_RIGHT);
		assertEquals("level 2 is locked", 0, chapter.sel);

		ChapterMenu menu = new ChapterMenu();
		Board.switchScreen(menu);
		frames(board, 1);
		// Each step down reaches chapter 2, then chapter 3. Confirming either leaves the menu as
		// the screen with no change set.
		for (int row = 1; row <= 2; row++) {
			press(board, Keys.DPAD_DOWN);
			press(board, Keys.SPACE);
			assertTrue("chapter " + (row + 1) + " is locked", Board.scr == menu && menu.change == null);
		}
		// Back up twice to chapter one, which does open.
		press(board, Keys.DPAD_UP);
		press(board, Keys.DPAD_UP);
		press(board, Keys.SPACE);
		until(board, ChapterOne.class);
	}

	@Test
	public void playingLevelOneToTheGoalShowsTheResultAndOpensLevelTwo() {
		press(board, Keys.SPACE);
		until(board, ChapterOne.class);
		Chapter chapter = (Chapter) Board.scr;
		press(board, Keys.SPACE);
		assertNotNull("level 1 loaded", chapter.game);
		Headless.keyboard().keyDown(Keys.DPAD_RIGHT);
		// Holds right for up to 900 loop passes while pressing DEL every tenth pass when the game
		// has a cube. Each press renders three frames of its own on top of the one frame per pass.
		for (int i = 0; i < 900 && chapter.result == null; i++) {
			if (chapter.game != null && chapter.game.cube != null && i % 10 == 0) press(board, Keys.DEL);
			frames(board, 1);
		}
		Headless.keyboard().keyUp(Keys.DPAD_RIGHT);
		assertNotNull(chapter.result);
		assertTrue(Game.progress.chapter1.completed[0]);
		// Completing level 1 raises OPEN to 2.
		assertEquals(2, Game.progress.chapter1.OPEN);
		// Confirming closes the result. A fresh load shows the completion was saved.
		press(board, Keys.SPACE);
		assertNull(chapter.result);
		assertTrue(ProgressSave.load().chapter1.completed[0]);
	}

	@Test
	public void skipOpensTheNextLevelOnce() {
		press(board, Keys.SPACE);
		until(board, ChapterOne.class);
		Chapter chapter = (Chapter) Board.scr;
		// B skips level 1: skipped records index 0 and OPEN goes to 2. A second skip from level 2
		// leaves OPEN at 2, because only one level may stand skipped.
		press(board, Keys.B);
		assertEquals(0, chapter.data.skipped);
		assertEquals(2, chapter.data.OPEN);
		press(board, Keys.DPAD_RIGHT);
		press(board, Keys.B);
		assertEquals("only one level may stand skipped", 2, chapter.data.OPEN);
		assertEquals(0, ProgressSave.load().chapter1.skipped);
	}

	/** Opens chapter one with the given number of levels open and moves to the last of them. */
	Chapter atLastOpenLevel(int open) {
		// The open count is set before the chapter screen is entered. 120 frames of holding right
		// move the selection as far as it will go.
		Game.progress.init();
		Game.progress.chapter1.OPEN = open;
		press(board, Keys.SPACE);
		until(board, ChapterOne.class);
		Headless.keyboard().keyDown(Keys.DPAD_RIGHT);
		frames(board, 120);
		Headless.keyboard().keyUp(Keys.DPAD_RIGHT);
		return (Chapter) Board.scr;
	}

	@Test
	public void levelTwelveOfTheDemoShowsItsResultBeforeDemoComplete() {
		// With 12 levels open the selection ends at index 11, level 12. LEVEL_IS_DONE is set by
		// hand; the result stays up through 30 frames, and DemoComplete follows only after it is
		// confirmed.
		Chapter chapter = atLastOpenLevel(12);
		press(board, Keys.SPACE);
		assertEquals(11, chapter.sel);
		chapter.game.LEVEL_IS_DONE = true;
		frames(board, 30);
		assertNotNull("the result stays up", chapter.result);
		assertTrue(Board.scr == chapter && chapter.change == null);
		press(board, Keys.SPACE);
		until(board, DemoComplete.class);
	}

	@Test
	public void levelThirteenOfTheDemoOpensDemoComplete() {
		// With 13 levels open, sel 12 is level 13. Confirming goes straight to DemoComplete, and
		// no game is loaded.
		Chapter chapter = atLastOpenLevel(13);
		assertEquals(12, chapter.sel);
		press(board, Keys.SPACE);
		until(board, DemoComplete.class);
		assertNull(chapter.game);
	}

	@Test
	public void settingsAreSavedAndReadBackAndTheClearHoldWipesProgress() {
		// Three steps down and confirm open settings. Holding right on the first row leaves
		// Light.ambient at 1. Ten frames of left two rows down turn the music down, and DEL leaves
		// for the main menu.
		for (int i = 0; i < 3; i++) press(board, Keys.DPAD_DOWN);
		press(board, Keys.SPACE);
		until(board, SettingScreen.class);
		Headless.keyboard().keyDown(Keys.DPAD_RIGHT);
		frames(board, 30);
		Headless.keyboard().keyUp(Keys.DPAD_RIGHT);
		press(board, Keys.DPAD_DOWN);
		press(board, Keys.DPAD_DOWN);
		float music = Sounds.MUSIC;
		Headless.keyboard().keyDown(Keys.DPAD_LEFT);
		frames(board, 10);
		Headless.keyboard().keyUp(Keys.DPAD_LEFT);
		press(board, Keys.DEL);
		until(board, MainMenu.class);
		float bright = Light.ambient;
		assertEquals(1f, bright, 0.001f);
		// Light.ambient is changed by hand, so applying the loaded settings with init must set it
		// back to the saved value.
		Light.ambient = 0.2f;
		SettingsSave.load().init();
		assertEquals(bright, Light.ambient, 0.001f);
		assertTrue("music turned down", Sounds.MUSIC < music);
		// Music is stored in tenths, rounded: a MUSIC of 0.6 is saved as 6.
		assertEquals(Math.round(Sounds.MUSIC * 10), SettingsSave.load().MUSIC);

		Game.progress.init();
		Game.progress.chapter1.completed[0] = true;
		Game.progress.save();
		Board.switchScreen(new SettingScreen());
		// Holding R for 60 frames, two seconds, keeps the progress. Holding it until the splash
		// screen returns wipes it, so chapter1 loads as null.
		Headless.keyboard().keyDown(Keys.R);
		frames(board, 60);
		Headless.keyboard().keyUp(Keys.R);
		frames(board, 1);
		assertTrue("two seconds keep the data", ProgressSave.load().chapter1.completed[0]);
		Headless.keyboard().keyDown(Keys.R);
		until(board, SplashScreen.class);
		Headless.keyboard().keyUp(Keys.R);
		assertNull(ProgressSave.load().chapter1);
	}

	@Test
	public void creditsContactAndQuitAreReachable() {
		// Four steps down and confirm open Credits. R on the main menu opens Contact, and DEL
		// leaves each of them.
		for (int i = 0; i < 4; i++) press(board, Keys.DPAD_DOWN);
		press(board, Keys.SPACE);
		until(board, Credits.class);
		press(board, Keys.DEL);
		until(board, MainMenu.class);
		press(board, Keys.R);
		until(board, Contact.class);
		press(board, Keys.DEL);
		until(board, MainMenu.class);
		press(board, Keys.DPAD_DOWN);
		press(board, Keys.SPACE);
		until(board, QuitScreen.class);
		// exited is cleared first. Within 70 frames QuitScreen has called Gdx.app.exit, which
		// Headless only records.
		Headless.exited = false;
		frames(board, 70);
		assertTrue(Headless.exited);
	}
}
