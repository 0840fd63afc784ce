/*
 * Base particle with velocity, position and a remove flag, whose empty tick and render are
 * overridden by subclasses.
 */
package net.welvato.pixelpaul.game.graphics;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import net.welvato.pixelpaul.game.Game;

public class Particle {

	public float dx, dy;
	float x,y;
	public boolean remove = false;
	
	public void tick(Game g) {
		
	}
	
	public void render(SpriteBatch g) {
		
	}
	
}
