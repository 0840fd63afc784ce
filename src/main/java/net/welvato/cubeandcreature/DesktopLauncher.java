/*
 * Starts the game in a 1280x720 desktop window. With the argument "creator" the game opens
 * straight into the level editor once Board has been created.
 */
package net.welvato.cubeandcreature;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import net.welvato.pixelpaul.creator.LevelCreator;

public class DesktopLauncher {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Cube and Creature");
		config.setWindowedMode(1280, 720);
		final boolean creator = args.length > 0 && args[0].equals("creator");
		new Lwjgl3Application(new Board() {
			@Override
			public void create() {
				super.create();
				if (creator) Board.switchScreen(new LevelCreator());
			}
		}, config);
	}
}
