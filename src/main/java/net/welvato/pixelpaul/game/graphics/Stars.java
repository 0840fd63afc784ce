/*
 * Keeps a field of up to 100 drifting star sprites over a 1280x720 area. The first stars are
 * scattered across the whole area, and later ones enter at the left or top edge and move right and
 * down. Once a star passes beyond the edges, tick removes it and adds at most one new star per
 * call, so the count refills gradually. Half the stars are background stars, which are slower and
 * drawn faintly.
 */
package net.welvato.pixelpaul.game.graphics;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.Random;

import net.welvato.pixelpaul.Art;
import net.welvato.pixelpaul.game.Game;

public class Stars {

	ArrayList<StarEntity> stars = new ArrayList<StarEntity>();
	
	public Stars() {
		Random random = new Random();
		for(int i = 0; i < 100; i++) {
			StarEntity s = new StarEntity();
			// These random positions replace the edge position set in the StarEntity constructor,
			// but the star keeps its velocity.
			s.x = random.nextInt(1280);
			s.y = random.nextInt(720);
			stars.add(s);
		}
	}
	
	public void tick() {
		for(int i = 0; i < stars.size(); i++) {
			StarEntity e = stars.get(i);
			e.tick();
			if(e.remove) {
				stars.remove(i--);
			}
		}
		
		// Only one star is added per tick, even if several were removed.
		if(stars.size() < 100) {
			stars.add(new StarEntity());
		}
	}
	
	public void render(SpriteBatch g) {
		for(StarEntity e : stars) {
			Sprite spr = Art.stars[0][e.typ];
			spr.setPosition(e.x, e.y);
			if(!e.back) {
				spr.draw(g);
			} else {
				// Background stars are drawn at 0.16 alpha.
				spr.draw(g, 0.16f);
			}
		}
	}
	
	private class StarEntity {
		boolean remove = false;
		int typ = 0;
		boolean back = false;
		
		float dx, dy;
		float x, y;
		
		public StarEntity() {
			Random random = new Random();
			// Each axis moves 15 to 24 pixels per time unit, or 4.5 to 7.2 for background stars.
			dx = random.nextInt(10)+15;
			dy = random.nextInt(10)+15;
			if(random.nextBoolean()) {
				x = -16;
				y = random.nextInt(720);
			} else {
				x = random.nextInt(1280);
				y = -16;
			}
			typ = random.nextInt(4);
			if(random.nextBoolean()) {
				back = true;
				dx *= 0.3;
				dy *= 0.3;
			}
		}
		
		public void tick() {
			x += dx * Game.DELTA;
			y += dy * Game.DELTA;
			// Stars spawn at -16, inside the -32 limit, so they are not removed as soon as they
			// appear.
			if(x > 1280+16) {
				remove = true;
			} else if(x < -32) {
				remove = true;
			}
			if(y > 720+16) {
				remove = true;
			} else if(y < -32) {
				remove = true;
			}
		}
		
	}
	
}
