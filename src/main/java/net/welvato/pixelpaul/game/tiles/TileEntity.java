/*
 * A Tile with empty hooks for player touch and per-frame tick, plus a default render, each given
 * the tile's grid cell. Subclasses override the hooks they need.
 */
package net.welvato.pixelpaul.game.tiles;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import net.welvato.pixelpaul.Art;
import net.welvato.pixelpaul.game.Game;

public class TileEntity extends Tile {

	public TileEntity(int variations, int rendery, int solid) {
		super(variations,rendery,solid);
	}

	private static final long serialVersionUID = 8968843939445510690L;

	public void remove(Game g, int x, int y) {
		// Clears the cell to AIR in the id map and the lighting ground and sets the remove flag
		// that KeyLock checks. tileMap itself is not cleared here.
		g.gworld.map[y][x] = TileBlueprint.AIR;
		g.light.removeGround(x,y);
		remove = true;
	}
	
	public void playerIntersect(Game g, int x, int y) {}
	
	public void tick(Game g, int x, int y) {}
	
	public void render(SpriteBatch g, int x, int y) {
		Sprite spr = Art.tile[this.rendery][this.renderx];
		spr.setPosition(x,y);
		spr.setRotation(rotation);
		spr.draw(g);
	}
	
	public boolean remove = false;

	/*If the tile will render itself in its custom render function*/
	public boolean customRender = false;
}
