/*
 * Codes for a controller whose name contains "logitech"; the D-pad fields are not assigned and
 * keep the base value 0.
 */
package net.welvato.pixelpaul.input;

public class LogiMap extends ControllerMap {

	public LogiMap() {
		O = 1;
		U = 0;
		Y = 3;
		A = 2;

		AXIS_LEFT_X = 0;
		AXIS_LEFT_Y = 1;
		AXIS_LEFT_DOWN = 0;

		AXIS_RIGHT_X = 2;
		AXIS_RIGHT_Y = 3;
		AXIS_RIGHT_DOWN = 0;

		UP = 0;
		DOWN = 0;
		LEFT = 0;
		RIGHT = 0;

		BUMP_LEFT = 4;
		BUMP_RIGHT = 5;

		TRIG_LEFT = 0;
		TRIG_RIGHT = 7;

		HOME = 0;
	}
}
