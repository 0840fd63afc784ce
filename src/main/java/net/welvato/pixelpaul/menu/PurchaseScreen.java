/*
 * Store page for the full version: a captioned slideshow of eight screenshots cycling every 2.5 s
 * with fades, a price line and buy/back prompts. The constructor asks the platform to check the
 * purchase and confirm requests it; back returns to MainMenu on the Purchase row. tick advances
 * dex, which render, getImg and the caption array share.
 */
package net.welvato.pixelpaul.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import net.welvato.cubeandcreature.Board;
import net.welvato.pixelpaul.Art;
import net.welvato.pixelpaul.Screen;
import net.welvato.pixelpaul.game.Game;
import net.welvato.pixelpaul.game.graphics.Text;
import net.welvato.pixelpaul.input.GameInput;

public class PurchaseScreen extends Screen {

	/**
	 * Seconds into the current slide; it wraps at 2.5 and also drives the fade.
	 */
	float timer = 0;
	int dex = 0;
	
	String[] text = new String[8];
	
	Sprite img1 = Art.create("screens/img1.png");
	Sprite img2 = Art.create("screens/img2.png");
	/**
	 * Field order, not file names, sets slide order; getImg and text use the same index.
	 */
	Sprite img3 = Art.create("screens/img8.png");
	Sprite img4 = Art.create("screens/img4.png");
	Sprite img5 = Art.create("screens/img6.png");
	Sprite img6 = Art.create("screens/img5.png");
	Sprite img7 = Art.create("screens/img7.png");
	Sprite img8 = Art.create("screens/img3.png");
	
	public PurchaseScreen() {
		text[0] = "New game mechanics";
		text[1] = "Many more levels";
		text[2] = "Dangerous new hazards";
		text[3] = "All future updates";
		text[4] = "Brand new challenges";
		text[5] = "Races against your past";
		text[6] = "Timechallenges on all levels";
		text[7] = "All new features";
		Board.platform.checkPurchase();
	}
	
	@Override
	public void tick() {
		timer+=Gdx.graphics.getDeltaTime();
		if (timer > 2.5f) {
			timer -= 2.5f;
			dex++;
			if (dex > 7) dex = 0;
		}
		
		if (GameInput.DENY == GameInput.PRESSED) {
			GameInput.DENY = GameInput.RECEIVED;
			// Row 1 is Purchase in MainMenu's demo list.
			changeScreen(new MainMenu());
			((MainMenu)change).sel = 1;
		}
		if (GameInput.CONFIRM == GameInput.PRESSED) {
			GameInput.CONFIRM = GameInput.RECEIVED;
			Board.platform.requestPurchase("cubeandcreature");
		}
		
	}

	@Override
	public void render(SpriteBatch g) {
		Gdx.gl.glClearColor(0.01f, 0.01f, 0.01f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		Text.draw(g, "Purchase full Version", 60, 600, 5f);
		Text.draw(g, "and support an indie developer", 90, 580, 3f );
		Text.draw(g, "The full version includes", 80, 500, 2f );
	
		float alph = 1f;
		// Fades in over the first 0.2 s and out over the last 0.2 s: timer 0.1 gives alpha 0.5,
		// and 2.4 gives 1 - 0.1*5 = 0.5.
		if (timer <= 0.2f) {
			alph = timer*5;
		} else if (timer >= 2.3f) {
			alph = 1-(timer-2.3f)*5;
		}
		Sprite spr = Art.white;
		// A white box 5 px larger on each side frames the slide.
		spr.setSize(610, 410);
		spr.setPosition(75, 85);
		spr.draw(g);
		spr = getImg();
		spr.setPosition(80, 90);
		spr.draw(g, alph);
		
		Text.draw(g, text[dex], 80, 60, 2f, alph );
		
		Text.draw(g, "Thank you!", 730, 460, 3f);
		Text.draw(g, "If you like the game", 730, 400, 2f);
		Text.draw(g, "you can purchase the full", 730, 380, 2f);
		Text.draw(g, "version here.", 730, 360, 2f);
		
		Text.draw(g, "All future updates", 730, 300, 2f);
		Text.draw(g, "are free as well!", 730, 280, 2f);
		
		if (Game.PRICE != -1) {
			// PRICE is divided by 100, so 299 prints "2.99"; -1 selects the failure line.
			String prs = "" + Game.PRICE/100f;
			Text.draw(g, "The game costs "+prs+" dollars.", 730, 200, 2f);
		} else
		{Text.draw(g, "Failed to check price!", 730, 200, 2f);}
		Text.draw(g, "/o Buy", 730, 120, 2f);
		Text.draw(g, "/a Back", 730, 90, 2f);
	}
	
	public Sprite getImg() {
		switch (dex) {
		
		case 0: return img1;
		case 1: return img2;
		case 2: return img3;
		case 3: return img4;
		case 4: return img5;
		case 5: return img6;
		case 6: return img7;
		case 7: return img8;
		
		}
		// Any dex outside 0..7 falls back to the first slide.
		return img1;
	}

}
