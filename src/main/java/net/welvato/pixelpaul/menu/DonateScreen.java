/*
 * Lets the player pick a donation of 1 to 10 dollars and request the matching purchase. tick reads
 * the shared GameInput flags: left/right holds step the amount, confirm asks the platform to buy
 * it, and back returns to MainMenu with the Donate row selected.
 */
package net.welvato.pixelpaul.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import net.welvato.cubeandcreature.Board;
import net.welvato.pixelpaul.Screen;
import net.welvato.pixelpaul.Sounds;
import net.welvato.pixelpaul.game.Game;
import net.welvato.pixelpaul.game.graphics.GUI;
import net.welvato.pixelpaul.game.graphics.Text;
import net.welvato.pixelpaul.input.GameInput;

public class DonateScreen extends Screen {

	/**
	 * Amount in dollars, kept within 1..10 by tick.
	 */
	int donation = 1;
	
	float timer = 0;
	
	@Override
	public void tick() {
		// Only PRESSED triggers; writing RECEIVED stops the same press from firing again on later
		// ticks.
		if (GameInput.CONFIRM == GameInput.PRESSED) {
			GameInput.CONFIRM = GameInput.RECEIVED;
			
			// The product id carries the amount, e.g. "donate3" for 3 dollars.
			Board.platform.requestPurchase("donate" + donation);
			
			Sounds.click.play(Sounds.SFX);
		}
		if (GameInput.DENY == GameInput.PRESSED) {
			GameInput.DENY = GameInput.RECEIVED;
			
			changeScreen(new MainMenu());
			// changeScreen leaves the new menu in change; rows 1 and 2 are the Donate entries of
			// MainMenu's purchased and demo lists.
			if (Game.gamePurchased) {
				((MainMenu)change).sel = 1;
			} else
			{
				((MainMenu)change).sel = 2;
			}
			
			Sounds.click.play(Sounds.SFX);
		}
		
		if (GameInput.MOVE == GameInput.PRESSED) {
			if (GameInput.MOVE_AXIS > 0) {
				this.timer += Game.DELTA;
				
				if (timer > 0.3f) {
					timer -= 0.3f;
					
					donation++;
					if (donation > 10) {
						donation = 10;
					}
					
					Sounds.select.play(Sounds.SFX);
				}
			} else if (GameInput.MOVE_AXIS < 0) {
				this.timer += Game.DELTA;
				
				if (timer > 0.3f) {
					timer -= 0.3f;
					
					donation--;
					if (donation < 1) {
						donation = 1;
					}
					
					Sounds.select.play(Sounds.SFX);
				}
			}
		} else
		{
			// Resetting to 0.3 rather than 0 makes a fresh press step on its first tick: 0.3 +
			// 0.016 = 0.316 > 0.3 steps and leaves 0.016, then holding steps every 0.3 s. The
			// initial 0 makes the first press after opening wait 0.3 s.
			timer = 0.3f;
		}
		
	}

	@Override
	public void render(SpriteBatch g) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		Text.draw(g, "Donate to developer", 640-Text.stringWidth("Donate to developer", 6f)/2, 570f, 6f);
		

		
		Text.draw(g, "I would be very thankful for any donation.", 640-Text.stringWidth("I would be very thankful for any donation.", 3f)/2, 440f, 3f);
		
		Text.draw(g, "Donations cover development costs.", 640-Text.stringWidth("Donations cover development costs.", 2f)/2, 410f, 2f);
		
		
		Text.draw(g, "This includes devtools, music, webhost and more.", 640-Text.stringWidth("This includes devtools, music, webhost and more.", 2f)/2, 340f, 2f);

		Text.draw(g, "Thanks for helping me make games!", 640-Text.stringWidth("Thanks for helping me make games!", 2f)/2, 310f, 2f);
		
		if (donation == 1)
		Text.draw(g, "Donate a dollar", 640-Text.stringWidth("Donate a dollar",5)/2, 140f, 5f);
		else
			if (donation == 10) {
				Text.draw(g, "10? You are awesome.", 640-Text.stringWidth("10? You are awesome.",5)/2, 140f, 5f);
			} else
		Text.draw(g, "Donate "+donation+" dollars", 640-Text.stringWidth("Donate "+donation+" dollars",5)/2, 140f, 5f);
		
		Text.draw(g, "Hold /l to adjust", 640-Text.stringWidth("Hold /l to adjust",2)/2, 110f, 2f);

		Text.draw(g, "/o Continue /a Back", 640-Text.stringWidth("/o Continue /a Back",2)/2, GUI.BUTTON_POSITION, 2f);
	}

}
