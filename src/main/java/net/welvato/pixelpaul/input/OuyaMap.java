/*
 * The default map in ControllerHandler, kept when the name matches neither other map; it is the
 * only map here that assigns D-pad codes, 19 to 22.
 */
package net.welvato.pixelpaul.input;

public class OuyaMap extends ControllerMap {

	public OuyaMap() {
		O = 96;
		U = 99;
		Y = 100;
		A = 97;

		AXIS_LEFT_X = 0;
		AXIS_LEFT_Y = 1;
		AXIS_LEFT_DOWN = 106;

		AXIS_RIGHT_X = 3;
		AXIS_RIGHT_Y = 4;
		AXIS_RIGHT_DOWN = 107;

		DPAD_UP = 19;
		DPAD_DOWN = 20;
		DPAD_LEFT = 21;
		DPAD_RIGHT = 22;

		UP = 0;
		DOWN = 0;
		LEFT = 0;
		RIGHT = 0;

		BUMP_LEFT = 102;
		BUMP_RIGHT = 103;

		TRIG_LEFT = 104;
		TRIG_RIGHT = 105;

		HOME = 82;
	}

}
