/*
 * A particle that drifts in a random direction at a decaying speed and shrinks until its scale
 * reaches zero, when it is removed. render picks one of two sprites depending on isFire.
 */
package net.welvato.pixelpaul.game.graphics;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Random;

import net.welvato.pixelpaul.Art;
import net.welvato.pixelpaul.game.Game;

public class SmokeParticle extends Particle {

	float speed = 0;
	public float size = 0.2f;
	public boolean isFire = false;
	
	/**
	 * Speed ends up between 20 and 40, and size starts between 0.8 and 1.0. Since size drops by 2
	 * per time unit, the particle lives about 0.4 to 0.5 units. It is placed 8 pixels left of the
	 * given x.
	 */
	public SmokeParticle(int x, int y) {
		Random random = new Random();
		float dir = random.nextInt(360);
		dir = (float) Math.toRadians(dir);
		dx = (float) Math.cos(dir);
		dy = (float) Math.sin(dir);
		speed = random.nextFloat() * 10 + 10;
		speed*=2;
		size = 1.0f-random.nextFloat()/5;
		this.x = x - 8;
		this.y = y;
		
		int sx = x + random.nextInt(5);
		int sy = y + random.nextInt(5);
		sx -= random.nextInt(5);
		sy -= random.nextInt(5);
		
	}
	
	public void tick(Game g) {
		x += dx * speed * Game.DELTA;
		y += dy * speed * Game.DELTA;
		// Speed decays by 2% per tick.
		speed *= 0.98;
		size -= Game.DELTA * 2;
		if(size <= 0) {
			remove = true;
		}
	}
	
	public void render(SpriteBatch g) {

		Sprite spr;
		if(isFire) {
			spr = Art.parts[0][3];
		} else {
			spr = Art.parts[0][2];
		}
		spr.setPosition(x, y);
		spr.setScale(size);
		spr.draw(g);
	}
	
}
