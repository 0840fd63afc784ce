/*
 * Holds all game progress, three chapters of 15 levels plus counters, and stores it in
 * progress.data using Java serialization. load returns a new empty instance when reading fails, so
 * callers then need init to fill the null chapters. A fresh init saves once per chapter it
 * creates. Every update and openNextChapter writes the file again, and each successful write
 * refreshes the receipt that OfflineReceipt checks.
 */
package net.welvato.pixelpaul.game.save;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import net.welvato.pixelpaul.game.Game;

public class ProgressSave implements Serializable{

	private static final long serialVersionUID = -5657403166095994726L;

	public ChapterData chapter1;
	public ChapterData chapter2;
	public ChapterData chapter3;
	
	public int CHAPTERS_OPENED = 0;
	
	public int deaths = 0;
	public int fails = 0;
	
	public ProgressSave() {}
	
	public void init() {
		if (chapter1 == null) {
			update(1, new ChapterData(15));
		}
		if (chapter2 == null) {
			update(2, new ChapterData(15));
		}
		if (chapter3 == null) {
			update(3, new ChapterData(15));
		}
	}
	
	public void openNextChapter(int ch) {
		// Math.max keeps the count from dropping when an earlier chapter is finished again.
		this.CHAPTERS_OPENED = Math.max(ch, this.CHAPTERS_OPENED);
		save();
	}
	
	public void update(int ch, ChapterData dat) {
		switch(ch) {
		case 1: this.chapter1 = dat;
			break;
		case 2: this.chapter2 = dat;
			break;
		case 3: this.chapter3 = dat;
			break;
		}
		// Saves even when ch is outside 1 to 3 and nothing was assigned.
		save();
	}
	
	public void save() {
		if(Game.gamePurchased) {
			// deaths is overwritten from the purchase flag on every save, so the written file
			// holds 97 or 0 here.
			deaths = 97;
		} else {
			deaths = 0;
		}
		
		try {
			FileHandle mainData = Gdx.files.local("progress.data");
			if (!mainData.exists()) {
				mainData.parent().mkdirs();
			}

			ObjectOutputStream oos = new ObjectOutputStream(mainData.write(false));
			oos.writeObject(this);
			oos.close();
			OfflineReceipt.createReceipt();
		} catch (Exception e) {
			System.out.println("FAILED TO SAVE PROGRES: ");
			e.printStackTrace();
		}
	}
	
	public static ProgressSave load() {
		try {
			FileHandle mainData = Gdx.files.local("progress.data");
			ObjectInputStream ois = new ObjectInputStream(mainData.read());
			ProgressSave loadSave = (ProgressSave) ois.readObject();
			ois.close();
			
			return loadSave;
		} catch (Exception e) {
			System.out.println("FAILED TO LOAD PROGRESS: ");
			e.printStackTrace();
		}
		
		return new ProgressSave();
	}
}
