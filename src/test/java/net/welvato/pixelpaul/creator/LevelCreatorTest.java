/*
 * Drives the level editor through the headless Board. A mouse click places a tile, N sets the
 * spawn, T switches into a test run of the level and back, and the edited world is saved and
 * loaded with SaveHandler. Game.TEST_MODE is static, so it is cleared after each test.
 */
package net.welvato.pixelpaul.creator;

import static net.welvato.pixelpaul.Headless.frames;
import static net.welvato.pixelpaul.Headless.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;

import net.welvato.cubeandcreature.Board;
import net.welvato.pixelpaul.Headless;
import net.welvato.pixelpaul.game.Game;
import net.welvato.pixelpaul.game.tiles.TileBlueprint;

import org.junit.After;
import org.junit.Test;

public class LevelCreatorTest {

	@After
	public void leaveTestMode() {
		Game.TEST_MODE = false;
	}

	/** Points the mouse at the centre of a grid cell of the unmoved editor camera. */
	static void aim(int x, int y) {
		// Cells are 32 pixels wide. aim(3, 2) gives mouseX 112 and mouseY 720 - 80 = 640, because
		// screen y grows downward while grid rows grow upward in the 720-high window.
		Headless.mouseX = x * 32 + 16;
		Headless.mouseY = 720 - (y * 32 + 16);
	}

	@Test
	public void placeTileTestLevelAndSaveAndLoadIt() {
		Board board = Headless.board();
		LevelCreator creator = new LevelCreator();
		Board.switchScreen(creator);
		frames(board, 1);

		aim(3, 2);
		// touched is held for one frame only, so a single click places a single tile.
		Headless.touched = true;
		frames(board, 1);
		Headless.touched = false;
		assertEquals(TileBlueprint.SOLID, creator.world.map[2][3]);
		assertNotNull(creator.world.tileMap[2][3]);
		// N sets the spawn to the cell under the mouse, here (3, 3).
		aim(3, 3);
		press(board, Keys.N);
		assertEquals(3, creator.world.spawnx);
		assertEquals(3, creator.world.spawny);

		press(board, Keys.T);
		assertTrue(Board.scr instanceof Game);
		Game test = (Game) Board.scr;
		assertTrue(Game.TEST_MODE);
		assertEquals(TileBlueprint.SOLID, test.gworld.map[2][3]);
		// Forty frames of 1/30 s let the player drop from spawn row 3 onto the tile in row 2. The
		// expected y is 3 * 32 + 1 = 97, within 1.5.
		frames(board, 40);
		assertEquals("stands on the placed tile", 3 * 32 + 1, test.player.y, 1.5f);
		// A second T returns to the same creator object, not a new one.
		press(board, Keys.T);
		assertSame(creator, Board.scr);

		// Writes editor-test.save and reads it back as a custom world.
		SaveHandler.saveWorld("editor-test.save", new SaveFile(creator.world, creator.mobs));
		SaveFile loaded = SaveHandler.loadCustomWorld("editor-test.save");
		assertEquals(TileBlueprint.SOLID, loaded.world.map[2][3]);
		assertEquals(3, loaded.world.spawny);
	}
}
