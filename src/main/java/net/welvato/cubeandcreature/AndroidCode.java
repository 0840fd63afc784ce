/*
 * Connects the game's platform hooks to Android services. Each game event becomes a Google
 * Analytics event sent through one tracker, and purchase calls are passed on to a single
 * PurchaseHandler built in the constructor. Events use "ch-N" and "lvl-N" labels and carry a long
 * value or null. gameStarted builds the public key that receipt and purchase decryption read, so
 * those calls depend on it having run.
 */
package net.welvato.cubeandcreature;

import android.app.Activity;

import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.Tracker;

import net.welvato.pixelpaul.PlatformCode;

public class AndroidCode implements PlatformCode{
	Activity main;
	Tracker tracker;
	PurchaseHandler purchase;
	
	public AndroidCode(Activity activi){
		main = activi;
		// The tracker is fetched once here and shared by every event method below.
		tracker = GoogleAnalytics.getInstance(main).getTracker("UA-00000000-0");
		EasyTracker.getInstance().activityStart(main);
		EasyTracker.getInstance().setContext(main.getApplicationContext());
		// The PurchaseHandler constructor initializes the OUYA facade, so the facade is ready
		// before gameStarted uses it.
		purchase = new PurchaseHandler(main);

	}

	@Override
	public void levelComplete(int chapter, int level, int ticks) {
		// Ticks are widened to long for the event value. For example, chapter 2, level 5 sends the
		// labels "ch-2" and "lvl-5".
		tracker.sendEvent("lvl-complete", "ch-"+chapter,"lvl-"+level, (long) ticks);
	}
	
	@Override
	public void levelQuit(int chapter, int level){
		tracker.sendEvent("lvl-quit", "ch-"+chapter,"lvl-"+level, null);
	}
	
	@Override
	public void levelSkip(int chapter, int level){
		tracker.sendEvent("lvl-skip", "ch-"+chapter,"lvl-"+level, null);
	}
	
	@Override
	public void chapterComplete(int total) {
		// Chapter and purchase totals send empty labels and differ only in their value.
		tracker.sendEvent("lvl-chapter-complete", "","", (long) total);
	}
	
	@Override
	public void gamePurchased(int total){
		tracker.sendEvent("game-purchased", "","", (long) total);
	}

	@Override
	public void gameStarted() {
        tracker.setStartSession(true);
		tracker.sendEvent("game-started", "", "", null);
		// The key is built before receipts are requested because the receipt listener decrypts
		// with it.
		purchase.makePublicKey();
		purchase.requestReceipts();
		purchase.requestProducts();
	}

	@Override
	public void saveDeleted(int total) {
		tracker.sendEvent("game-save-deleted","","",(long) total);
	}
	
	@Override
	public void checkPurchase(){
		purchase.requestReceipts();
	}

	@Override
	public void requestPurchase(String prod) {
		purchase.requestPurchaseByString(prod);
	}

}
