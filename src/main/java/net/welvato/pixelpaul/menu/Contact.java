/*
 * Screen that only shows contact text and waits for a back press. It returns to the screen
 * instance it was opened from rather than building a new one.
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

public class Contact extends Screen {
	
	/**
	 * The constructor that ran sets exactly one of these fields, and the other stays null.
	 */
	Credits cred;
	MainMenu main;
	
	public Contact(Credits c) {
		cred = c;
	}
	
	public Contact(MainMenu m) {
		main = m;
	}
	
	public void tick() {
		
		if (GameInput.DENY == GameInput.PRESSED) {
			GameInput.DENY = GameInput.RECEIVED;
			// Returning to the stored Credits keeps its finished animation instead of replaying
			// it, because no new instance is made.
			if (cred != null) changeScreen(cred);
			else changeScreen(main);
			Sounds.click.play(Sounds.SFX);
		}
		
	}
	
	public void render(SpriteBatch g) {
		Gdx.gl.glClearColor (0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		// Each line is centred on x 640 by subtracting half its width at the scale it is drawn
		// with.
		Text.draw(g, "Contact", 640 - Text.stringWidth("Contact", 8)/2, 570, 8);
		
		Text.draw(g, "gamestudio.example", 640 - Text.stringWidth("gamestudio.example", 6)/2, 440, 6);
		Text.draw(g, "Twitter: @GameStudio", 640 - Text.stringWidth("Twitter: @GameStudio", 3)/2, 430, 3);
		
		Text.draw(g, "Alex Brook", 640 - Text.stringWidth("Alex Brook", 4)/2, 280, 4);
		Text.draw(g, "composer.example", 640 - Text.stringWidth("composer.example", 3)/2, 250, 3);
		Text.draw(g, "Twitter: @brookmusic", 640 - Text.stringWidth("Twitter: @brookmusic", 2)/2, 220, 2);
		
		Text.draw(g, "/a Back", 640 - Text.stringWidth("/a Back", 2)/2, GUI.BORDER_DOWN, 2);
	}
}
