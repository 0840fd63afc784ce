/*
 * Writes and reads SaveFile objects with Java serialization. Saving and custom loading use local
 * storage under levels/ on Android and the given path elsewhere, while loadWorld reads internal
 * levels/ on every platform. Each load goes through openLevel, whose resolveClass accepts only
 * classes under a few package prefixes. Failures are printed and swallowed, and loads then return
 * null.
 */
package net.welvato.pixelpaul.creator;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;

public class SaveHandler {
	private static ObjectInputStream openLevel(InputStream in) throws IOException {
		return new ObjectInputStream(in) {
			@Override
			protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
				String name = desc.getName();
				int dims = 0;
				// Array names start with one '[' per dimension:
				// "[[Lnet.welvato.pixelpaul.game.tiles.Tile;" gives dims 2, and stripping L and ;
				// leaves the class name to check.
				while (dims < name.length() && name.charAt(dims) == '[') {
					dims++;
				}
				String element = name.substring(dims);
				if (dims > 0 && element.startsWith("L") && element.endsWith(";")) {
					element = element.substring(1, element.length() - 1);
				} else if (dims > 0 && element.length() == 1) {
					return super.resolveClass(desc);
				}
				// Non-array names reach this check unchanged.
				if (!isLevelClass(element)) {
					throw new InvalidClassException(name, "Unexpected class in level file");
				}
				return super.resolveClass(desc);
			}
		};
	}

	/**
	 * Allowed prefixes; java.lang and java.util cover boxed values and the ArrayList inside
	 * SaveFile.
	 */
	private static boolean isLevelClass(String name) {
		return name.startsWith("net.welvato.pixelpaul.")
				|| name.startsWith("com.badlogic.gdx.")
				|| name.startsWith("java.lang.")
				|| name.startsWith("java.util.");
	}

	public static void saveWorld(String location, SaveFile w) {
		OutputStream out = null;
		try {
			ObjectOutputStream oos;
			if (Gdx.app.getType() == Application.ApplicationType.Android) {
				
				// On Android, levels/ is created first if needed, and write(false) replaces any
				// existing file.
				FileHandle mainData = Gdx.files.local("levels/" + location);
				if (!mainData.exists()) {
					mainData.parent().mkdirs();
				}

				oos = new ObjectOutputStream(out = mainData.write(false));
			} else {
				File mainData = new File(location);
				oos = new ObjectOutputStream(out = new FileOutputStream(mainData));
			}

			oos.writeObject(w);
			oos.close();
		} catch (Exception e) {
			System.out.println("FAILED TO SAVE LEVEL");
			e.printStackTrace();
		} finally {
			StreamUtils.closeQuietly(out);
		}
	}

	public static SaveFile loadWorld(String location) {
		ObjectInputStream ois;
		InputStream in = null;
		try {
			if (Gdx.app.getType() == Application.ApplicationType.Android) {
				FileHandle mainData = Gdx.files.internal("levels/" + location);

				ois = openLevel(in = mainData.read());
			} else {
				FileHandle mainData = Gdx.files.internal("levels/" + location);
				ois = openLevel(in = mainData.read());
			}

			// If the stream holds another type the cast throws, and the catch turns that into a
			// null result.
			SaveFile file = (SaveFile) ois.readObject();
			ois.close();
			return file;
		} catch (Exception e) {
			System.out.println("FAILED TO LOAD LEVEL");
			e.printStackTrace();
		} finally {
			StreamUtils.closeQuietly(in);
		}
		
		return null;
	}
	
	public static SaveFile loadCustomWorld(String location){
		ObjectInputStream ois;
		InputStream in = null;
		try {
			if (Gdx.app.getType() == Application.ApplicationType.Android) {
				FileHandle mainData = Gdx.files.local("levels/" + location);

				ois = openLevel(in = mainData.read());
			} else {
				// Unlike loadWorld, desktop reads the location as a plain file path, which is
				// where saveWorld writes.
				File mainData = new File(location);
				ois = openLevel(in = new FileInputStream(mainData));
			}

			SaveFile file = (SaveFile) ois.readObject();
			ois.close();
			return file;
		} catch (Exception e) {
			System.out.println("FAILED TO LOAD *CUSTOM* LEVEL");
			e.printStackTrace();
		} finally {
			StreamUtils.closeQuietly(in);
		}
		
		return null;
	}
}
