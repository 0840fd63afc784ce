/*
 * Shows a failed-purchase message and returns to a new MainMenu when confirm is pressed; Loading
 * switches here after 10 seconds.
 */
package net.welvato.pixelpaul.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import net.welvato.pixelpaul.Screen;
import net.welvato.pixelpaul.game.graphics.Text;
import net.welvato.pixelpaul.input.GameInput;

public class Error extends Screen {

	@Override
	public void tick() {
		// As on the other menus, PRESSED marks a fresh press and RECEIVED marks it consumed.
		if (GameInput.CONFIRM == GameInput.PRESSED) {
			GameInput.CONFIRM = GameInput.RECEIVED;
			changeScreen(new MainMenu());
		}
	}

	@Override
	public void render(SpriteBatch g) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		Text.draw(g, "Failed to make purchase.", 640-Text.stringWidth("Failed to make purchase.", 6f)/2, 540f, 6f);
		Text.draw(g, "/o Main menu", 640-Text.stringWidth("/o Main Menu", 3f)/2, 350f, 3f);
	}

}
