package net.welvato.pixelpaul;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

import net.welvato.cubeandcreature.Board;
import net.welvato.pixelpaul.input.ControllerHandler;
import net.welvato.pixelpaul.input.GameInput;
import net.welvato.pixelpaul.input.KeyBoardHandler;

/**
 * Starts libGDX's headless backend once for the tests and stands test doubles in for the missing
 * devices: a GL20 whose shaders compile and link, framebuffers are complete and handles are 1; a
 * clock that gives every frame 1/30 s at 1280x720; a mouse set through the fields below; and an
 * application whose exit is only recorded and whose type can be set to Android.
 */
public final class Headless {
	public static boolean android, exited, touched;
	public static int mouseX, mouseY;

	private static HeadlessApplication app;
	private static final KeyBoardHandler keyboard = new KeyBoardHandler();

	public static synchronized void start() {
		if (app != null) return;
		app = new HeadlessApplication(new ApplicationAdapter() {});
		GL20 gl = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] {GL20.class},
			(proxy, method, args) -> {
				String name = method.getName();
				if ((name.equals("glGetShaderiv") || name.equals("glGetProgramiv"))
						&& ((Integer) args[1] == GL20.GL_COMPILE_STATUS || (Integer) args[1] == GL20.GL_LINK_STATUS)) {
					((IntBuffer) args[2]).put(0, 1);
				}
				if (name.equals("glCheckFramebufferStatus")) return GL20.GL_FRAMEBUFFER_COMPLETE;
				Class<?> r = method.getReturnType();
				if (r == int.class) return 1;
				if (r == boolean.class) return false;
				if (r == float.class) return 0f;
				if (r == String.class) return "";
				return null;
			});
		Gdx.gl = gl;
		Gdx.gl20 = gl;
		Graphics graphics = Gdx.graphics;
		Gdx.graphics = wrap(Graphics.class, (p, m, a) -> {
			switch (m.getName()) {
				case "getDeltaTime": return 1 / 30f;
				case "getWidth": return 1280;
				case "getHeight": return 720;
				default: return call(graphics, m, a);
			}
		});
		Application real = Gdx.app;
		Gdx.app = wrap(Application.class, (p, m, a) -> {
			if (m.getName().equals("exit")) return exited = true;
			if (m.getName().equals("getType") && android) return Application.ApplicationType.Android;
			return call(real, m, a);
		});
		Input input = Gdx.input;
		Gdx.input = wrap(Input.class, (p, m, a) -> {
			switch (m.getName()) {
				case "justTouched": case "isTouched": return touched;
				case "getX": return mouseX;
				case "getY": return mouseY;
				default: return call(input, m, a);
			}
		});
	}

	/** A Board through create, on the splash screen, with no pad and no key held. */
	public static Board board() {
		start();
		ControllerHandler.controller = null;
		GameInput.CONFIRM = GameInput.DENY = GameInput.HOME = GameInput.SKIP = GameInput.RELEASED;
		GameInput.SUICIDE = GameInput.UP = GameInput.DOWN = GameInput.JUMP = GameInput.RELEASED;
		GameInput.MOVE = GameInput.RELEASED;
		GameInput.MOVE_AXIS = 0;
		Board board = new Board();
		board.create();
		return board;
	}

	public static void frames(Board board, int n) {
		for (int i = 0; i < n; i++) board.render();
	}

	/** Renders frames until the current screen is of the given type, for at most 20 game seconds. */
	public static void until(Board board, Class<?> screen) {
		for (int i = 0; i < 600 && !screen.isInstance(Board.scr); i++) board.render();
		if (!screen.isInstance(Board.scr)) throw new AssertionError("still on " + Board.scr);
	}

	/** Presses a key, renders two frames, lets it go and renders one more. */
	public static void press(Board board, int key) {
		keyboard.keyDown(key);
		frames(board, 2);
		keyboard.keyUp(key);
		frames(board, 1);
	}

	public static KeyBoardHandler keyboard() {
		return keyboard;
	}

	@SuppressWarnings("unchecked")
	private static <T> T wrap(Class<T> type, InvocationHandler handler) {
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (p, m, a) -> {
			if (m.getName().equals("equals")) return p == a[0];
			if (m.getName().equals("hashCode")) return System.identityHashCode(p);
			return handler.invoke(p, m, a);
		});
	}

	private static Object call(Object target, java.lang.reflect.Method m, Object[] a) throws Throwable {
		try {
			return m.invoke(target, a);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
	}

	private Headless() {
	}
}
