/*
 * A tile that pushes the player. Any variant other than renderx 0 adds one unit to the player's
 * mill speed in a direction set by its rotation. Rotations 0 and 180 push sideways, and 90 and 270
 * push up or down only while the player is at a wall. The wheel spins at 80 degrees per second.
 */
package net.welvato.pixelpaul.game.tiles;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import net.welvato.pixelpaul.Art;
import net.welvato.pixelpaul.game.Game;

public class Mill extends TileEntity {

	private static final long serialVersionUID = -7822589670133438907L;

	public Mill(int variations, int rendery, int solid) {
		super(variations,rendery,solid);
		this.customRender = true;
	}

	public Tile copy (int v, int r) {
		Mill c = new Mill(this.VARIATIONS, this.rendery, this.DEFAULT_SOLID);
		c.rotation = r;
		c.renderx = v;
		return c;
	}

	public void playerIntersect(Game g, int x, int y) {
		if(renderx != 0) {
			if(rotation == 90) {
				if(g.player.atWall()) g.player.milldy += 1;
			} else
			if(rotation == 270) {
				if(g.player.atWall()) g.player.milldy += -1;
			} else
			if(rotation == 0) {
				g.player.milldx += 1;
			} else
			if(rotation == 180) {
				g.player.milldx += -1;
			}
		}
	}

	public void tick(Game g, int x, int y) {
		if(rotation == 0 || rotation == 270 || rotation == 90) {
			wheelrot-=Game.DELTA*80f;
		} else {
			wheelrot+=Game.DELTA*80f;
		}

		while(wheelrot > 360f) {
			wheelrot-=360f;
		}
		while(wheelrot < 0f) {
			wheelrot+=360f;
		}
	}

	public void render(SpriteBatch g, int x, int y) {
		Sprite spr = Art.tile[rendery][renderx];
		spr.setPosition(x*32, y*32);
		spr.setRotation(rotation);
		spr.draw(g);
		// wheelrot keeps its marker start value until the first tick wraps it into 0 to 360, so no
		// wheel is drawn before then. Only variant 1 draws the wheel, taken from column 2.
		if(wheelrot != -1337.1337f && renderx == 1) {
			spr = Art.tile[rendery][2];
			spr.setPosition(x*32, y*32);
			spr.setRotation(wheelrot);
			spr.draw(g);
		}
	}

	float wheelrot = -1337.1337f;

}
