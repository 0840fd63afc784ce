/*
 * Simulates a short-lived particle flung from a point that moves under gravity, bounces off solid
 * map tiles and is drawn rotated along its direction of travel. tick moves each axis separately
 * and tests placeFree before each step, so a blocked axis only changes its own velocity while the
 * other axis still moves. Its lifetime counts down by Game.DELTA, and remove is set once it goes
 * below zero.
 */
package net.welvato.pixelpaul.game.graphics;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

import java.util.Random;

import net.welvato.pixelpaul.Art;
import net.welvato.pixelpaul.game.Game;
import net.welvato.pixelpaul.game.tiles.TileBlueprint;

public class BloodParticle extends Particle {
	
	float w=8,h=8;
	float speed = 30;
	float gravity = 30;
	float addRot = 0;
	float health = 5;
	
	boolean renderRotation=true, bounce=true;
	
	float landy = 0;
	
	Sprite spr;
	
	/**
	 * Horizontal speed is 0 to 5 with a random sign, and vertical speed is 5 to 15, which is
	 * against gravity. Lifetime is 4 to 5 time units, and landy shifts the drawn sprite down by 0
	 * to 9 pixels.
	 */
	public BloodParticle(float x, float y) {
		this.x = x;
		this.y = y;
		Random random = new Random();
		dx = random.nextFloat()*5;
		dy = random.nextFloat()*10+5;
		if(random.nextBoolean()) {
			dx = -dx;
		}
		
		spr = Art.parts[0][0];
		health = random.nextFloat()+4;
		addRot = random.nextInt(360);
		landy = random.nextInt(10);
	}
	
	public void tick(Game g) {
		float xx = dx*speed * Game.DELTA;
		if(placeFree(g, x + xx, y)) {
			x += xx;
		} else {
			// Hitting a wall reverses the horizontal velocity and keeps 90% of it.
			dx = -dx* 0.9f;
		}
		// Friction of 0.98 per tick, with values below 0.5 snapped to zero so the particle
		// settles.
		dx *= 0.98;
		if(Math.abs(dx) < 0.5) {
			dx = 0;
		}
		
		float yy = dy*speed * Game.DELTA;
		if(placeFree(g, x, y + yy)) {
			y += yy;
		} else {
			// A fast vertical impact rebounds at 40%, for example dy = -10 becomes 4, while dy =
			// -4 stops dead.
			if(Math.abs(dy) > 5) {
				dy = -dy * 0.4f;
			} else {
				dy = 0;
			}
		}
		dy -= gravity * Game.DELTA;
		
		health -= Game.DELTA;
		if(health < 0) {
			remove = true;
		}
		
	}
	/**
	 * Tests a w by h box against the 3x3 block of 32-pixel cells around it, and only SOLID in the map
	 * counts as solid. For example, x = 100 gives (4 + 100) / 32 = 3, minus 1 gives cells 2 to 4.
	 * Out-of-range indices throw and are skipped, so cells off the map count as free.
	 */
	public boolean placeFree(Game g, float x, float y) {
		Rectangle me = new Rectangle(w/2+x, h/2+y, w, h);
		int sx = (int) ((w/2+x) / 32) - 1;
		int sy = (int) ((h/2+y) / 32) - 1;
		for(int xx = sx; xx < sx+3; xx++) {
			for(int yy = sy; yy < sy+3; yy++) {
				try {
					if(g.gworld.map[yy][xx] == TileBlueprint.SOLID) {
						Rectangle blck = new Rectangle(xx*32, yy*32, 32, 32);
						if(me.overlaps(blck)) {
							return false;
						}
					}
				} catch(Exception e) {
					
				}
			}
		}
		return true;
	}
	
	public void render(SpriteBatch g) {
		spr.setPosition(x, y-landy);
		// The rotation follows the velocity angle plus a fixed random offset.
		spr.setRotation((float) Math.toDegrees(Math.atan2(dy, dx)) + addRot);
		spr.draw(g);
	}
	
}
