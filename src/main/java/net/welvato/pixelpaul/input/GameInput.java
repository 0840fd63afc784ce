/*
 * Shared input state written by the keyboard and controller handlers: one axis for horizontal
 * movement and one RELEASED, PRESSED or RECEIVED value per action.
 */
package net.welvato.pixelpaul.input;

public class GameInput {
	public static final int RELEASED = 0;
	public static final int PRESSED = 1;
	public static final int RECEIVED = PRESSED+1;
	public static float MOVE_AXIS = 0;
	public static int MOVE = RELEASED;
	public static int JUMP = RELEASED;
	public static int DOWN = RELEASED;
	public static int UP = RELEASED;
	public static int CONFIRM = RELEASED;
	public static int DENY = RELEASED;
	public static int SUICIDE = RELEASED;
	public static int SKIP = RELEASED;
	public static int HOME = RELEASED;
}
