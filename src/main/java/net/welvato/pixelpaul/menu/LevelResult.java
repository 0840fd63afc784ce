/*
 * Shows the level number, the time taken and, when the game is purchased, a letter grade once a
 * level is finished. The constructor splits the time into minutes and seconds; tick never changes
 * screen, it only sets DONE on confirm or back.
 */
package net.welvato.pixelpaul.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import net.welvato.pixelpaul.Screen;
import net.welvato.pixelpaul.Sounds;
import net.welvato.pixelpaul.game.Game;
import net.welvato.pixelpaul.game.graphics.GUI;
import net.welvato.pixelpaul.game.graphics.Text;
import net.welvato.pixelpaul.input.GameInput;

public class LevelResult extends Screen {

	int LEVEL = 0;
	int MIN = 0;
	int SEC = 0;
	int GRADE = 0;
	boolean DONE = false;
	
	public LevelResult(int lv, int time, int grade) {
		LEVEL = lv;
		
		// Whole minutes are removed by repeated subtraction: 125 gives MIN 2 and SEC 5, and 120
		// gives MIN 2 and SEC 0.
		while (time >= 60) {
			time-=60;MIN++;
		}
		SEC+=time;
		GRADE = grade;
	}
	
	@Override
	public void tick() {
		if (GameInput.CONFIRM == GameInput.PRESSED) {
			GameInput.CONFIRM = GameInput.RECEIVED;
			DONE = true;
			Sounds.click.play(Sounds.SFX);
		}
		if (GameInput.DENY == GameInput.PRESSED) {
			GameInput.DENY = GameInput.RECEIVED;
			DONE = true;
			Sounds.click.play(Sounds.SFX);
		}
	}

	@Override
	public void render(SpriteBatch g) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		
		Text.draw(g, "Level Complete", 640-Text.stringWidth("Level Complete",6)/2, 570f, 6f);
		
		Text.draw(g, "Level "+this.LEVEL, 640-Text.stringWidth("Level "+this.LEVEL,3)/2, 540f, 3f);
		
		Text.draw(g, "Time spent", 640-Text.stringWidth("Time spent",4)/2, 400f, 4f);
		
		// Minutes are left out under one minute, e.g. "45 seconds".
		if (MIN == 0) {
			Text.draw(g, SEC + " seconds", 640-Text.stringWidth(SEC + " seconds",3)/2, 350f, 3f);
		} else
		{
			Text.draw(g, MIN + " minutes and " + SEC +  " seconds", 640-Text.stringWidth(MIN + " minutes and " + SEC +  " seconds",3)/2, 350f, 3f);
		}
		
	
		String gs = "A";
		
		// Grades 0..3 map to F, C, B, A; any other value keeps the default "A".
		switch (GRADE) {
		
		case 0: gs = "F";break;
		case 1: gs = "C";break;
		case 2: gs = "B";break;
		case 3: gs = "A";break;
		};
		
		// Demo players see no grade.
		if (Game.gamePurchased) {
		Text.draw(g, gs, 640-Text.stringWidth(gs,14)/2, 170f, 14f);
		Text.draw(g, "Grade", 640-Text.stringWidth("Grade",6)/2, 140f, 6f);
		}
		
		Text.draw(g, "/o Continue", 640-Text.stringWidth("/o Continue",2)/2, GUI.BUTTON_POSITION, 2f);
		
	}

}
