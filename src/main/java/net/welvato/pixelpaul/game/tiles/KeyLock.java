/*
 * A lock that opens in a chain. When a player holding a key touches a non-golden openFirst lock,
 * the key is used up and that lock opens at once. Each lock then opens its four neighbouring
 * locks, and each of those waits 0.1 seconds, so a connected group clears one step at a time.
 */
package net.welvato.pixelpaul.game.tiles;

import net.welvato.pixelpaul.Sounds;
import net.welvato.pixelpaul.game.Game;

public class KeyLock extends TileEntity {

	private static final long serialVersionUID = -4556001757315996505L;

	public KeyLock(int variations, int rendery, int solid) {
		super(variations,rendery,solid);
	}

	public void playerIntersect(Game g, int x, int y) {
		if(g.player.HAS_KEY && !golden && openFirst && !remove) {
			this.open(g, x, y);
			// -1 is already below zero, so the next tick opens the neighbours and removes this
			// lock without the 0.1 second wait.
			openTimer = -1;
			g.player.HAS_KEY = false;
		}
	}

	public Tile copy (int v, int r) {
		KeyLock c = new KeyLock(this.VARIATIONS, this.rendery, this.DEFAULT_SOLID);
		c.rotation = r;
		// Variations 1 and 3 are openFirst; 2 and 3 are golden, and golden locks open only through
		// the chain.
		if(v == 1 || v == 3) c.openFirst = true;
		if(v != 0) {
			c.renderx = v;
			if(v >= 2) {
				c.golden = true;
			}
		}
		return c;
	}

	public void open(Game g, int x, int y) {
		openTimer = 0.1f;
	}
	
	public void finishOpen(Game g, int x, int y) {
		remove(g, x, y);
		Sounds.key.play(Sounds.SFX);
	}

	public void openNabo(Game g, int x, int y) {
		try {
			// Each lookup is wrapped in its own try, so a lock on the map edge just has fewer
			// neighbours.
			if(g.gworld.tileMap[y][x-1] instanceof KeyLock) {
				((KeyLock)g.gworld.tileMap[y][x-1]).open(g, x-1, y);
			}
		}catch(Exception e) {}

		try {
			if(g.gworld.tileMap[y][x+1] instanceof KeyLock) {
				((KeyLock)g.gworld.tileMap[y][x+1]).open(g, x+1, y);
			}
		}catch(Exception e) {}

		try {
			if(g.gworld.tileMap[y-1][x] instanceof KeyLock) {
				((KeyLock)g.gworld.tileMap[y-1][x]).open(g,  x, y-1);
			}
		}catch(Exception e) {}

		try {
			if(g.gworld.tileMap[y+1][x] instanceof KeyLock) {
				((KeyLock)g.gworld.tileMap[y+1][x]).open(g, x, y+1);
			}
		}catch(Exception e) {}
	}
	
	public void tick(Game g, int x, int y) {
		// Zero means idle; open sets the timer positive.
		if(openTimer != 0) {
			openTimer-=Game.DELTA;
			if(openTimer <= 0f) {
				openNabo(g, x, y);
				finishOpen(g, x, y);
				openTimer = 0;
			}
		}
	}

	public float openTimer = 0f;
	
	public boolean openFirst = false;
	public boolean golden = false;
}
