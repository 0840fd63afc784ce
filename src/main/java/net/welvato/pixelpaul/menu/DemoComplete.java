/*
 * Screen shown when the demo ends. A confirm press opens PurchaseScreen and a deny press returns
 * to a new MainMenu, each with a click sound. Render draws a fixed, centred message and keeps no
 * state.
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

public class DemoComplete extends Screen {

	public DemoComplete() {
		
	}
	
	public void tick() {
		
		// Both checks run on every tick, so the pressed value is set to RECEIVED to keep one press
		// from being handled again.
		if (GameInput.CONFIRM == GameInput.PRESSED) {
			GameInput.CONFIRM = GameInput.RECEIVED;
			changeScreen(new PurchaseScreen());
			Sounds.click.play(Sounds.SFX);
		}
		
		if (GameInput.DENY == GameInput.PRESSED) {
			GameInput.DENY = GameInput.RECEIVED;
			changeScreen(new MainMenu());
			Sounds.click.play(Sounds.SFX);
		}
		
	}
	
	/**
	 * Each string is centred on x 640 by subtracting half its width at its drawing scale, and the
	 * lines are stacked from 540 down to the bottom border.
	 */
	public void render(SpriteBatch g) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		Text.draw(g, "Demo complete.", 640 - Text.stringWidth("Demo complete.", 6)/2, 540, 6);
		
		Text.draw(g, "Thats it, the demo is over.", 640 - Text.stringWidth("Thats it, the demo is over.", 3)/2, 510, 3);
		
		Text.draw(g, "Want more? Unlock the full game.", 640 - Text.stringWidth("Want more? Unlock the full game.", 3)/2, 350, 3);
		Text.draw(g, "Press /o  to see all the content", 640 - Text.stringWidth("Press /o  to see all the content", 3)/2, 290, 3);
		Text.draw(g, "included in the full version.", 640 - Text.stringWidth("included in the full version.", 3)/2, 260, 3);
		
		Text.draw(g, "Thanks for playing.", 640 - Text.stringWidth("Thanks for playing.", 3)/2, 180, 3);
		
		Text.draw(g, "/o Unlock /a Back", 640 - Text.stringWidth("/o Unlock /a Back", 2)/2, GUI.BORDER_DOWN, 2);
	}
	
}
