/*
 * Waiting screen that cycles zero to three dots after its message every 0.3 s and moves to Error
 * if still shown after 10 seconds.
 */
package net.welvato.pixelpaul.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import net.welvato.pixelpaul.Screen;
import net.welvato.pixelpaul.game.graphics.Text;

public class Loading extends Screen{

	float killTimer = 0;
	
	@Override
	public void tick() {
		timer += Gdx.graphics.getDeltaTime();
		if (timer > 0.3f) {
			timer -= 0.3f;
			dex++;
			if (dex > 3) dex = 0;
		}
		killTimer += Gdx.graphics.getDeltaTime();
		if (killTimer > 10) {
			changeScreen(new Error());
		}
	}
	
	float timer = 0;
	int dex = 0;

	@Override
	public void render(SpriteBatch g) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		String s = "Contacting OUYA servers";
		for (int i = 0; i < dex; i++) {
			s += ".";
		}
		// Width is measured on the one-dot string, so the left edge stays put as dots are added.
		Text.draw(g, s, 640-Text.stringWidth("Contacting OUYA servers.", 6f)/2, 540f, 6f);
		Text.draw(g, "Please wait.", 640-Text.stringWidth("Please wait.", 3f)/2, 350f, 3f);
	}

}
