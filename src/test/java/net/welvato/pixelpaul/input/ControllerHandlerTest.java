/*
 * Checks how a game pad reaches GameInput. The first button press from a pad with another name
 * makes that pad the controller and reads its own home button. A pad read through OuyaMap on the
 * main menu and chapter screen, through its buttons, stick and d-pad, gives the same states as
 * keys. ControllerHandler.controller and cMap are static, so they are reset after each test.
 */
package net.welvato.pixelpaul.input;

import static net.welvato.pixelpaul.Headless.frames;
import static net.welvato.pixelpaul.Headless.until;
import static org.junit.Assert.assertEquals;

import com.badlogic.gdx.controllers.Controller;
import com.badlogic.gdx.controllers.ControllerListener;
import com.badlogic.gdx.controllers.PovDirection;
import com.badlogic.gdx.math.Vector3;

import net.welvato.cubeandcreature.Board;
import net.welvato.pixelpaul.Headless;
import net.welvato.pixelpaul.game.Game;
import net.welvato.pixelpaul.menu.ChapterOne;
import net.welvato.pixelpaul.menu.MainMenu;

import org.junit.After;
import org.junit.Test;

public class ControllerHandlerTest {

	/** Test double for the game pad, a device: buttons and axes are set by the test. */
	static class Pad implements Controller {
		/**
		 * All 128 buttons are released and all 8 axes rest at 0 until a test sets them.
		 */
		boolean[] buttons = new boolean[128];
		float[] axes = new float[8];

		public boolean getButton(int code) { return buttons[code]; }
		public float getAxis(int code) { return axes[code]; }
		public PovDirection getPov(int index) { return PovDirection.center; }
		public boolean getSliderX(int index) { return false; }
		public boolean getSliderY(int index) { return false; }
		public Vector3 getAccelerometer(int index) { return Vector3.Zero; }
		public void setAccelerometerSensitivity(float sensitivity) { }
		public String getName() { return "OUYA Game Controller"; }
		public void addListener(ControllerListener listener) { }
		public void removeListener(ControllerListener listener) { }
	}

	@After
	public void unplug() {
		ControllerHandler.controller = null;
		ControllerHandler.cMap = new OuyaMap();
	}

	@Test
	public void firstPressOfAnXboxPadTakesItsMapAndItsHomeButton() {
		GameInput.HOME = GameInput.RELEASED;
		Pad xbox = new Pad() {
			public String getName() { return "Xbox 360 Controller"; }
		};
		// The listener is built with OuyaMap, yet XboxMap's HOME code is read as HOME for this
		// pad, so the pad's name picks the map.
		new ControllerHandler.CListen(ControllerHandler.cMap).buttonDown(xbox, new XboxMap().HOME);
		assertEquals(xbox, ControllerHandler.controller);
		assertEquals(GameInput.PRESSED, GameInput.HOME);
	}

	@Test
	public void padButtonAndStickReachGameInputLikeTheKeyboard() {
		Game.gamePurchased = false;
		Board board = Headless.board();
		// Waits through the splash to the main menu before plugging in the pad.
		until(board, MainMenu.class);
		Pad pad = new Pad();
		ControllerMap map = new OuyaMap();
		ControllerHandler.cMap = map;
		ControllerHandler.controller = pad;

		// Holding O confirms on the main menu. While the button stays down, CONFIRM reads
		// RECEIVED, not PRESSED.
		pad.buttons[map.O] = true;
		until(board, ChapterOne.class);
		assertEquals("held button is not pressed again", GameInput.RECEIVED, GameInput.CONFIRM);
		pad.buttons[map.O] = false;

		// An x of 0.2 is inside the dead zone, so MOVE_AXIS stays 0, while a y of 0.7 counts as
		// DOWN.
		pad.axes[map.AXIS_LEFT_X] = 0.2f;
		pad.axes[map.AXIS_LEFT_Y] = 0.7f;
		frames(board, 1);
		assertEquals("inside the dead zone", 0f, GameInput.MOVE_AXIS, 0f);
		assertEquals(GameInput.PRESSED, GameInput.DOWN);
		// Past the dead zone the stick does not pass the raw -0.5 through: the test expects -0.65,
		// with MOVE pressed.
		pad.axes[map.AXIS_LEFT_X] = -0.5f;
		frames(board, 1);
		assertEquals(-0.65f, GameInput.MOVE_AXIS, 0.001f);
		assertEquals(GameInput.PRESSED, GameInput.MOVE);
		// With the d-pad held as well, MOVE_AXIS becomes 1 despite the stick pointing left.
		pad.buttons[map.DPAD_RIGHT] = true;
		frames(board, 1);
		assertEquals("the d-pad wins over the stick", 1f, GameInput.MOVE_AXIS, 0f);

		// HOME also reaches GameInput through the listener for the OuyaMap pad.
		new ControllerHandler.CListen(map).buttonDown(pad, map.HOME);
		assertEquals(GameInput.PRESSED, GameInput.HOME);
	}
}
