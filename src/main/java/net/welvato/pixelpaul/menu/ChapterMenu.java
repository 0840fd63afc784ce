/*
 * Chapter-select screen. The constructor loads saved progress and counts the completed levels in
 * each chapter. Each tick reads input to move a wrapping cursor or to open a chapter. Render
 * slides the option rows in from the left, dims locked chapters and shows the cube count for the
 * selected chapter. Chapters unlock in order: row 1 needs CHAPTERS_OPENED above 0, and row 2 needs
 * it above 1.
 */
package net.welvato.pixelpaul.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import net.welvato.pixelpaul.Art;
import net.welvato.pixelpaul.Screen;
import net.welvato.pixelpaul.Sounds;
import net.welvato.pixelpaul.game.Game;
import net.welvato.pixelpaul.game.graphics.GUI;
import net.welvato.pixelpaul.game.graphics.Stars;
import net.welvato.pixelpaul.game.graphics.Text;
import net.welvato.pixelpaul.input.GameInput;

public class ChapterMenu extends Screen {
	
	String[] options = {"Waking up somewhere else", "Machines, quick purple and the unknown", "Challenges around every corner", "More levels coming eventually", "Back"};
	int sel = 0;
	Stars stars = new Stars();
	boolean rev = false;
	float dgy = -2, gy = 0;
	/**
	 * Horizontal offset and speed of each row for the slide-in, with one slot per entry in
	 * options.
	 */
	float mxAnim[] = new float[5], dxAnim[] = new float[5];
	boolean initAnim = false;
	int cubes1 = 0, cubes2 = 0, cubes3 = 0;

	public ChapterMenu() {
		Sounds.swosh.play(Sounds.SFX);
		for (int i=0;i<mxAnim.length;i++) {
			// Rows start staggered to the left, row 0 at -100 and row 4 at -500, so lower rows
			// arrive later.
			mxAnim[i] = (i+1) * -100;
		}
		
		// Progress must be initialised before its per-chapter completed flags are counted below.
		Game.progress.init();
		for (int i=0;i<Game.progress.chapter1.LEVELS;i++) {
			if (Game.progress.chapter1.completed[i]) cubes1++;
		}
		for (int i=0;i<Game.progress.chapter2.LEVELS;i++) {
			if (Game.progress.chapter2.completed[i]) cubes2++;
		}
		for (int i=0;i<Game.progress.chapter3.LEVELS;i++) {
			if (Game.progress.chapter3.completed[i]) cubes3++;
		}
	}
	
	@Override
	public void tick() {
		stars.tick();
		
		// Only PRESSED is acted on, and setting RECEIVED stops the same press from firing again on
		// the next tick.
		if (GameInput.CONFIRM == GameInput.PRESSED) {
			GameInput.CONFIRM = GameInput.RECEIVED;
			ChapterOne ch;
			if (sel == 0) {
				ch = new ChapterOne();
				if (Game.progress.chapter1 != null) ch.data = Game.progress.chapter1;
				changeScreen(ch);
			} else if (sel == 1 && Game.progress.CHAPTERS_OPENED > 0) {
				ChapterTwo ch2 = new ChapterTwo();
				if (Game.progress.chapter2 != null) ch2.data = Game.progress.chapter2;
				changeScreen(ch2);
			} else if (sel == 2 && Game.progress.CHAPTERS_OPENED > 1) {
				ChapterThree ch3 = new ChapterThree();
				if (Game.progress.chapter3 != null) ch3.data = Game.progress.chapter3;
				changeScreen(ch3);
			} else if (sel == 4) {
				changeScreen(new MainMenu());
			}
			Sounds.click.play(Sounds.SFX);
			if (change != null) {
				change.black = 1;
				change.blackOut(1);
			}
			
		}
		
		if (GameInput.UP == GameInput.PRESSED) {
			GameInput.UP = GameInput.RECEIVED;
			sel--;
			// Moving up from the first row wraps to the last row, Back; moving down wraps the
			// other way.
			if (sel < 0) sel = options.length-1;
			Sounds.select.play(Sounds.SFX);
		}
		
		if (GameInput.DOWN == GameInput.PRESSED) {
			GameInput.DOWN = GameInput.RECEIVED;
			sel++;
			if (sel > options.length-1) sel = 0;
			Sounds.select.play(Sounds.SFX);
		}
		
		if (GameInput.DENY == GameInput.PRESSED) {
			GameInput.DENY = GameInput.RECEIVED;
			changeScreen(new MainMenu());
			change.black = 1;
			change.blackOut(1);
			Sounds.select.play(Sounds.SFX);
		}
		
		if (rev) {
			dgy += Game.DELTA*3;
			gy += dgy;
			if (dgy > 2f) {
				dgy = 2;
				rev = false;
			}
		} else {
			dgy -= Game.DELTA*3;
			gy += dgy;
			if (dgy < -2) {
				dgy = -2;
				rev = true;
			}
		}
		
		animate();
	}
	
	public void animate() {
		for (int i=0;i<mxAnim.length;i++) {
			// A row accelerates by 200 per second each tick until it passes -100. After that its
			// speed is scaled by 0.8 every tick until it reaches 0, where it is pinned and
			// stopped.
			dxAnim[i] += 200f*Game.DELTA;
			mxAnim[i] += dxAnim[i];
			if (mxAnim[i] > -100) {
				dxAnim[i] *= 0.8;
				if (mxAnim[i] > 0) {
					mxAnim[i] = 0;
					dxAnim[i] = 0;
				}
			}
		}
	}

	@Override
	public void render(SpriteBatch g) {
		Gdx.gl.glClearColor (0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		stars.render(g);
		
		Text.draw(g, "Chapter selection", GUI.BORDER_LEFT+10, 600, 5);
		int sy = 360;
		for (int i=0;i<options.length;i++) {
			String s = options[i];
			
			// The first three rows are drawn as "Chapter n", and the full title of the selected
			// one is drawn above them at height 570.
			if (i < 3) {
				s = "Chapter " + (i+1);
				if (i == 3) s = "Coming soon!";
				if (i == sel) Text.draw(g, options[i], GUI.BORDER_LEFT+20 + mxAnim[i], 570, 3);
			}
			if (i == sel) {
				s = " " + s;
				Sprite spr = Art.arrow;
				spr.setPosition(GUI.BORDER_LEFT - 10 + mxAnim[i], sy - i*40 + 8);
				spr.draw(g);
			}
			// Chapter rows past CHAPTERS_OPENED are drawn at alpha 0.3; with CHAPTERS_OPENED at 1,
			// only row 2 is dimmed.
			if (i < 3 && i > Game.progress.CHAPTERS_OPENED) Text.draw(g, s, GUI.BORDER_LEFT + mxAnim[i], sy - i*40, 3, 0.3f);
			else Text.draw(g, s, GUI.BORDER_LEFT + mxAnim[i], sy - i*40, 3);
		}
		
		// get cubes
		int cs = 0;
		// Rows 3 and 4 leave cs at 0, so the cube line is hidden there, as it is for a chapter
		// with no completed level.
		switch (sel) {
		case 0: cs = cubes1; break;
		case 1: cs = cubes2; break;
		case 2: cs = cubes3; break;
		}
		
		if (cs != 0) {
			String txt = "Cubes: ";
			Text.draw(g, txt, 80, 470, 3);
			Text.draw(g, cs + "", 265, 470, 3);
			Sprite gspr = Art.goal;
			gspr.setPosition(140 + Text.stringWidth(txt, 3)/2, 470);
			gspr.draw(g);
		}
		
		Text.draw(g, "/o Select /a Back", 640 - Text.stringWidth("/o Select /a Back", 2)/2, GUI.BUTTON_POSITION, 2);
	}
	
}
