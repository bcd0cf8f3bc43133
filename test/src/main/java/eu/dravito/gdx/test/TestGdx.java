/*
 * Installs a headless libGDX whose GL, graphics and input are Mockito mocks, and reads or writes
 * objects' private fields by reflection. setUp must run before code touches Gdx; each call
 * replaces the mocks, so stubbing from an earlier test does not carry over.
 */
package eu.dravito.gdx.test;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Field;
import java.nio.IntBuffer;

/**
 * Headless libGDX for the tests: a mocked GL that lets shaders link, and mocked graphics (fixed
 * frame time and window size) and input that each test sets up; and a look into the private
 * state of the games' objects.
 */
public final class TestGdx {

	public static final float DELTA = 1 / 60f;

	private TestGdx() {
	}

	public static Input setUp(int width, int height) {
		// Gdx.app is static and outlives each test, so the headless application is built only
		// once.
		if (Gdx.app == null) {
			new HeadlessApplication(new ApplicationAdapter() {
			});
		}
		GL20 gl = mock(GL20.class);
		// Nonzero handles plus the status answers below let shader checks pass: every shader query
		// writes 1, while a program query writes 1 only for GL_LINK_STATUS and 0 otherwise.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		doAnswer(a -> ((IntBuffer) a.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
		doAnswer(a -> ((IntBuffer) a.getArgument(2)).put(0, (int) a.getArgument(1) == GL20.GL_LINK_STATUS ? 1 : 0))
				.when(gl).glGetProgramiv(anyInt(), anyInt(), any(IntBuffer.class));
		Gdx.gl = gl;
		Gdx.gl20 = gl;
		Gdx.graphics = mock(Graphics.class);
		when(Gdx.graphics.getDeltaTime()).thenReturn(DELTA);
		when(Gdx.graphics.getWidth()).thenReturn(width);
		when(Gdx.graphics.getHeight()).thenReturn(height);
		Gdx.input = mock(Input.class);
		return Gdx.input;
	}

	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name) throws Exception {
		// The cast is unchecked, so a wrong type argument fails only where the caller uses the
		// value.
		return (T) declared(owner, name).get(owner);
	}

	public static void set(Object owner, String name, Object value) throws Exception {
		declared(owner, name).set(owner, value);
	}

	private static Field declared(Object owner, String name) throws NoSuchFieldException {
		// Searches from the runtime class upward, so a subclass field hides one of the same name
		// above it.
		for (Class<?> type = owner.getClass(); type != null; type = type.getSuperclass()) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}
}
