/*
 * A key pickup that falls and bounces. tick accelerates dy downward and then moves y in one small
 * step per unit of speed, reversing and halving dy at the first blocked step. Blueprint id 2 only
 * swaps the sprite to golden.
 */
package net.welvato.pixelpaul.game.mob;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import net.welvato.pixelpaul.Art;
import net.welvato.pixelpaul.creator.MobBlueprint;
import net.welvato.pixelpaul.game.Game;

public class KeyMob extends Mob {
	public boolean golden = false;
	public KeyMob(MobBlueprint bp) {
		super();
		
		x = bp.x;
		y = bp.y;
		rot = 0;
		width = 10f;
		height = 10f;
		super.killAtHit = false;
		if(bp.id == 2) golden = true;
	}
	
	public void tick(Game g) {
		if (super.dy > -1000) {
			super.dy -= 1000 * Game.DELTA;
		}

		int fall = (int) Math.abs(super.dy);
		float p = 1f;
		if (super.dy < 0) {
			p = -1f;
		}
		while (fall > 0) {
			fall--;
			if (!super.placeFree(g, super.x+3, super.y + (Game.DELTA * p))) {
				// For example, hitting the floor at dy -400 sends it back up at 200.
				super.dy = -super.dy*0.5f;
				break;
			}
			super.y += Game.DELTA * p;
		}
	}
	
	@Override
	public void render(SpriteBatch g) {
		Sprite spr = Art.key;
		if(golden) {
			spr = Art.goldkey;
		}
		spr.setPosition(x, y);
		spr.draw(g);
	}
}
