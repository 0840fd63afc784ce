/*
 * Credits screen over a starfield. The heading block drops in from 300 above, bounces and comes to
 * rest, and only then does a timer fade in the music credit and the three thanks blocks in turn.
 * Once the last block is fully shown, the screen accepts SUICIDE input to open Contact; DENY
 * returns to a new MainMenu at any time.
 */
package net.welvato.pixelpaul.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import net.welvato.pixelpaul.Screen;
import net.welvato.pixelpaul.Sounds;
import net.welvato.pixelpaul.game.Game;
import net.welvato.pixelpaul.game.graphics.GUI;
import net.welvato.pixelpaul.game.graphics.Stars;
import net.welvato.pixelpaul.game.graphics.Text;
import net.welvato.pixelpaul.input.GameInput;

public class Credits extends Screen {

	Stars stars = new Stars();
	/**
	 * Vertical offset and velocity of the heading block, which settles at offset 0.
	 */
	float welvatoGy = 300, welvatoDy = 0;
	boolean welvatoDone = false;
	/**
	 * The fade values run from 0 to 1 and are passed to Text.draw as alpha.
	 */
	float timer = 0, andrea = 0, thank1 = 0, thank2 = 0, thank3 = 0;
	
	public void tick() {
		stars.tick();
		
		// thank3 is clamped to exactly 1, so this equality test holds once the last fade ends;
		// before then the contact input is ignored.
		if (GameInput.SUICIDE == GameInput.PRESSED && thank3 == 1) {
			GameInput.SUICIDE = GameInput.RECEIVED;
			changeScreen(new Contact(this));
			Sounds.click.play(Sounds.SFX);
		}
		
		if (GameInput.DENY == GameInput.PRESSED) {
			GameInput.DENY = GameInput.RECEIVED;
			changeScreen(new MainMenu());
			// change holds the new MainMenu, so the cast works; its cursor starts on row 3 when
			// gamePurchased is set, otherwise on row 4.
			if (Game.gamePurchased) {
				((MainMenu)change).sel = 3;
			} else {
				((MainMenu)change).sel = 4;
			}
			Sounds.click.play(Sounds.SFX);
		}
		
		if (!welvatoDone) {
			// Velocity drops by 100 per second. When the offset goes below 0, it is reset to 0 and
			// the velocity is reversed at half its size, so each bounce is lower than the last.
			welvatoDy -= Game.DELTA*100;
			if (welvatoGy < 0) {
				welvatoGy = 0;
				welvatoDy = -welvatoDy*0.5f;
			}
			welvatoGy += welvatoDy;
			
			// The block settles once both speed and height are small; without this test the
			// halving would keep it bouncing.
			if (Math.abs(welvatoDy) < 20 && Math.abs(welvatoGy) < 10) {
				welvatoGy = 0;
				welvatoDy = 0;
				welvatoDone = true;
			}
		} else {
			timer += Game.DELTA;
			// The fades start 0.5, 1.6, 2.0 and 2.4 s after the block settles. The music credit
			// fades in over 1 s and each thanks block over 0.5 s.
			if (timer > 0.5f && andrea < 1) {
				andrea += Game.DELTA;
				if (andrea > 1) andrea = 1;
			}
			if (timer > 1.6f && thank1 < 1) {
				thank1 += Game.DELTA*2;
				if (thank1 > 1) thank1 = 1;
			}
			if (timer > 2f && thank2 < 1) {
				thank2 += Game.DELTA*2;
				if (thank2 > 1) thank2 = 1;
			}
			if (timer > 2.4f && thank3 < 1) {
				thank3 += Game.DELTA*2;
				if (thank3 > 1) thank3 = 1;
			}
		}
	}
	
	public void render(SpriteBatch g) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		stars.render(g);
		
		String ss = "Credits";
		Text.draw(g, ss, 640 - Text.stringWidth(ss, 4)/2, 620, 4);
		
		ss = "a game by";
		// The left column is centred on x 320 and the right column on 1280/1.5, about 853.
		Text.draw(g, ss, 640/2 - Text.stringWidth(ss, 2)/2, 500 + welvatoGy, 2);
		ss = "gamestudio";
		Text.draw(g, ss, 640/2 - Text.stringWidth(ss, 6)/2, 430 + welvatoGy, 6);
		
		ss = "with music by";
		Text.draw(g, ss, 640/2 - Text.stringWidth(ss, 2)/2, 310, 2, andrea);
		ss = "Alex";
		Text.draw(g, ss, 640/2 - Text.stringWidth(ss, 6)/2, 240, 6, andrea);
		ss = "Brook";
		Text.draw(g, ss, 640/2 - Text.stringWidth(ss, 6)/2, 186, 6, andrea);
		
		ss = "thanks to";
		Text.draw(g, ss, 1280/1.5f - Text.stringWidth(ss, 2)/2, 500, 2, thank1);
		ss = "ouyaforum";
		Text.draw(g, ss, 1280/1.5f - Text.stringWidth(ss, 4)/2, 450, 4, thank1);
		ss = "for great support and feedback";
		Text.draw(g, ss, 1280/1.5f - Text.stringWidth(ss, 2)/2, 430, 2, thank1);
		
		ss = "SilentComet";
		Text.draw(g, ss, 1280/1.5f - Text.stringWidth(ss, 4)/2, 350, 4, thank2);
		ss = "for removing my memorylock";
		Text.draw(g, ss, 1280/1.5f - Text.stringWidth(ss, 2)/2, 330, 2, thank2);
		ss = "and being awesome";
		Text.draw(g, ss, 1280/1.5f - Text.stringWidth(ss, 2)/2, 310, 2, thank2);
		
		ss = "Badlogic Games";
		Text.draw(g, ss, 1280/1.5f - Text.stringWidth(ss, 4)/2, 230, 4, thank3);
		ss = "for the fantastic LibGDX";
		Text.draw(g, ss, 1280/1.5f - Text.stringWidth(ss, 2)/2, 210, 2, thank3);
		
		// The contact prompt appears only once the contact input is accepted.
		if (thank3 == 1) {
			Text.draw(g, "/y Contact /a Back", 640 - Text.stringWidth("/y Contact /a Back", 2)/2, GUI.BUTTON_POSITION, 2);
		} else {
			Text.draw(g, "/a Back", 640 - Text.stringWidth("/a Back", 2)/2, GUI.BUTTON_POSITION, 2);
		}
		
	}
	
}
