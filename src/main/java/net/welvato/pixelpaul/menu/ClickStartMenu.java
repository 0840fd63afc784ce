/*
 * Title screen that waits for a confirm press to open MainMenu while its prompt bobs up and down
 * on a timer.
 */
package net.welvato.pixelpaul.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import net.welvato.pixelpaul.Screen;
import net.welvato.pixelpaul.game.graphics.Text;
import net.welvato.pixelpaul.input.GameInput;

public class ClickStartMenu extends Screen {
	private static final long serialVersionUID = 8519906029709180653L;
	
	/**
	 * timer is the prompt's vertical offset, from 0 to 10; sleep is a pause held at the bottom of
	 * each bob.
	 */
	float timer = 0, sleep = 0;
	boolean rev = false;
	
	public ClickStartMenu() { }
	
	public void tick() {
		float del = Gdx.graphics.getDeltaTime();
		
		if (sleep > 0) {
			sleep -= del;
		} else if (rev) {
			timer += 70 * del;
			if (timer > 10) {
				timer = 10;
				rev = false;
			}
		} else {
			timer -= 50 * del;
			if (timer < 0) {
				timer = 0;
				sleep = 0.3f;
				rev = true;
			}
		}
		
		if (GameInput.CONFIRM == GameInput.PRESSED) {
			GameInput.CONFIRM = GameInput.RECEIVED;
			changeScreen(new MainMenu());
		}
	}
	
	public void render(SpriteBatch g) {
		Gdx.gl.glClearColor (0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		String ss = "Cube And Creature";
		// Strings are centred on x 640 by subtracting half their width at the same scale.
		Text.draw(g, ss, 640 - Text.stringWidth(ss, 5)/2, 360, 5);
		
		ss = "press the O button to start";
		Text.draw(g, ss, 640 - Text.stringWidth(ss, 2)/2, 320 + timer, 2);
	}
	
}
