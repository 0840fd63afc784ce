/*
 * End-of-chapter screen that shows a closing message and returns to the main menu on confirm or
 * deny. Its text depends on the purchase flag and, in the full game, on whether CHAPTER is 3,
 * which gets no next-chapter notice.
 */
package net.welvato.pixelpaul.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import net.welvato.pixelpaul.Screen;
import net.welvato.pixelpaul.Sounds;
import net.welvato.pixelpaul.game.Game;
import net.welvato.pixelpaul.game.graphics.Text;
import net.welvato.pixelpaul.input.GameInput;

public class ChapterComplete extends Screen {
	
	public int CHAPTER = 0;
	
	public ChapterComplete(int chapter) {
		CHAPTER = chapter;
	}
	
	@Override
	public void tick() {
		// Confirm and deny each go back to the main menu with a click; the press is marked
		// received first so it is not handled again.
		if (GameInput.CONFIRM == GameInput.PRESSED) {
			GameInput.CONFIRM = GameInput.RECEIVED;
			changeScreen(new MainMenu());
			Sounds.click.play(Sounds.SFX);
		}
		if (GameInput.DENY == GameInput.PRESSED) {
			GameInput.DENY = GameInput.RECEIVED;
			changeScreen(new MainMenu());
			Sounds.click.play(Sounds.SFX);
		}
		
		if (GameInput.SKIP == GameInput.PRESSED) {
			GameInput.SKIP = GameInput.RECEIVED;
			Game.gamePurchased = Game.gamePurchased ?  false: true;
			Sounds.click.play(Sounds.SFX);
		}
	}

	@Override
	public void render(SpriteBatch batch) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		Text.draw(batch, "Chapter Complete!", 640-Text.stringWidth("Chapter Complete!", 6)/2, 540, 6);
		// Purchased play shows the unlock note and the grade challenge; otherwise the demo ending
		// text is shown.
		if (Game.gamePurchased) {
			
			if (CHAPTER != 3)
				Text.draw(batch, "Next chapter unlocked.", 640-Text.stringWidth("Next chapter unlocked.", 3)/2, 510, 3);
			else
				Text.draw(batch, "New levels coming eventually.", 640-Text.stringWidth("New levels coming eventually.", 3)/2, 510, 3);
			Text.draw(batch, "Now get the best grade on all levels!", 640-Text.stringWidth("Now get the best grade on all levels!", 3)/2, 330, 3);
			Text.draw(batch, "Thanks for playing.", 640-Text.stringWidth("Thanks for playing.", 3)/2, 290, 3);
			Text.draw(batch, "/o Continue", 640-Text.stringWidth("/o Continue", 2)/2, 130, 2);
		} else {
			Text.draw(batch, "The demo is over.", 640-Text.stringWidth("The demo is over.",3)/2, 510, 3);
			Text.draw(batch, "Purchase the game for more!", 640-Text.stringWidth("Purchase the game for more!",3)/2, 330, 3);
			Text.draw(batch, "Thanks for playing.", 640-Text.stringWidth("Thanks for playing.",3)/2, 290, 3);
			Text.draw(batch, "/o Back to menu", 640-Text.stringWidth("/o Back to menu", 2)/2, 130, 2);
		}
	}

}
