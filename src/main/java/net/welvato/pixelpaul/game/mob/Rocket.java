/*
 * A projectile aimed once at the player's position plus 12, which then never turns. Each tick it
 * leaves a smoke trail and moves along dx and dy. On a solid tile, or an exception from leaving
 * the map, it calls end, which bursts 40 larger particles, flags removal and plays the explosion
 * sound.
 */
package net.welvato.pixelpaul.game.mob;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

import java.util.Random;

import net.welvato.pixelpaul.Art;
import net.welvato.pixelpaul.Sounds;
import net.welvato.pixelpaul.game.Game;
import net.welvato.pixelpaul.game.graphics.SmokeParticle;

public class Rocket extends Mob {
	float dir = 0;
	float speed = 800;
	float fxTimer = 0f;
	
	public Rocket(float x, float y, Game g) {
		super();
		this.x = x-8;
		this.y = y-8;
		dir = (float)Math.atan2(g.player.y+12 - y, g.player.x+12 - x);
		super.dx = (float)Math.cos(dir);
		super.dy = (float)Math.sin(dir);
		customRect = true;
	}
	
	public Rectangle getCustomRect() {
		return new Rectangle(x, y, 32, 32);
	}
	
	public void tick(Game g) {
		fxTimer += Game.DELTA;
		// Emits one particle per 0.02 of accumulated Game.DELTA and carries the remainder; 0.05
		// yields two particles and leaves 0.01.
		for(; fxTimer > 0.02f; fxTimer -= 0.02f) {
			SmokeParticle p = new SmokeParticle((int)x, (int)y);
			if(new Random().nextBoolean()) {
				p.isFire = true;
			}
			g.parts.add(p);
		}
		
		x += Gdx.graphics.getDeltaTime()*dx*speed;
		y += Gdx.graphics.getDeltaTime()*dy*speed;
		try {
			// The wall test uses a 5x5 box, separate from the 32x32 hit box from getCustomRect.
			width = 5;
			height = 5;
			if(!placeFree(g, x, y)) {
				speed = 0;
				end(g);
			}
		}catch(Exception e){end(g);}
	}
	
	public void end(Game g) {
		for(int ii = 0; ii < 40; ii++) {
			SmokeParticle p = new SmokeParticle((int)x, (int)y);
			// nextInt(3) is nonzero two times in three, so most burst particles are fire.
			if(new Random().nextInt(3) != 0)
				p.isFire = true;
			p.dx *= 1.5f;
			p.dy *= 1.5f;
			p.size *= 1.5f;
			g.parts.add(p);
		}
		remove = true;
		Sounds.explosion.play(Sounds.SFX);
	}
	
	@Override
	public void render(SpriteBatch g) {
		Sprite spr = Art.rocket;
		spr.setOrigin(0, 5);
		spr.setPosition(x, y);
		// dir is held in radians and converted here for the sprite.
		spr.setRotation((float)Math.toDegrees(dir));
		spr.draw(g);
	}
}
