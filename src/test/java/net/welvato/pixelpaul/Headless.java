package net.welvato.pixelpaul;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

/**
 * Starts libGDX's headless backend once for the tests and stands a GL20 test double in for the
 * missing graphics device: shaders compile and link, framebuffers are complete, handles are 1.
 */
public final class Headless {
	private static HeadlessApplication app;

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
	}

	private Headless() {
	}
}
