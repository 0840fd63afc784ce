/*
 * Android-only local purchase check. createReceipt copies progress.data to hash.txt and appends a
 * fixed suffix. checkPurchase sets Game.gamePurchased only when hash.txt still equals
 * progress.data plus that suffix. The deaths field must equal 97, the value ProgressSave.save
 * writes when purchased, and Board.gotNoFromOnlineServer must be false. On any other platform both
 * methods return at once.
 */
package net.welvato.pixelpaul.game.save;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import net.welvato.cubeandcreature.Board;
import net.welvato.pixelpaul.game.Game;

public class 
OfflineReceipt {

	public static void createReceipt() {
		if(Gdx.app.getType() != Application.ApplicationType.Android){
			return;
		}
		
		FileHandle progress = Gdx.files.local("progress.data");
		progress.copyTo(Gdx.files.local("hash.txt"));
		Gdx.files.local("hash.txt").writeString("DEATHSI", true);
		System.out.println("CREATED HASH");
	}
	
	public static void checkPurchase() {
		System.out.println("CHECKING LOCAL RECEIPT");
		if(Gdx.app.getType() != Application.ApplicationType.Android){
			return;
		}
		
		try {
			String hash = Gdx.files.local("hash.txt").readString();
			String progress = Gdx.files.local("progress.data").readString();
			
			// If the receipt does not match, Game.gamePurchased is left as it was.
			if(hash.equals(progress + "DEATHSI")) {
				if(Game.progress.deaths == 97 && !Board.gotNoFromOnlineServer) {
					System.out.println("OFFLINE RECEIPT OK!");
					Game.gamePurchased = true;
				}else {
					System.out.println("GAME WAS NOT PURCHASED");
					Game.gamePurchased = false;
				}
			} else {
				System.out.println("HASH WAS EDITED");
			}
		} catch (Exception e) {
			//The receipt files could not be read.
			e.printStackTrace();
		}
	}
	
}
