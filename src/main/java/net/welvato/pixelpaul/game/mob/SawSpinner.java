/*
 * A saw blade that orbits a fixed pole. The orbit angle starts at a random offset plus the
 * blueprint rotation and advances 150 degrees per unit of Game.DELTA, while the blade spins the
 * other way at 250. The blade sits 69 pixels out along the angle, and getCustomRect puts a 64x64
 * hit box there.
 */
package net.welvato.pixelpaul.game.mob;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

import java.util.Random;

import net.welvato.pixelpaul.Art;
import net.welvato.pixelpaul.creator.MobBlueprint;
import net.welvato.pixelpaul.game.Game;

public class SawSpinner extends Mob {
	/**
	 * This float hides the inherited int rot, so Mob code still sees 0.
	 */
	float rot = 0f;
	float sawrot = 0f;
	float sawx, sawy;
	
	public SawSpinner(MobBlueprint p) {
		super();
		rot = new Random().nextInt(360);
		x = p.x;
		y = p.y;
		rot += p.rot;
		sawx = (x-16) + ((float)Math.cos(Math.toRadians(rot)))*69;
		sawy = (y-15) + ((float)Math.sin(Math.toRadians(rot)))*69;
		customRect = true;
	}
	
	public void tick(Game g) {
		rot += Game.DELTA*150f;
		// Keeps the angle within 0 to 360 so it does not grow without bound.
		if(rot > 360) rot -= 360;
		sawx = (x-16) + ((float)Math.cos(Math.toRadians(rot)))*69;
		sawy = (y-15) + ((float)Math.sin(Math.toRadians(rot)))*69;
		sawrot -= Game.DELTA*250f;
	}
	
	public Rectangle getCustomRect() {
		return new Rectangle(sawx, sawy, 64, 64);
	}
	@Override
	public void render(SpriteBatch g) {
		Sprite spr = Art.saw;
		spr.setRotation(sawrot);
		spr.setPosition(sawx, sawy);
		spr.draw(g);
		
		spr = Art.tile[0][3];
		spr.setPosition(x, y);
		spr.draw(g);
		
		spr = Art.sawpole;
		spr.setPosition(x+16, y+16);
		spr.setOrigin(0, 2);
		spr.setRotation(rot);
		spr.draw(g);
	}
}
