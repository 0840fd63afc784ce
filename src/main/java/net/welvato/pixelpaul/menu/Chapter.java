/*
 * Level-select screen for one chapter: while no level is running, it lets the player move a cursor
 * along a row of level icons, start a level, skip one, or go back. Confirming loads the level's
 * save file into a Game, which tick and render then drive until it reports done or quit. On
 * completion, tick records completion, best grade and best time in ChapterData, opens the next
 * level, saves the ghost recording and pushes progress, then shows a LevelResult before the
 * selector returns. The fields game and result choose the mode: game comes first, then result,
 * then the menu itself.
 */
package net.welvato.pixelpaul.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import net.welvato.cubeandcreature.Board;
import net.welvato.pixelpaul.Art;
import net.welvato.pixelpaul.Screen;
import net.welvato.pixelpaul.Sounds;
import net.welvato.pixelpaul.creator.SaveFile;
import net.welvato.pixelpaul.creator.SaveHandler;
import net.welvato.pixelpaul.game.Cube;
import net.welvato.pixelpaul.game.Game;
import net.welvato.pixelpaul.game.Message;
import net.welvato.pixelpaul.game.PlayerGhost;
import net.welvato.pixelpaul.game.graphics.GUI;
import net.welvato.pixelpaul.game.graphics.Stars;
import net.welvato.pixelpaul.game.graphics.Text;
import net.welvato.pixelpaul.game.save.ChapterData;
import net.welvato.pixelpaul.input.GameInput;

public class Chapter extends Screen {

	/**
	 * CHAPTER forms the save and ghost paths and the progress key; LEVELS sizes a fresh
	 * ChapterData and the icon row.
	 */
	int CHAPTER = 1;
	int LEVELS = 15;

	Game game;
	LevelResult result;
	ChapterData data;
	String[] levels;
	/**
	 * skulls holds one-based level numbers whose icons use the skull variants; time holds grade
	 * thresholds per level, indexed by sel and then by grade minus one.
	 */
	int[] skulls;
	float time[][];

	/**
	 * trans is the cursor slide offset in icon widths and runs from plus or minus 1 toward 0; move
	 * gives the slide direction, and flipH mirrors the character when moving left.
	 */
	float trans = 0;
	float move = 0;
	boolean flipH = false;

	int sel = 0;
	/**
	 * skipRise bounces the skipped icon when a skip is refused: it climbs past 18 pixels, then
	 * skipRev brings it back down to 0.
	 */
	float skipRise = 0;
	boolean skipRev = false;

	/**
	 * Alpha of the lock icon over a newly opened level, fading from 1 to 0.
	 */
	float openAnimation = 0;

	Stars st = new Stars();

	@Override
	public void start() {

		// Pending down and jump presses are marked received so they are not handled again by this
		// screen.
		if (GameInput.DOWN == GameInput.PRESSED)
			GameInput.DOWN = GameInput.RECEIVED;
		if (GameInput.JUMP == GameInput.PRESSED)
			GameInput.JUMP = GameInput.RECEIVED;

		// Keeps existing progress, since start also runs after each level ends.
		if (data == null)
			data = new ChapterData(LEVELS);

		// Switches to the theme only if some music is playing and it is not already the theme.
		if (Sounds.currentMusic != null
				&& !Sounds.currentMusic.equals(Sounds.thememusic))
			Sounds.fadeToMusic(Sounds.thememusic);
	}

	/**
	 * Scans the selected level's thresholds from the last one down and returns the highest grade
	 * whose limit the play time meets. Example: thresholds {60, 40, 25} and a time of 30: index 2
	 * fails (30 > 25), index 1 passes, so grade 2. Returns 0 in the demo, when no threshold is
	 * met, or when the table lookup throws.
	 */
	public int getGrade(
			Game level) {
		int grade = 0;
		if (Game.gamePurchased)
			try {
				float playTime = level.playTime;
				for (int i = time[sel].length - 1; i >= 0; i--) {
					if (playTime <= time[sel][i])
						return i + 1;
				}

			} catch (Exception ex) {
				// no time table for this level: no grade
			}
		return grade;
	}

	/**
	 * Repeat delays for held right and left: after each step, another step waits until 0.2 of
	 * DELTA time has run down.
	 */
	float movLeft = 0;
	float movRight = 0;

	@Override
	public void tick() {
		if (game != null) {
			game.tick();
			if (game.isBlackOut()) {
				game.blackOutTick();
			}

			// start() is reused here to clear pending input and return to the theme music.
			if (game.LEVEL_IS_DONE) {
				start();
				data.completed[sel] = true;

				int grade = getGrade(game);
				// Keeps only the best grade per level.
				if (grade > data.grades[sel])
					data.grades[sel] = grade;

				// Only finishing the last open level opens another one and starts its unlock fade.
				if (sel == data.OPEN - 1) {
					data.OPEN++;
					openAnimation = 1;
				}
				System.out.println("[CHAPTER CLASS] Level " + (sel + 1)
						+ " complete. Time used: " + game.playTime);
				System.out.println("DONE: " + grade);
				result = new LevelResult(sel + 1, (int) game.playTime, grade);
				result.black = 1;
				result.blackOut(1);

				// Completing the skipped level clears the skip, so another level may be skipped.
				if (data.skipped == sel)
					data.skipped = -1;

				if (sel + 1 == data.LEVELS)
					data.CHAPTER_COMPLETE = true;

				// CUBES is recounted from the completed flags rather than incremented, so replays
				// do not count twice.
				int j = 0;
				for (int i = 0; i < data.completed.length; i++)
					if (data.completed[i])
						j++;
				data.CUBES = j;

				// A time of 0 means no record yet; a new best replaces it and saves this run's
				// recording as the ghost loaded next time.
				if (game.playTime < data.time[sel] || data.time[sel] == 0) {
					data.time[sel] = game.playTime;
					game.player.recording.save("ch" + CHAPTER + "/l"
							+ (sel + 1) + ".ghost");
				}

				Game.progress.update(CHAPTER, data);
				Board.platform.levelComplete(CHAPTER, sel + 1,
						(int) game.playTime);
				// Clearing game hands input and rendering to the result screen.
				game = null;
				return;
			}
			if (game.LEVEL_QUIT) {
				start();
				game = null;
				Board.platform.levelQuit(CHAPTER, sel + 1);
			}
		} else {
			if (result != null) {
				result.tick();
				if (result.DONE) {
					result = null;
					// Without purchase, finishing index 11 (level 12) ends the demo; finishing the
					// last level reports chapter completion and opens the next chapter.
					if (sel == 11 && !Game.gamePurchased)
						changeScreen(new DemoComplete());
					else if (sel == data.LEVELS - 1) {
						Board.platform.chapterComplete(CHAPTER);
						changeScreen(new ChapterComplete(CHAPTER));
						Game.progress.openNextChapter(CHAPTER);
						return;
					}
				}
				return;
			}
			st.tick();
			// Right steps only into levels already open; a blocked step plays the land sound.
			if (GameInput.MOVE == GameInput.PRESSED && GameInput.MOVE_AXIS > 0) {
				if (movRight > 0)
					movRight -= Game.DELTA;
				else {
					if (sel + 1 < data.OPEN && sel + 1 < data.LEVELS) {
						sel++;
						move = 1;
						trans = -1;
						flipH = false;
						Sounds.select.play(Sounds.SFX);
					} else
						Sounds.land.play(Sounds.SFX);
					movRight = .2f;
				}
			} else
				movRight = 0;

			if (GameInput.MOVE == GameInput.PRESSED && GameInput.MOVE_AXIS < 0) {
				if (movLeft > 0)
					movLeft -= Game.DELTA;
				else {
					if (sel > 0) {
						sel--;
						move = -1;
						trans = 1;
						flipH = true;
						Sounds.select.play(Sounds.SFX);
					} else
						Sounds.land.play(Sounds.SFX);
					movLeft = .2f;
				}
			} else
				movLeft = 0;
			if (GameInput.CONFIRM == GameInput.PRESSED) {
				GameInput.CONFIRM = GameInput.RECEIVED;
				// Without purchase, levels past 12 go to the demo end screen instead of loading.
				if (!Game.gamePurchased && sel > 11) {
					changeScreen(new DemoComplete());
					return;
				}
				// A missing save file leaves the menu open and plays the land sound.
				SaveFile save = SaveHandler.loadWorld("ch" + CHAPTER + "/lvl"
						+ (sel + 1) + ".save");
				if (save != null) {
					game = new Game(save);
					game.LEVEL = sel + 1;
					game.CHAPTER = CHAPTER;
					game.lookForTip();
					// The chapter's story message for this level, if there is one, is placed in
					// the level as a cube.
					Message mes = Story.get(CHAPTER, sel + 1);
					if (mes != null)
						game.cube = new Cube(mes);

					// The stored best run, if any, plays alongside as a yellow ghost.
					PlayerGhost ghost = PlayerGhost.load("ch" + CHAPTER + "/l"
							+ (sel + 1) + ".ghost");
					if (ghost != null) {
						game.bestGhost = ghost;
						game.bestGhost.yellow = true;
					}
					Sounds.fadeToMusic(Sounds.gameplaymusic);
				} else
					Sounds.land.play(Sounds.SFX);
			}
			if (GameInput.DENY == GameInput.PRESSED) {
				GameInput.DENY = GameInput.RECEIVED;

				// The chapter menu opens with its cursor on this chapter.
				if (Game.gamePurchased) {
					changeScreen(new ChapterMenu());
					((ChapterMenu) change).sel = CHAPTER - 1;
				} else
					changeScreen(new MainMenu());
			}

			if (GameInput.SKIP == GameInput.PRESSED) {
				GameInput.SKIP = GameInput.RECEIVED;
				// Skipping needs the cursor on the frontier level, no skip already held, the level
				// unbeaten and not the last; it opens the next level without completing this one.
				if (sel == data.OPEN - 1 && data.skipped == -1
						&& !data.completed[sel] && sel < LEVELS - 1) {
					data.skipped = sel;
					data.OPEN++;
					Game.progress.update(CHAPTER, data);
					Board.platform.levelSkip(CHAPTER, sel + 1);
				} else {
					// A refused skip starts the bounce unless one is already running.
					if (skipRise == 0)
						skipRise = .01f;
					Sounds.land.play(Sounds.SFX);
				}
			}

			// Moves trans toward 0 at four icon widths per unit of DELTA and clamps it on
			// crossing. Example: trans -1, move 1, DELTA 0.05 gives -0.8 after one tick and 0
			// after about five.
			if (trans != 0) {
				trans += move * Game.DELTA * 4;
				if (move > 0 && trans > 0)
					trans = 0;
				else if (move < 0 && trans < 0)
					trans = 0;
			}

			if (openAnimation > 0) {
				openAnimation -= Game.DELTA * .75f;
				if (openAnimation < 0)
					openAnimation = 0;
			}

			if (skipRise != 0) {
				if (skipRev) {
					skipRise -= Game.DELTA * 150;
					if (skipRise < 0) {
						skipRise = 0;
						skipRev = false;
					}
				} else {
					skipRise += Game.DELTA * 150;
					if (skipRise > 18)
						skipRev = true;
				}
			}
		}
	}

	@Override
	public void render(
			SpriteBatch batch) {
		if (game != null) {
			game.render(batch);
			if (game.isBlackOut())
				game.renderBlackOut(batch);
		} else if (result != null)
			result.render(batch);
		else {

			// Menu background: a cleared screen with stars, the chapter title, and the
			// completed-level count beside the goal icon.
			Gdx.gl.glClearColor(0, 0, 0, 1);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			st.render(batch);

			String ss = "Chapter " + getChapterNumb();
			Text.draw(batch, ss, 640 - Text.stringWidth(ss, 4) / 2, 620, 4);

			int cb = 0;
			for (int i = 0; i < data.LEVELS; i++)
				if (data.completed[i])
					cb++;

			ss = "" + cb;
			Text.draw(batch, ss, 640 - Text.stringWidth(ss, 3) / 2 - 16, 580, 3);
			Sprite gspr = Art.goal;
			gspr.setPosition(Text.stringWidth(ss, 3) / 2 + 640, 580);
			gspr.draw(batch);

			// Centres the row of icons, each 70 pixels wide: 15 levels give x = (1280 - 1050) / 2
			// = 115.
			int x = (1280 - LEVELS * 70) / 2;
			for (int i = 0; i < LEVELS; i++) {
				Sprite lv;
				// Open levels use the skipped icon first, otherwise the completed or open icon,
				// each with a skull variant when listed in skulls; levels past OPEN use the locked
				// icon.
				if (i < data.OPEN) {

					if (data.skipped == i)
						lv = Art.level[0][5];
					else if (data.completed[i]) {

						lv = Art.level[0][1];

						if (skulls != null)
							for (int j = 0; j < skulls.length; j++) {
								if (i == skulls[j] - 1)
									lv = Art.level[0][4];
							}
					} else {
						if (skulls == null)
							lv = Art.level[0][0];
						else {
							lv = Art.level[0][0];

							for (int j = 0; j < skulls.length; j++) {
								if (i == skulls[j] - 1)
									lv = Art.level[0][3];
							}
						}
					}
				} else
					lv = Art.level[0][2];

				if (data.skipped == i)
					lv.setPosition(i * 70 + x, 144 + skipRise);
				else
					lv.setPosition(i * 70 + x, 144);
				// The selected icon drops 10 pixels once the slide has finished.
				if (i == sel && trans == 0)
					lv.setPosition(i * 70 + x, 144 - 10);
				lv.draw(batch);
				if (data.completed[i] && Game.gamePurchased) {
					String s = data.getGradeString(data.grades[i]);
					int yy = 0;
					if (sel == i && trans == 0)
						yy = -10;
					Text.draw(batch, s, i * 70 + x + 32
							- Text.stringWidth(s, 2) / 2 + 4, yy + 144 + 64, 2);
				}
				// Numbers show on every open level except the newest one while its lock is still
				// fading.
				if (i < data.OPEN - 1 || openAnimation == 0 && i < data.OPEN) {
					if (sel == i && trans == 0)
						Text.draw(batch, "" + (i + 1), i * 70 + x + 5, 144 - 10, 2);
					else if (data.skipped == i)
						Text.draw(batch, "" + (i + 1), i * 70 + x + 5,
								144 + skipRise, 2);
					else
						Text.draw(batch, "" + (i + 1), i * 70 + x + 5, 144, 2);
				}
				// Draws the lock icon over the newest level with alpha openAnimation so that it
				// fades out.
				if (openAnimation > 0 && data.OPEN == i + 1) {
					lv = Art.level[0][2];

					if (i == sel && trans == 0)
						lv.setPosition(i * 70 + x, 144 - 10);
					else
						lv.setPosition(i * 70 + x, 144);
					lv.draw(batch, openAnimation);
				}
				// The level name fades with the slide: alph is 1 at rest and 0 at the start of a
				// move.
				if (i == sel && levels != null) {
					float alph = 1 - Math.abs(trans);
					String s = "Level " + (i + 1);
					Text.draw(batch, s, 640 - Text.stringWidth(s, 3) / 2, 500, 3);
					s = levels[i];
					Text.draw(batch, s, 640 - Text.stringWidth(s, 4) / 2, 450, 4,
							alph);
					if (data.completed[i] && Game.gamePurchased) {
						s = "Grade " + data.getGradeString(data.grades[i]);
						Text.draw(batch, s, 640 - Text.stringWidth(s, 3) / 2,
								300, 3);
					} else if (i == data.skipped) {
						String s1 = "Level skipped";
						Text.draw(batch, s1, 640 - Text.stringWidth(s1, 3)
								/ 2, 300, 3);
					}
				}
			}

			// Without purchase, a white outline labelled Demo is drawn from one sprite stretched
			// into two bars and two posts.
			if (!Game.gamePurchased) {
				gspr = Art.white;

				gspr.setSize(865, 5);
				gspr.setPosition(100, 220);
				gspr.draw(batch);
				gspr.setPosition(100, 120);
				gspr.draw(batch);

				gspr.setSize(5, 100);
				gspr.setPosition(100, 120);
				gspr.draw(batch);
				gspr.setPosition(960, 120);
				gspr.draw(batch);

				Text.draw(batch, "Demo", 130, 230, 3);
			}

			// The character stands above the selected icon and is offset by trans icon widths
			// while sliding; yplus peaks at 0.5 halfway through, giving a hop of up to 30 pixels.
			Sprite spr = Art.bchar[0][0];
			if (trans != 0)
				spr = Art.bchar[0][1];
			float yplus;
			if (Math.abs(trans) > 0.5f)
				yplus = 1 - Math.abs(trans);
			else
				yplus = Math.abs(trans);
			// Sprite.flip toggles the current flip, so the second call after drawing restores the
			// shared sprite.
			spr.flip(flipH, false);
			spr.setPosition(sel * 70 + x + 32 - 12 + trans * 70, 168 + 60
					* yplus);
			spr.draw(batch);
			spr.flip(flipH, false);

			// The Skip hint shows only while no level is skipped.
			if (data.skipped == -1)
				Text.draw(
						batch,
						"/o Play /u Skip /a Back ",
						640
								- Text.stringWidth("/o Play /u Skip /a Back ", 2)
								/ 2, GUI.BUTTON_POSITION, 2);
			else
				Text.draw(
						batch,
						"/o Play /a Back ",
						640 - Text.stringWidth("/o Play /a Back ", 2) / 2,
						GUI.BUTTON_POSITION, 2);
		}
	}

	/**
	 * Turns the chapter number into a word for the title; any value outside 1 to 3 gives UNKNOWN.
	 */
	public String getChapterNumb() {
		String s = "";
		switch (CHAPTER) {
		case 1:
			s = "One";
			break;
		case 2:
			s = "Two";
			break;
		case 3:
			s = "Three";
			break;
		default:
			s = "UNKNOWN";
			break;
		}
		return s;
	}
}
