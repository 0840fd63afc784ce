/*
 * Returns the tip text for a chapter and level pair, or null when that level has no tip.
 */
package net.welvato.pixelpaul.game;

public class LevelTips {

	public static String getTipOne(int chapter, int level) {
		if (chapter == 1 && level == 1) {
			return "Move with /l or /d";
		} else if (chapter == 1 && level == 2) {
			return "Hold /l or /d and press /o to walljump";
		} else if (chapter == 1 && level == 3) {
			return "Hold /y to restart level";
		}
		return null;
	}

	public static String getTipTwo(int chapter, int level) {
		if (chapter == 1 && level == 1) {
			return "Press /o to jump.";
		}
		// Only chapter 1 level 1 has a distinct second tip; every other level repeats its first
		// tip, or null.
		return getTipOne(chapter, level);
	}

}
