/*
 * Base set of button and axis codes for a controller, all 0 until a subclass constructor
 * overwrites them, plus a shared dead zone and a round dead-zone test.
 */
package net.welvato.pixelpaul.input;

public class ControllerMap {

	public int O = 0;
	public int U = 0;
	public int Y = 0;
	public int A = 0;

	public int AXIS_LEFT_X = 0;
	public int AXIS_LEFT_Y = 0;
	public int AXIS_LEFT_DOWN = 0;

	public int AXIS_RIGHT_X = 0;
	public int AXIS_RIGHT_Y = 0;
	public int AXIS_RIGHT_DOWN = 0;

	public int DPAD_UP = 0;
	public int DPAD_DOWN = 0;
	public int DPAD_LEFT = 0;
	public int DPAD_RIGHT = 0;

	public int UP = 0;
	public int DOWN = 0;
	public int LEFT = 0;
	public int RIGHT = 0;

	public int BUMP_LEFT = 0;
	public int BUMP_RIGHT = 0;

	public int TRIG_LEFT = 0;
	public int TRIG_RIGHT = 0;

	public int HOME = 0;

	public float DEADZONE = 0.3f;

	/**
	 * Compares the squared length with the squared DEADZONE, so the boundary counts as outside:
	 * (0.3, 0) gives 0.09, which is not below 0.09, so true; (0.2, 0.2) gives 0.08, so false.
	 */
	public boolean outsideDeadzone(float x, float y) {
		return !(x * x + y * y < DEADZONE * DEADZONE);
		
	}
}
