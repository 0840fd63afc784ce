/*
 * Fills the inherited Chapter fields for chapter 2; unlike the other two chapters, its skulls
 * array holds three values.
 */
package net.welvato.pixelpaul.menu;

public class ChapterTwo extends Chapter {

	public ChapterTwo() {
		CHAPTER = 2;
		skulls = new int[] {9, 7, 13};
		String[] lv = {"Machines", "The Wrong Direction", "Jump around", "Bridge between", "Quick purple", "Purple gang",
				"Machines and spikes", "Upwards is right", "Tight", "Poles and pits", "Tiny tower",
				"Thin thread above", "Mix", "Spinning blades", "Deja Vu"};
		levels = lv;
		// Row i pairs with level i of lv, and no row increases from left to right; the fourth row,
		// for example, repeats 23.
		float tm[][] = new float[][] {
				{3, 2.5f, 1.9f}, {5, 3.3f, 2.7f}, {10, 6, 4.8f}, {26, 23, 23}, {15, 10, 7},
				{14, 11, 8}, {15, 11, 9.5f}, {8, 6.5f, 5.4f}, {20, 15, 13.6f}, {12, 9.5f, 8.3f},
				{14, 12, 10.5f}, {10, 8.5f, 7.6f}, {0, 0, 0}, {3, 2, 1.3f}, {7, 5, 4f}
			};
		time = tm;
	}

}
