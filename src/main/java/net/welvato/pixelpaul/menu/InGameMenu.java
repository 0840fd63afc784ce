/*
 * Pause overlay with four choices drawn over the game. tick moves a wrapping cursor and, on
 * confirm or back, stores the chosen action in OPTION rather than switching screens itself; the
 * constructor and resume paths swap pause and gameplay music.
 */
package net.welvato.pixelpaul.menu;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import net.welvato.pixelpaul.Art;
import net.welvato.pixelpaul.Screen;
import net.welvato.pixelpaul.Sounds;
import net.welvato.pixelpaul.game.graphics.GUI;
import net.welvato.pixelpaul.game.graphics.Text;
import net.welvato.pixelpaul.input.GameInput;

public class InGameMenu extends Screen{

	/**
	 * -1 until a choice is made; afterwards one of the constants below.
	 */
	public int OPTION = -1;
	public final int RESUME = 0;
	public final int SETTINGS = 1;
	public final int QUIT = 2;
	public final int RESTART = 3;
	
	public String[] ops = new String[4];
	
	public InGameMenu() {
		ops[0] = "Resume";
		ops[1] = "Settings";
		ops[2] = "Restart";
		ops[3] = "Quit level";
		
		Sounds.fadeToMusic(Sounds.pausemusic);
	}
	
	int sel = 0;
	@Override
	public void tick() {
		if (GameInput.CONFIRM == GameInput.PRESSED ) {
			GameInput.CONFIRM = GameInput.RECEIVED;
			GameInput.JUMP = GameInput.RECEIVED;
			// Row order differs from the constant values: row 2 "Restart" yields RESTART (3) and
			// row 3 "Quit level" yields QUIT (2).
			if (sel == 0) {
				OPTION = RESUME;
				
				Sounds.fadeToMusic(Sounds.gameplaymusic);
			} else
			if (sel == 1) {
				OPTION = SETTINGS;
			} else
			if (sel == 2) {
				OPTION = RESTART;
			} else
			if (sel == 3) {
				OPTION = QUIT;
			}
			Sounds.click.play(Sounds.SFX);
		}
		// Back always means resume.
		if (GameInput.DENY == GameInput.PRESSED) {
			GameInput.DENY = GameInput.RECEIVED;
			
			OPTION = RESUME;
			
			Sounds.fadeToMusic(Sounds.gameplaymusic);
			Sounds.click.play(Sounds.SFX);
		}
		if (GameInput.UP == GameInput.PRESSED) {
				GameInput.UP = GameInput.RECEIVED;
				sel--;
				if (sel < 0) sel = 3;
				Sounds.select.play(Sounds.SFX);
		}
		if (GameInput.DOWN == GameInput.PRESSED) {
			GameInput.DOWN = GameInput.RECEIVED;
			sel++;
			if (sel > 3) sel = 0;
			Sounds.select.play(Sounds.SFX);
		}
	}

	@Override
	public void render(SpriteBatch g) {
		
		// Nothing is cleared here, so the black sprite at 0.7 alpha dims whatever was drawn
		// beneath it this frame.
		Sprite spr = Art.black;
		spr.setSize(1280, 720);
		spr.setPosition(0, 0);
		spr.draw(g, 0.7f);
		
		String title = "Game paused";
		Text.draw(g, title, GUI.BORDER_LEFT, 500f, 4f);
		
		spr = Art.arrow;
		int sy = 360;
		for (int i = 0; i < ops.length; i++) {
			String s = ops[i];
			if (i == sel) {s = "  " + s;
				// Rows sit 40 px apart from y 360 down (360, 320, 280, 240); the arrow is raised 8
				// px to line up with the text.
				spr.setPosition(GUI.BORDER_LEFT - 5, sy-i*40+8);
				spr.draw(g);
			}
			Text.draw(g, s, GUI.BORDER_LEFT, sy-i*40, 3f);
			
		}
		
		Text.draw(g, "/o Select /a Back", 640-Text.stringWidth("/o Select /a Back",2)/2, GUI.BUTTON_POSITION, 2f);
	}

}
