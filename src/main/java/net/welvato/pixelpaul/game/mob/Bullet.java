/*
 * A straight-flying projectile. The constructor turns a heading in degrees into a unit direction
 * and shifts the spawn point for the four right-angle headings. Each tick moves it until placeFree
 * reports a solid tile just ahead. It then counts fadeTimer down to removal while render fades the
 * sprite. customRect makes getCustomRect supply the hit box in place of the 1x1 size.
 */
package net.welvato.pixelpaul.game.mob;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

import net.welvato.pixelpaul.Art;
import net.welvato.pixelpaul.game.Game;

public class Bullet extends Mob {
	float dir = 0f;
	float speed = 500f;
	float fadeTimer = 0f;
	boolean setOrigin = false;
	/**
	 * dr = rotation in degrees
	 */
	public Bullet(float x, float y, float dr) {
		super();
		this.x = x;
		this.y = y;
		super.dx = (float)Math.cos(Math.toRadians(dr));
		super.dy = (float)Math.sin(Math.toRadians(dr));
		dir = dr;
		
		width = 1;
		height = 1;
		// Only headings that truncate to exactly 0, 90, 180 or 270 get an offset; for example 45
		// keeps the given point.
		if((int)dr == 0) {
			this.x += 16;
			this.y -= 6;
		}
		else if((int)dr == 90) {
			this.x -= 12;
			this.y += 16;
		}
		else if((int)dr == 180) {
			this.x -= 32;
			this.y -= 6;
		}
		else if((int)dr == 270) {
			this.x -= 12;
			this.y -= 32;
		}
		
		customRect = true;
	}
	
	public Rectangle getCustomRect() {
		Rectangle me = null;
		if(dir == 0 || dir == 180) {
			me = new Rectangle(x, y-10, 24, 32);
		}
		else if(dir == 270) {
			me = new Rectangle(x+5-10, y-7, 32, 24);
		}
		else {
			me = new Rectangle(x+5-10, y, 32, 24);
		}
		return me;
	}
	
	public void tick(Game g) {
		if(fadeTimer > 0) {
			// fadeTimer starts at 1 on impact, so with the factor 15 it reaches zero once
			// Game.DELTA has summed to about 1/15.
			fadeTimer -= Game.DELTA*15;
			if(fadeTimer <= 0) {
				remove = true;
			}
		}
		else {
			x += Gdx.graphics.getDeltaTime()*dx*speed;
			y += Gdx.graphics.getDeltaTime()*dy*speed;
			int xx = 1;
			int yy = 1;
			if(dir == 0) {
				xx = 24;
			}
			else if(dir == 90) {
				yy = 18;
			}
			else if(dir == 270) {
				yy = 6;
			}
			try {
			// The probe leads the position along the travel axis; for example, heading 0 tests 24
			// pixels ahead of x.
			if(!placeFree(g, x+(dx*xx), y+(dy*yy))) {
				speed = 0;
				fadeTimer = 1f;
				killAtHit = false;
			}
			}catch(Exception e){remove = true;}
		}
	}
	
	@Override
	public void render(SpriteBatch g) {
		Sprite spr = Art.bullet;
		spr.setPosition(x, y);
		spr.setRotation(dir);
		// Draws fully opaque in flight and for the first half of the fade, then at alpha
		// fadeTimer*2, so 0.25 draws at 0.5.
		if(fadeTimer > 0.5f || fadeTimer == 0)
			spr.draw(g);
		else
			spr.draw(g, fadeTimer*2f);
	}
}
