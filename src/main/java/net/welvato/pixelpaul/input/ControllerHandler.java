/*
 * Turns one game controller's state into the shared flags and axis in GameInput, and picks a
 * ControllerMap that translates logical buttons into that device's codes. init registers a CListen
 * listener and selects a controller if one is already connected; handle must then be called
 * repeatedly to poll the chosen controller. The listener and handle both adopt a controller when
 * none is set, and a disconnect of the current one clears it so the next handle call can choose
 * again. The controller, cMap and timeOut are static and shared by every caller.
 */
package net.welvato.pixelpaul.input;

import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.controllers.Controllers;
import com.badlogic.gdx.controllers.PovDirection;
import com.badlogic.gdx.math.Vector3;

public class ControllerHandler{
	/**
	 * The controller polled by handle; null until one is found, and again after the current one
	 * disconnects.
	 */
	public static Controller controller;
	public static boolean DISCONNECT = false;
	/**
	 * Button and axis codes read by handle, replaced in setController according to the
	 * controller's name.
	 */
	public static ControllerMap cMap = new OuyaMap();
	public static float stickX;
	public static float stickY;
	/**
	 * Reset to 0 by the listener whenever the current controller moves an axis; nothing here
	 * increases it.
	 */
	public static float timeOut = 0;

	
	public static void init(){
		Controllers.addListener(new CListen(cMap));
		System.out.println("Controllers Start.");
		System.out.println("Controllers: "+Controllers.getControllers().size);
		System.out.println(Controllers.getControllers().size);
		if(Controllers.getControllers().size!=0){
			setController(Controllers.getControllers().get(0));
		}
	}

	public static void handle() {

		// With no controller, this call only adopts the first non-null one and returns, so input
		// is first read on the following call; an exception from the library is swallowed and the
		// search runs again next time.
		if (controller == null) {
			try {
				for (Controller c : Controllers.getControllers()) {
					if (c != null) {
						controller = c;
						DISCONNECT = false;
						return;
					}
				}
				return;
			} catch (Exception e) {
			}
			return;
		}
		stickX = controller.getAxis(cMap.AXIS_LEFT_X);
		stickY = controller.getAxis(cMap.AXIS_LEFT_Y);

		// The stick value is scaled by 1.3 and clamped, so full speed comes before the stick is
		// fully out: 0.5 gives 0.65, and 0.8 gives 1.04, which is cut to 1. Values at or inside
		// DEADZONE (0.3 by default) give 0.
		if (Math.abs(stickX) > cMap.DEADZONE) {
			GameInput.MOVE_AXIS = controller.getAxis(cMap.AXIS_LEFT_X) * 1.3f;
			if (GameInput.MOVE_AXIS > 1.f) {
				GameInput.MOVE_AXIS = 1.f;
			}
			if (GameInput.MOVE_AXIS < -1.f) {
				GameInput.MOVE_AXIS = -1.f;
			}
		} else {
			GameInput.MOVE_AXIS = 0;
		}

		// The D-pad overrides the stick; if left and right are both held, right wins because it is
		// checked last.
		if (controller.getButton(cMap.DPAD_LEFT)) {
			GameInput.MOVE_AXIS = -1;
		}
		if (controller.getButton(cMap.DPAD_RIGHT)) {
			GameInput.MOVE_AXIS = 1;
		}

		// Each flag only moves from RELEASED to PRESSED, and any other value is kept until the
		// input is let go and the flag goes back to RELEASED.
		if (GameInput.MOVE_AXIS != 0) {
			if (GameInput.MOVE == GameInput.RELEASED) {
				GameInput.MOVE = GameInput.PRESSED;
			}
		} else {
			GameInput.MOVE = GameInput.RELEASED;
		}

		// A positive stickY counts as down, and vertical input needs twice the dead zone, 0.6 with
		// the default, so a mostly sideways push does not trigger up or down.
		if (stickY > cMap.DEADZONE * 2) {
			if (GameInput.DOWN == GameInput.RELEASED)
				GameInput.DOWN = GameInput.PRESSED;
		} else if (controller.getButton(cMap.DPAD_DOWN)) {
			if (GameInput.DOWN == GameInput.RELEASED)
				GameInput.DOWN = GameInput.PRESSED;
		} else {
			GameInput.DOWN = GameInput.RELEASED;
		}

		if (stickY < -cMap.DEADZONE * 2) {
			if (GameInput.UP == GameInput.RELEASED)
				GameInput.UP = GameInput.PRESSED;
		} else if (controller.getButton(cMap.DPAD_UP)) {
			if (GameInput.UP == GameInput.RELEASED)
				GameInput.UP = GameInput.PRESSED;
		} else {
			GameInput.UP = GameInput.RELEASED;
		}

		// The O button drives both CONFIRM and JUMP.
		if (controller.getButton(cMap.O)) {
			if (GameInput.CONFIRM == GameInput.RELEASED)
				GameInput.CONFIRM = GameInput.PRESSED;
		} else {
			GameInput.CONFIRM = GameInput.RELEASED;
		}

		if (controller.getButton(cMap.O)) {
			if (GameInput.JUMP == GameInput.RELEASED)
				GameInput.JUMP = GameInput.PRESSED;
		} else {
			GameInput.JUMP = GameInput.RELEASED;
		}

		if (controller.getButton(cMap.A)) {
			if (GameInput.DENY == GameInput.RELEASED)
				GameInput.DENY = GameInput.PRESSED;
		} else {
			GameInput.DENY = GameInput.RELEASED;
		}

		if (controller.getButton(cMap.Y)) {
			if (GameInput.SUICIDE == GameInput.RELEASED)
				GameInput.SUICIDE = GameInput.PRESSED;
		} else {
			GameInput.SUICIDE = GameInput.RELEASED;
		}
		if (controller.getButton(cMap.U)) {
			if (GameInput.SKIP == GameInput.RELEASED)
				GameInput.SKIP = GameInput.PRESSED;
		} else {
			GameInput.SKIP = GameInput.RELEASED;
		}

	}

	/**
	 * Adopts a controller when none is set, resets timeOut on axis movement, and sets
	 * GameInput.HOME when the map's HOME button goes down on the current controller.
	 */
	public static class CListen implements ControllerListener {
		ControllerMap map;

		public CListen(ControllerMap m) {
			map = m;
		}

		@Override
		public boolean accelerometerMoved(Controller controller,
				int accelerometerIndex, Vector3 value) {
			return false;
		}

		@Override
		public boolean axisMoved(Controller controller, int axisCode, float value) {

			if (ControllerHandler.controller == null)
				ControllerHandler.setController(controller);
			if (controller.equals(ControllerHandler.controller)) {
				ControllerHandler.timeOut = 0f;
			}
			return false;
		}

		@Override
		public boolean buttonDown(Controller controller, int buttonCode) {
			if (ControllerHandler.controller == null)
				ControllerHandler.setController(controller);
			// Compared against the current cMap, which setController may have replaced.
			if (buttonCode == cMap.HOME) {
				if (controller.equals(ControllerHandler.controller)) {
					GameInput.HOME = GameInput.PRESSED;
				}
			}

			System.out.println("DOWN: " + buttonCode);
			return false;
		}

		@Override
		public boolean buttonUp(Controller controller, int buttonCode) {
			return false;
		}

		@Override
		public void connected(Controller controller) {
			if (ControllerHandler.controller == null)
				ControllerHandler.setController(controller);
		}

		@Override
		public void disconnected(Controller c) {

			// Here controller is the outer static field, since the parameter is c; clearing it
			// lets handle pick a replacement on its next call.
			if (c.equals(ControllerHandler.controller))
				controller = null;
		}

		@Override
		public boolean xSliderMoved(Controller controller, int sliderIndex,
				boolean value) {
			return false;
		}

		@Override
		public boolean ySliderMoved(Controller controller, int sliderIndex,
				boolean value) {
			return false;
		}

		@Override
		public boolean povMoved(Controller controller, int povIndex,
				PovDirection value) {
			return false;
		}
	}

	/**
	 * Takes c and chooses the map from its lowercased name. A name containing "xbox" gets
	 * XboxMap, otherwise "logitech" gets LogiMap, and any other name keeps the current cMap.
	 */
	public static void setController(Controller c) {

		controller = c;
		System.out.println("name: " + controller.getName());
		if (controller.getName().toLowerCase().contains("xbox")) {
			cMap = new XboxMap();
			System.out.println("xbox");
		} else if (controller.getName().toLowerCase().contains("logitech")) {
			cMap = new LogiMap();
			System.out.println("logitech");
		}

		DISCONNECT = false;
	}

}
