/*
 * Shows a black screen with centred thank-you text, and goes back to the main menu with a click
 * sound when confirm is pressed.
 */
package net.welvato.pixelpaul.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import net.welvato.pixelpaul.Screen;
import net.welvato.pixelpaul.Sounds;
import net.welvato.pixelpaul.game.graphics.GUI;
import net.welvato.pixelpaul.game.graphics.Text;
import net.welvato.pixelpaul.input.GameInput;

/**
 * Thank-you screen; confirming returns to the main menu
 * 
 */
public class ThankYou extends Screen {

	@Override
	public void tick() {
		// The switch happens only when CONFIRM is exactly PRESSED.
		if (GameInput.CONFIRM == GameInput.PRESSED) {
			// CONFIRM is set to RECEIVED before the screen changes, so a check for PRESSED on the
			// next screen will not react to the same value.
			GameInput.CONFIRM = GameInput.RECEIVED;
			changeScreen(new MainMenu());
			// The click plays after changeScreen has been called.
			Sounds.click.play(Sounds.SFX);
		}
	}

	@Override
	public void render(SpriteBatch g) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		String s = "Thank you!";
		float fs = 6;

		// Each line is centred on x = 640 by subtracting half its width at that font size. For
		// example, a width of 300 gives x = 490.
		Text.draw(g, s, 640 - Text.stringWidth(s, fs) / 2, 540, fs);

		s = "Thanks a lot for supporting me";
		fs = 3;
		Text.draw(g, s, 640 - Text.stringWidth(s, fs) / 2, 350, fs);

		s = "to make games.";
		fs = 3;
		Text.draw(g, s, 640 - Text.stringWidth(s, fs) / 2, 290, fs);

		s = "/o I agree that im awesome";
		fs = 2;
		// The last line sits at the GUI's lower border rather than at a fixed y.
		Text.draw(g, s, 640 - Text.stringWidth(s, fs) / 2, GUI.BORDER_DOWN, fs);
	}
}
