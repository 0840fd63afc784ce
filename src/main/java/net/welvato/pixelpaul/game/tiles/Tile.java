/*
 * A serializable map tile. VARIATIONS, rendery and DEFAULT_SOLID describe the tile kind, and copy
 * builds a placed instance with its own column renderx and rotation.
 */
package net.welvato.pixelpaul.game.tiles;

import java.io.Serializable;

public class Tile implements Serializable {

	private static final long serialVersionUID = -2474107730776138935L;

	public int renderx = 0;

	public int rotation = 0;

	public int VARIATIONS = 1;
	public int DEFAULT_SOLID = 1;

	public int rendery = 0;

	public Tile(int variations, int rendery, int solid) {
		this.VARIATIONS = variations;
		this.rendery = rendery;
		this.DEFAULT_SOLID = solid;
	}

	public Tile copy(int v, int r) {
		Tile t = new Tile(this.VARIATIONS, this.rendery, this.DEFAULT_SOLID);
		t.rotation = r;
		t.renderx = v;
		return t;
	}
}
