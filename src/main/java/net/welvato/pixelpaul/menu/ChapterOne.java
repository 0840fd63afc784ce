/*
 * Fills the fields inherited from Chapter with chapter 1's number, its skulls values, 15 level
 * names and three time values per level.
 */
package net.welvato.pixelpaul.menu;

public class ChapterOne extends Chapter {

	public ChapterOne() {
		CHAPTER = 1;
		skulls = new int[] {10, 15};
		// Row i belongs to level i in lv, so both arrays hold 15 entries and must keep the same
		// order.
		float tm[][] = new float[][] {
				{6, 4, 3}, {7, 6, 5}, {6, 4, 3}, {13, 9, 7}, {15, 11, 9},
				{18, 12, 9}, {20, 16, 13}, {6, 4, 3}, {12, 8, 6}, {23, 17, 15.7f},
				{16, 13, 10.2f}, {13, 9, 8.3f}, {48, 43, 39},
				{6, 5, 4.4f}, {70, 60, 55}
			};
		time = tm;
		String[] lv = {"Introducing cube", "Heading up", "Danger close", "Struggles", "Back and forth", "Creature",
				"Above the head", "Not eternal", "Gone", "Climbing", "The Pit", "Lock", "Trilogy", "Timing is key",
				"I need you"};
		levels = lv;
	}

}
