/*
 * Holds a level's grids: map with integer solid codes, tileMap with foreground tiles and backMap
 * with background tiles, all indexed [y][x], plus the spawn and goal cells. tick advances each
 * foreground TileEntity not flagged for removal. The three render methods draw only the cells
 * around the camera's view, each 32 px square, as a base layer, an overlay with spawn and goal
 * markers, and semi-transparent solids.
 */
package net.welvato.pixelpaul.game;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.io.Serializable;

import net.welvato.pixelpaul.Art;
import net.welvato.pixelpaul.game.tiles.Tile;
import net.welvato.pixelpaul.game.tiles.TileBlueprint;
import net.welvato.pixelpaul.game.tiles.TileEntity;

public class GameWorld implements Serializable {
	private static final long serialVersionUID = -3867992895180923219L;
	
	public int spawnx = 5, spawny = 5;
	public int goalx = 10, goaly = 5;
	
	public int[][] map;
	public Tile[][] tileMap, backMap;
	
	/**
	 * Rows come first, so map.length is the height and map[0].length the width; both must be at
	 * least 1, since other methods read map[0].
	 */
	public GameWorld(int w, int h) {
		map = new int[h][w];
		
		tileMap = new Tile[h][w];
		backMap = new Tile[h][w];
	}
	
	public void tick(Game g) {

		for (int x = 0; x < map[0].length; x++) {
			for (int y = 0; y < map.length; y++) {
				if (tileMap[y][x] instanceof TileEntity) {
					TileEntity e = (TileEntity)tileMap[y][x];
					if (!e.remove) e.tick(g, x, y);
				}
			}
		}
	}
	
	public void renderFront(SpriteBatch g, OrthographicCamera cam) {
		// The camera's lower-left corner is converted to a tile index, and a 40 by 22 tile window
		// is scanned from one tile before it to two past it to cover partly visible cells.
		// Clamping sx and sy to 1 keeps the first index at 0 or above; a camera at x 640 gives sx
		// 0, clamped to 1, so x runs from 0 to 41.
		int sx = (int) (cam.position.x - 1280/2);
		sx/=32;
		int sy = (int) (cam.position.y - 720/2);
		sy/=32;
		
		int w = 1280/32;
		int h = 720/32;

		if (sx<1) sx = 1;
		if (sy<1) sy = 1;
		for (int x = sx-1; x < sx + w + 2 && x < map[0].length; x++) {
			for (int y = sy-1; y < sy + h + 2 && y < map.length; y++) {
				
				Tile t = tileMap[y][x];
				if (t instanceof TileEntity) {
					// Removed entities are drawn as empty cells.
					if (((TileEntity)t).remove) t = null;
				}
				
				if (t != null) {
					// Entities with customRender draw themselves; other tiles use the sheet sprite
					// at row rendery, column renderx.
					if (t instanceof TileEntity && ((TileEntity)t).customRender) {
						((TileEntity)t).render(g, x, y);
					} else {
						Sprite spr = Art.tile[t.rendery][t.renderx];
						spr.setPosition(x*32, y*32);
						spr.setRotation(t.rotation);
						spr.setSize(32, 32);
						spr.draw(g);
					}
				}
				// Spawn and goal markers are drawn over whatever tile occupies the cell.
				if (x == spawnx && y == spawny) {
					Sprite spr = Art.spawn;
					spr.setPosition(x*32, y*32);
					spr.draw(g);
				}
				if (x == goalx && y == goaly) {
					Sprite spr = Art.goal;
					spr.setPosition(x*32, y*32);
					spr.draw(g);
				}
			}
		}
	}
	
	public void renderBack(SpriteBatch g, OrthographicCamera cam) {
		int sx = (int) (cam.position.x - 1280/2);
		sx/=32;
		int sy = (int) (cam.position.y - 720/2);
		sy/=32;
		
		int w = 1280/32;
		int h = 720/32;

		if (sx<1) sx = 1;
		if (sy<1) sy = 1;
		for (int x = sx-1; x < sx + w + 2 && x < map[0].length; x++) {
			for (int y = sy-1; y < sy + h + 2 && y < map.length; y++) {
				
				Tile t = backMap[y][x];
				if (t instanceof TileEntity) {
					if (((TileEntity)t).remove) t = null;
				}
				
				if (t != null) {
					Sprite spr = Art.backtile[t.rendery][t.renderx];
					spr.setPosition(x*32, y*32);
					spr.setRotation(t.rotation);
					spr.setSize(32, 32);
					spr.draw(g);	
				}
			}
		}
	}
	
	public void renderSolids(SpriteBatch g, OrthographicCamera cam) {
		int sx = (int) (cam.position.x - 1280/2);
		sx/=32;
		int sy = (int) (cam.position.y - 720/2);
		sy/=32;
		
		int w = 1280/32;
		int h = 720/32;

		if (sx<1) sx = 1;
		if (sy<1) sy = 1;
		for (int x = sx-1; x < sx + w + 2 && x < map[0].length; x++) {
			for (int y = sy-1; y < sy + h + 2 && y < map.length; y++) {
				// 0 means no solid; code i uses sprite i-1, and any lookup that throws falls back
				// to the first sprite; everything is drawn at 0.8 alpha.
				int i = map[y][x];
				if (i != TileBlueprint.AIR) {
					Sprite spr;
					try {
						spr = Art.solids[0][i-1];
					} catch (Exception e) {
						spr = Art.solids[0][0];
					}
					spr.setPosition(x*32, y*32);
					spr.draw(g, 0.8f);	
				}
			}
		}
	}
}
