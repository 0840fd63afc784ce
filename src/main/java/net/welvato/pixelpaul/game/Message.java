/*
 * Holds the text lines of a message with a start point, an optional exit point and per-line move
 * targets. Points of (-1, -1) mark lines without a target.
 */
package net.welvato.pixelpaul.game;

import java.util.ArrayList;

public class Message {
	ArrayList<String> strings = new ArrayList<String>();
	ArrayList<Point> moveTo = new ArrayList<Point>();
	Point exit = null;
	Point start = null;
	boolean made = false;

	public Message() {
		start = new Point(200, 460);
	}

	public Message(int x, int y) {
		start = new Point(x, y);
	}

	/**
	 * Pads the move targets with placeholders until there is one per string, then marks the
	 * message as built.
	 */
	public void make() {
		while (strings.size() > moveTo.size()) {
			moveTo.add(new Point(-1, -1));
		}
		made = true;
	}

	public void addString(String s) {
		strings.add(s);
	}

	public void setExit(int x, int y) {
		exit = new Point(x, y);
	}

	public void moveTo(int x, int y) {
		// Pads up to index strings.size() before appending. With two strings and no targets, three
		// placeholders are added and the new target lands at index 3.
		while (strings.size() > moveTo.size() - 1) {
			moveTo.add(new Point(-1, -1));
		}
		moveTo.add(new Point(x, y));
	}

}
