/*
 * A fixed turret. Each tick it traces a line to the player, aims its tube and, while the line is
 * clear, builds up time and launches a Rocket from its centre every 0.9. Losing sight resets the
 * timer. A width and height of 1 make placeFree a point probe for the trace.
 */
package net.welvato.pixelpaul.game.mob;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import net.welvato.pixelpaul.Art;
import net.welvato.pixelpaul.Sounds;
import net.welvato.pixelpaul.creator.MobBlueprint;
import net.welvato.pixelpaul.game.Game;

public class RocketLauncher extends Mob {
	float shootTimer = 0f;
	float pointDir = 0;
	public RocketLauncher(MobBlueprint p) {
		super();
		x = p.x;
		y = p.y;
		rot = p.rot;
		killAtHit = false;
		width = 1;
		height = 1;
	}
	
	public void tick(Game g) {
		if(freeToPlayer(g)) {
			pointDir = (float)Math.toDegrees(Math.atan2(g.player.y - (y+16), g.player.x - (x+16)));
			// Time only builds up once g.timerStarted is set and while g.cube is null.
			if(g.cube == null && g.timerStarted) shootTimer += Game.DELTA;
			if(shootTimer > 0.9f) {
				shootTimer -= 0.9f;
				Sounds.rocket.play(Sounds.SFX);
				g.mobs.add(new Rocket(x+16, y+16, g));
			}
		}
		else {
			shootTimer = 0;
		}
	}
	
	public boolean freeToPlayer(Game g) {
		float xx = x+16;
		float yy = y+16;
		// Steps 8 pixels at a time from the centre toward the player and returns false at the
		// first solid tile.
		float dir = (float)Math.atan2(g.player.y - yy, g.player.x - xx);
		float xMov = (float)Math.cos(dir)*8;
		float yMov = (float)Math.sin(dir)*8;
		boolean running = true;
		while(running) {
			xx += xMov;
			yy += yMov;
			// Stop once the trace has reached or passed the player on both axes
			if(((xMov >= 0 && xx >= g.player.x) || (xMov <= 0 && xx <= g.player.x)) && ((yMov >= 0 && yy >= g.player.y) || (yMov <= 0 && yy <= g.player.y))) {
				break;
			}
			if(!placeFree(g, xx, yy))
				return false;
		}
		return true;
	}
	
	@Override
	public void render(SpriteBatch g) {
		Sprite spr = Art.rocketblock;
		spr.setRotation(rot);
		spr.setPosition(x, y);
		spr.draw(g);
		
		spr = Art.rockettube;
		spr.setPosition(x, y);
		// pointDir is in degrees, measured from the launcher centre (x+16, y+16).
		spr.setRotation(pointDir);
		spr.draw(g);
	}
}
