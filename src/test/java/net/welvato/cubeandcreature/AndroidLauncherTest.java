/*
 * Starts the Android activity under Robolectric and checks what AndroidCode does as Board's
 * platform hook. It covers the platform Board gets, the events the analytics tracker records, the
 * public key built at game start, and purchase and donation requests that end on the Error screen
 * with the game still unbought. GoogleAnalytics keeps one static instance that hands out one
 * Tracker per id, so events from every test pile up in the same tracker and each check reads only
 * the newest one.
 */
package net.welvato.cubeandcreature;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.GdxNativesLoader;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import net.welvato.pixelpaul.Screen;
import net.welvato.pixelpaul.game.Game;
import net.welvato.pixelpaul.game.save.ProgressSave;
import net.welvato.pixelpaul.menu.Error;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowAndroidGraphics.class, instrumentedPackages = "com.badlogic.gdx.backends.android")
public class AndroidLauncherTest {
	Tracker tracker;

	/** Starts the activity; the game's progress is loaded as the splash screen does. */
	@Before
	public void startActivity() {
		// Set before the activity is built, so that starting it skips loading libGDX's native
		// libraries.
		GdxNativesLoader.disableNativesLoading = true;
		// Game.gamePurchased is static, so it is reset here or it would carry over from an earlier
		// test.
		Game.gamePurchased = false;
		Robolectric.buildActivity(AndroidLauncher.class).setup();
		// Game.progress is static; the purchase test reads CHAPTERS_OPENED and chapter2 from what
		// is loaded here.
		Game.progress = ProgressSave.load();
		// getTracker returns the same Tracker for the same id each time, so events sent earlier
		// under this id are visible here.
		tracker = GoogleAnalytics.getInstance(RuntimeEnvironment.getApplication()).getTracker("UA-00000000-0");
	}

	/**
	 * Throws IndexOutOfBoundsException if no event has been sent yet.
	 */
	Tracker.Event lastEvent() {
		return tracker.events.get(tracker.events.size() - 1);
	}

	@Test
	public void activityStartsBoardWithAndroidCode() {
		assertTrue(Board.platform instanceof AndroidCode);
		assertEquals(com.badlogic.gdx.Application.ApplicationType.Android, Gdx.app.getType());
	}

	@Test
	public void gameStartedSendsItsEventMakesTheKeyAndFindsNoPurchase() {
		Board.platform.gameStarted();
		assertEquals("game-started", lastEvent().category);
		// gameStarted builds PurchaseHandler's public key from the appkey.der asset, and its
		// encoded bytes must equal the file's bytes.
		assertArrayEquals(Gdx.files.internal("appkey.der").readBytes(), PurchaseHandler.mPublicKey.getEncoded());
		assertEquals("catalogue price", 499, Game.PRICE);
		assertTrue(Board.gotNoFromOnlineServer);
		assertFalse(Game.gamePurchased);
	}

	@Test
	public void purchaseAndDonationRequestsEndOnTheErrorScreenUnbought() {
		Board.platform.gameStarted();
		for (String product : new String[] {"cubeandcreature", "donate3"}) {
			// A new Screen for each product, so change holds only what that one request set.
			Board.scr = new Screen();
			Board.platform.requestPurchase(product);
			assertTrue(product, Board.scr.change instanceof Error);
		}
		assertFalse(Game.gamePurchased);
		assertEquals("chapters 2 and 3 stay locked", 0, Game.progress.CHAPTERS_OPENED);
		assertNull(Game.progress.chapter2);
	}

	@Test
	public void levelEventsReachAnalyticsWithChapterAndLevelLabels() {
		// levelComplete(2, 5, 40) is sent as category lvl-complete, action ch-2, label lvl-5 and
		// value 40 as a Long. levelSkip carries no value, so its event's value is null.
		Board.platform.levelComplete(2, 5, 40);
		Tracker.Event e = lastEvent();
		assertEquals("lvl-complete", e.category);
		assertEquals("ch-2", e.action);
		assertEquals("lvl-5", e.label);
		assertEquals(Long.valueOf(40), e.value);
		Board.platform.levelSkip(3, 1);
		assertEquals("lvl-skip", lastEvent().category);
		assertEquals("lvl-1", lastEvent().label);
		assertNull(lastEvent().value);
	}
}
