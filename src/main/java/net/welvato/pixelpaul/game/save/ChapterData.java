/*
 * Serializable progress for one chapter: parallel arrays sized by the constructor hold one grade,
 * completion flag and time per level, and OPEN sets how far levels are unlocked.
 */
package net.welvato.pixelpaul.game.save;

import java.io.Serializable;

public class ChapterData implements Serializable{
	
	private static final long serialVersionUID = -97430295023045411L;
	
	public final int A = 3, B = 2, C = 1, F = 0;

	public int[] grades;

	public boolean[] completed;
	public float[] time;

	public int LEVELS;
	
	public int OPEN = 1;

	public boolean CHAPTER_COMPLETE = false;
	
	public int CUBES = 0;
	
	public int skipped = -1;
	
	public ChapterData(int length) {
		LEVELS = length;
		this.grades = new int[length];
		this.completed = new boolean[length];
		this.time = new float[length];
	}
	
	public boolean isOpen(int sel) {
		// Inclusive check: with the default OPEN of 1, level indices 0 and 1 both count as open.
		return sel <= OPEN;
	}
	
	public String getGradeString(int grade) {
		switch(grade) {
			case 0: return "F";
			case 1: return "C";
			case 2: return "B";
			case 3: return "A";
			default: return "UNKNOWN GRADE";
		}
	}
	
}
