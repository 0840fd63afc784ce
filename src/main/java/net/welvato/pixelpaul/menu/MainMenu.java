/*
 * Main menu with a starfield, a title that drops in with a trail, and rows that slide in from the
 * left. Game.gamePurchased picks between a six-row demo list and a five-row full list, and the
 * cursor wrap and confirm routing follow the same flag, so a row index leads to different screens
 * in each case. tick advances the animations and handles input; render only draws the state tick
 * leaves.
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

public class MainMenu extends Screen {

	String[] demoOptions = {"Play demo", "Purchase", "Donate","Settings", "Credits", "Quit"};
	String[] fullOptions = {"Play game","Donate", "Settings", "Credits", "Quit"};
	
	int sel = 0;
	/**
	 * Per-row horizontal offset and speed; an offset of 0 means the row has arrived and animate
	 * leaves it alone.
	 */
	float[] mxAnim = new float[6];
	float[] dxAnim = new float[6];
	
	float titleTimer = 0;
	float gy = 0;
	float dgy = -2;
	boolean rev = false;
	
	float titleTimer2 = -63;
	
	public MainMenu() {
		for (int i = 0; i < mxAnim.length; i++) {
			// Lower rows start further left, from -100 for row 0 to -600 for row 5, so they arrive
			// one after another.
			mxAnim[i] = (i+1)*-100;
		}
	}
	
	Stars stars = new Stars();
	
	@Override
	public void tick() {
		Game.DELTA = Gdx.graphics.getDeltaTime();
		stars.tick();
		// titleTimer reaches 63 after about 0.32 s at 200 per second; titleTimer2 starts at -63
		// and reaches 63 after 0.42 s at 300 per second.
		if (titleTimer < 63) {
			titleTimer+=(Game.DELTA*200);
			if (titleTimer > 63) {
				titleTimer = 63;
			}
		}
		if (titleTimer2 < 63) {
			titleTimer2+=(Game.DELTA*300);
			if (titleTimer2 > 63) {
				titleTimer2 = 63;
			}
		}
		if (GameInput.CONFIRM == GameInput.PRESSED) {
			GameInput.CONFIRM = GameInput.RECEIVED;
			if (Game.gamePurchased) {
				if (sel == 0) {
					changeScreen(new ChapterMenu());
				} else
				if (sel == 1) {
					changeScreen(new DonateScreen());
				} else if (sel == 2) {
					changeScreen(new SettingScreen());
				} else if (sel == 3) {
					changeScreen(new Credits());
				} else if (sel == 4) {
					changeScreen(new QuitScreen());
				}
			}
			else
			{
				if (sel == 0) {
					ChapterOne ch = new ChapterOne();
					// The demo resumes saved chapter-one progress when there is any.
					if (Game.progress.chapter1 != null) {
						ch.data = Game.progress.chapter1;
					}
					changeScreen(ch);
				} else
				if (sel == 1) {
					changeScreen(new PurchaseScreen());
				} else
				if (sel == 2) {
					changeScreen(new DonateScreen());
				} else if (sel == 3) {
					changeScreen(new SettingScreen());
				} else if (sel == 4) {
					changeScreen(new Credits());
				} else if (sel == 5) {
					changeScreen(new QuitScreen());
				}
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
				// Wraps to the last row of whichever list is showing.
				if (sel < 0) if (Game.gamePurchased) sel = 4; else sel = 5;
				Sounds.select.play(Sounds.SFX);
		}
		if (GameInput.DOWN == GameInput.PRESSED) {
			GameInput.DOWN = GameInput.RECEIVED;
			sel++;
			if (Game.gamePurchased) {
			if (sel > 4) sel = 0; } else {
				if (sel > 5) sel = 0;
			}
			Sounds.select.play(Sounds.SFX);
		}
		if (GameInput.SUICIDE == GameInput.PRESSED) {
			GameInput.SUICIDE = GameInput.RECEIVED;
			changeScreen(new Contact(this));
		}
		if (rev) {
			dgy+=Game.DELTA*3;
			gy+=dgy;
			if (dgy > 2) {
				dgy = 2;
				rev = false;
			}
		} else {
			dgy -= Game.DELTA*3;
			gy+=dgy;
			if (dgy < -2) {
				dgy = -2;
				rev = true;
			}
		}
		animate();
	}
	
	public void animate() {
		for (int i = 0; i < mxAnim.length; i++) {
			if (mxAnim[i] != 0) {
				// Speed grows by 200 per second; once within 100 px of home it is damped to 80 %
				// each tick, and any overshoot past 0 snaps to 0 and stops the row.
				dxAnim[i]+=200*Game.DELTA;
				mxAnim[i]+=dxAnim[i];
				if (mxAnim[i] > -100) {
					dxAnim[i]*=0.8;
					if (mxAnim[i] > 0) {
						mxAnim[i] = 0;
						dxAnim[i] = 0;
					}
				}
			}
		}
	}

	@Override
	public void render(SpriteBatch g) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		stars.render(g);
		
		
		float yy = 63 - titleTimer;
		if (titleTimer2 == 63) Text.draw(g, "Cube and Creature", GUI.BORDER_LEFT, 500+yy*2, 8f);
		// While titleTimer2 trails titleTimer, one copy is drawn per integer step between them, 3
		// px apart: titleTimer 40 and titleTimer2 -20 draw i = 0..39 at y 689 down to 572. Once
		// titleTimer2 hits 63 the loop is empty and only the settled title at y 500 remains.
		for (int i = (int)titleTimer2; i < titleTimer; i++) {
			if (i < 0) i = 0;
			yy = 63 - i;
		Text.draw(g, "Cube and Creature", GUI.BORDER_LEFT, 500+yy*3, 8f);
		}
		
		int sy = 360;
		Sprite spr;
		if (!Game.gamePurchased) {
		for (int i = 0; i < demoOptions.length; i++) {
			String s = demoOptions[i];
			if (i == sel) {
				s = " " + s;
				spr = Art.arrow;
				spr.setPosition(GUI.BORDER_LEFT-10+mxAnim[i], sy-i*40+8);
				spr.draw(g);
			}
			
			Text.draw(g, s, GUI.BORDER_LEFT+mxAnim[i], sy-i*40, 3f);
			
		}
		} else
		{
			for (int i = 0; i < fullOptions.length; i++) {
				String s = fullOptions[i];
				if (i == sel) {
					s = " " + s;
					spr = Art.arrow;
					spr.setPosition(GUI.BORDER_LEFT-10+mxAnim[i], sy-i*40+8);
					spr.draw(g);
				}
				
				Text.draw(g, s, GUI.BORDER_LEFT+mxAnim[i], sy-i*40, 3f);
				
			}
		}
		
		Text.draw(g, "/o Select /y Contact", 640-Text.stringWidth("/o Select /y Contact",2)/2, GUI.BUTTON_POSITION, 2f);
	}

}
