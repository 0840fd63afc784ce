/*
 * Base type for moving objects. It holds the position, velocity, size and the remove, killAtHit
 * and customRect flags, with empty tick and render methods that subclasses override. placeFree
 * tests a box against solid map tiles, and setPosition and setToStart record and restore a start
 * state.
 */
package net.welvato.pixelpaul.game.mob;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

import net.welvato.pixelpaul.game.Game;
import net.welvato.pixelpaul.game.tiles.TileBlueprint;

public class Mob {
	public float x, y, dx, dy;
	float startdx, startdy, startx, starty;
	public int rot = 0;
	public float width = 64;
	public float height = 32;
	public boolean killAtHit = true;
	public boolean remove = false;
	public boolean customRect = false;
	
	public Mob() {
	}
	
	public void tick(Game g) {
		
	}
	
	public boolean placeFree(Game g, float x, float y) throws ArrayIndexOutOfBoundsException {
		Rectangle me = new Rectangle(x, y, width, height);
		// Only a 6x6 block of 32-pixel tiles around the box centre is tested, from two tiles
		// before it to three after; an index off the map throws to the caller.
		int sx = (int)(((width/2f)+x)/32f);
		int sy = (int)(((height/2f)+y)/32f);
		for(int xx = sx-2; xx < sx+4; xx++) {
			for(int yy = sy-2; yy < sy+4; yy++) {
				if(TileBlueprint.isSolid(g.gworld.map[yy][xx])) {
					Rectangle blck = new Rectangle(xx*32, yy*32, 32, 32);
					if(me.overlaps(blck)) {
						return false;
					}
				}
			}
		}
		return true;
	}
	
	public void setPosition(float x, float y) {
		// A start field still at 0 counts as unset, so the first call records the spawn.
		if(startx == 0) startx = x;
		if(starty == 0) starty = y;
		if(startdx == 0) startdx = dx;
		if(startdy == 0) startdy = dy;
		this.x = x;
		this.y = y;
	}
	
	public void setToStart() {
		x = startx;
		y = starty;
		dx = startdx;
		dy = startdy;
		remove = false;
	}
	
	public Rectangle getCustomRect() {
		return null;
	}
	
	public void render(SpriteBatch g) {
		
	}

}
