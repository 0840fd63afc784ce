/*
 * Fills the inherited Chapter fields for chapter 3: its number, its skulls values, 15 level names
 * and a matching 15-row time table.
 */
package net.welvato.pixelpaul.menu;

public class ChapterThree extends Chapter {

	public ChapterThree() {
		CHAPTER = 3;
		skulls = new int[] {5, 9};
		String[] lv = {"Caved", "Tunnel of pain", "Deathtrap", "Deathtrap II", "Traps to the top", "Playing with rockets",
				"Faster than purple", "Yet another pit", "Run", "Bloody tower", "House of Spikes", "Broken", "Open space",
				"Take a chance", "Memories"};
		levels = lv;
		// Each row holds three times for the level at the same index in lv, and the values fall
		// from first to last.
		float tm[][] = new float[][] {
				{13, 9, 7.6f}, {6, 4, 3.1f}, {8, 6.5f, 5.85f}, {20, 16, 14}, {26, 24, 20},
				{5, 4, 3.3f}, {7, 5, 4.3f}, {14, 10, 9.2f}, {26, 22, 18}, {6.5f, 5.4f, 4.7f},
				{13, 8.5f, 7.4f}, {3.5f, 2.3f, 1.9f}, {25, 22, 19}, {9, 7.3f, 6.8f}, {20, 15, 10}
			};
		time = tm;
	}

}
