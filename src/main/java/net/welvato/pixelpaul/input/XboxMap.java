/*
 * Chosen for names containing "xbox"; unlike the other maps, its left stick has X on axis 1 and Y
 * on axis 0, and its D-pad fields stay 0.
 */
package net.welvato.pixelpaul.input;

public class XboxMap extends ControllerMap{

	public XboxMap() {
		O = 0;
		U = 2;
		Y = 3;
		A = 1;

		AXIS_LEFT_X = 1;
		AXIS_LEFT_Y = 0;
		AXIS_LEFT_DOWN = 8;

		AXIS_RIGHT_X = 3;
		AXIS_RIGHT_Y = 2;
		AXIS_RIGHT_DOWN = 9;

		UP = 0;
		DOWN = 0;
		LEFT = 0;
		RIGHT = 0;

		BUMP_LEFT = 4;
		BUMP_RIGHT = 5;

		TRIG_LEFT = 4;
		TRIG_RIGHT = 4;

		HOME = 7;
	}
}
