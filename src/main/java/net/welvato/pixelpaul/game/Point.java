/*
 * A whole-pixel position: a message's start, exit and move targets, and a ghost's trail entries,
 * which are saved with the ghost.
 */
package net.welvato.pixelpaul.game;

import java.io.Serializable;

public class Point implements Serializable {

	private static final long serialVersionUID = 1L;
	public int x, y;

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}
}
