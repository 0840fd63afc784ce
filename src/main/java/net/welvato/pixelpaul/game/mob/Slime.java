/*
 * A patrolling enemy that moves along one axis, chosen by the blueprint rotation, at 50 per unit
 * of Game.DELTA. It reverses whenever the next step would hit a solid tile. render flips the
 * shared sprite to match its motion and then flips it back.
 */
package net.welvato.pixelpaul.game.mob;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import net.welvato.pixelpaul.Art;
import net.welvato.pixelpaul.creator.MobBlueprint;
import net.welvato.pixelpaul.game.Game;

public class Slime extends Mob {
	private static final long serialVersionUID = -2679001005875485777L;
	
	public Slime(MobBlueprint p) {
		super();
		x = p.x;
		y = p.y;
		rot = p.rot;
		
		// Any other rotation leaves dx and dy at 0 and keeps the default 64x32 size.
		if(rot == 0) {
			super.dx = 50f;
			width = 62f;
			height = 30f;
		}
		else if(rot == 90) {
			super.dy = 50f;
			width = 30f;
			height = 62f;
		}
		else if(rot == 180) {
			super.dx = -50f;
			width = 62f;
			height = 30f;
		}
		else if(rot == 270) {
			super.dy = -50f;
			width = 30f;
			height = 62f;
		}
	}
	
	public void tick(Game g) {
		if(dx != 0 && placeFree(g, x+1+(dx*Game.DELTA), y+1)) {
			x += dx*Game.DELTA;
		}
		else {
			// Negating zero changes nothing, so a slime on one axis stays put on the other.
			dx = -dx;
		}
		if(dy != 0 && placeFree(g, x+1, y+(dy*Game.DELTA)+1)) {
			y += dy*Game.DELTA;
		}
		else {
			dy = -dy;
		}
	}
	
	@Override
	public void render(SpriteBatch g) {
		Sprite spr = Art.slime;
		if(dy != 0) {
			spr = Art.slimever;
			// flip changes the shared Sprite itself, so the matching flip below undoes it for the
			// next draw.
			spr.flip((rot==270), (dy<0));
		}
		else {
			spr.flip((dx < 0), (rot==180));
		}
		spr.setPosition(x, y);
		spr.draw(g);
		// Change back
		if(dy != 0) {
			spr.flip((rot==270), (dy<0));
		}
		else {
			spr.flip((dx < 0), (rot==180));
		}
	}
}
