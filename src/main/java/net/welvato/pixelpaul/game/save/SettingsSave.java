/*
 * Stores user settings in settings.data using serialization: two volumes, a light level and two
 * ghost flags. load returns null when the file is missing or unreadable, so callers must supply
 * their own defaults. init pushes the loaded values into the static fields of Sounds and Light.
 */
package net.welvato.pixelpaul.game.save;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;

import net.welvato.pixelpaul.Sounds;
import net.welvato.pixelpaul.game.Light;

public class SettingsSave implements Serializable{

	private static final long serialVersionUID = 3069957369383062676L;

	public int MUSIC = 0;
	public int SFX = 0;
	public int LIGHT = 0;
	public boolean BGHOST = true;
	public boolean LGHOST = true;
	
	public SettingsSave(int music, int sfx, int light, boolean bghost, boolean lghost) {
		this.MUSIC = music;
		this.SFX = sfx;
		this.LIGHT = light;
		this.BGHOST = bghost;
		this.LGHOST = lghost;
	}
	
	public void init() {
		// Volumes are stored as integers and divided by 10, so a stored 7 becomes 0.7.
		Sounds.MUSIC = MUSIC/10f;
		Sounds.SFX = SFX/10f;
		// Only gameplaymusic is updated here. Effects such as those in Cannon and KeyLock pass
		// Sounds.SFX each time they play.
		Sounds.gameplaymusic.setVolume(Sounds.MUSIC);
		Light.changeAmbient(LIGHT);
		Light.bGhost = BGHOST;
		Light.lGhost = LGHOST;
	}
	
	public static void save(SettingsSave s) {
		OutputStream out = null;
		try {
			FileHandle mainData = Gdx.files.local("settings.data");
			if (!mainData.exists()) {
				mainData.parent().mkdirs();
			}
			
			ObjectOutputStream oos = new ObjectOutputStream(out = mainData.write(false));
			oos.writeObject(s);
			oos.close();
		} catch (Exception e) {
			System.out.println("FAILED TO SAVE LEVEL");
			e.printStackTrace();
		} finally {
			// Closes the raw file stream even when building the object stream or writing threw.
			StreamUtils.closeQuietly(out);
		}
	}
	
	public static SettingsSave load() {
		InputStream in = null;
		try {
			FileHandle mainData = Gdx.files.local("settings.data");
			ObjectInputStream ois = new ObjectInputStream(in = mainData.read());
			SettingsSave loadSave = (SettingsSave) ois.readObject();
			ois.close();
			
			return loadSave;
		} catch (Exception e) {
			System.out.println("FAILED TO LOAD SETTINGS");
		} finally {
			StreamUtils.closeQuietly(in);
		}
		
		return null;
	}
	
}
