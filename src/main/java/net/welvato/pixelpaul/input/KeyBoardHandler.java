/*
 * Receives key events from libGDX as an InputAdapter and copies them into GameInput, setting each
 * action PRESSED on key down and RELEASED on key up. It also keeps its own per-keycode table, read
 * through isDown and marked through received. That table numbers its states differently from
 * GameInput: here PRESSED is 2 and RECEIVED is 1.
 */
package net.welvato.pixelpaul.input;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputAdapter;

public class KeyBoardHandler extends InputAdapter {

	public static final int PRESSED = 2;
	public static final int RELEASED = 0;
	public static final int RECEIVED = 1;

	/**
	 * Indexed directly by keycode, so a keycode of 65565 or more would fall outside the array.
	 */
	public static int[] keys = new int[65565];

	public KeyBoardHandler() {
	}

	/**
	 * The same key as UP_KEY, so one press sets both JUMP and UP.
	 */
	int JUMP_KEY = Keys.DPAD_UP;

	int DOWN_KEY = Keys.DPAD_DOWN;
	int UP_KEY = Keys.DPAD_UP;

	int LEFT_KEY = Keys.DPAD_LEFT;
	int RIGHT_KEY = Keys.DPAD_RIGHT;

	int CONFIRM_KEY = Keys.SPACE;
	int DENY_KEY = Keys.DEL;
	int SUICIDE_KEY = Keys.R;
	int SKIP_KEY = Keys.B;

	int HOME_KEY = Keys.F1;

	/**
	 * True only between a keyDown and either the next received or the keyUp for that key.
	 */
	public static boolean isDown(int keycode) {
		return keys[keycode] == PRESSED;

	}

	public static void received(int keycode) {
		keys[keycode] = RECEIVED;
	}
	
	
	@Override
	public boolean keyDown(int keycode) {
		
		if (keycode == JUMP_KEY) {
			GameInput.JUMP = GameInput.PRESSED;
		}
		if (keycode == DOWN_KEY) {
			GameInput.DOWN = GameInput.PRESSED;
		}
		if (keycode == UP_KEY) {
			GameInput.UP = GameInput.PRESSED;
		}

		// The later press wins: holding left and then pressing right sets the axis to 1.
		if (keycode == LEFT_KEY) {
			GameInput.MOVE = GameInput.PRESSED;
			GameInput.MOVE_AXIS = -1;
		}
		if (keycode == RIGHT_KEY) {
			GameInput.MOVE = GameInput.PRESSED;
			GameInput.MOVE_AXIS = 1;
		}

		if (keycode == CONFIRM_KEY) {
			GameInput.CONFIRM = GameInput.PRESSED;
		}
		if (keycode == DENY_KEY) {
			GameInput.DENY = GameInput.PRESSED;
		}
		if (keycode == HOME_KEY) {
			GameInput.HOME = GameInput.PRESSED;
		}
		if (keycode == SUICIDE_KEY) {
			GameInput.SUICIDE = GameInput.PRESSED;
		}
		if (keycode == SKIP_KEY) {
			GameInput.SKIP = GameInput.PRESSED;
		}

		keys[keycode] = PRESSED;

		return true;
	}

	@Override
	public boolean keyUp(int keycode) {

		if (keycode == JUMP_KEY) {
			GameInput.JUMP = GameInput.RELEASED;
		}
		if (keycode == DOWN_KEY) {
			GameInput.DOWN = GameInput.RELEASED;
		}
		if (keycode == UP_KEY) {
			GameInput.UP = GameInput.RELEASED;
		}
		// A release only stops movement if the axis still points this way: press left (-1), press
		// right (1), release left, and the axis stays 1.
		if (keycode == LEFT_KEY) {
			if (GameInput.MOVE_AXIS == -1) {
				GameInput.MOVE_AXIS = 0;
				GameInput.MOVE = GameInput.RELEASED;
			}
		}
		if (keycode == RIGHT_KEY) {
			if (GameInput.MOVE_AXIS == 1) {
				GameInput.MOVE_AXIS = 0;
				GameInput.MOVE = GameInput.RELEASED;
			}
		}
		if (keycode == CONFIRM_KEY) {
			GameInput.CONFIRM = GameInput.RELEASED;
		}
		if (keycode == DENY_KEY) {
			GameInput.DENY = GameInput.RELEASED;
		}
		if (keycode == HOME_KEY) {
			GameInput.HOME = GameInput.RELEASED;
		}
		if (keycode == SUICIDE_KEY) {
			GameInput.SUICIDE = GameInput.RELEASED;
		}
		if (keycode == SKIP_KEY) {
			GameInput.SKIP = GameInput.RELEASED;
		}
		
		keys[keycode] = RELEASED;
		
		return true;
	}

}
