/*
 * Ticks a Game directly, without Board, on a 40 by 20 world built in level(): a solid floor on row
 * 0, spawn at cell (3, 1) and a damage tile at (6, 1). The tests cover death on the hazard, death
 * after a long fall with respawn, a cube's message finishing in one long frame, tile flicker, and
 * the in-game menu. Input goes through the shared KeyBoardHandler. Game.DELTA is fixed at 1/30 s,
 * so 30 ticks are one game second.
 */
package net.welvato.pixelpaul.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Input.Keys;

import java.util.ArrayList;

import net.welvato.pixelpaul.Art;
import net.welvato.pixelpaul.Headless;
import net.welvato.pixelpaul.creator.MobBlueprint;
import net.welvato.pixelpaul.creator.SaveFile;
import net.welvato.pixelpaul.game.graphics.TileBlinker;
import net.welvato.pixelpaul.game.save.ProgressSave;
import net.welvato.pixelpaul.game.tiles.Tile;
import net.welvato.pixelpaul.game.tiles.TileBlueprint;
import net.welvato.pixelpaul.input.KeyBoardHandler;
import net.welvato.pixelpaul.menu.InGameMenu;

import org.junit.Before;
import org.junit.Test;

public class GameTest {
	Game game;
	KeyBoardHandler keys;

	/** A floor with spawn at cell 3 and a hazard tile at cell 6 of the row above it. */
	@Before
	public void level() {
		Headless.start();
		keys = Headless.keyboard();
		// Every floor cell is filled in both tileMap, with a Tile, and map, with its blueprint.
		// The tests read map to check blueprints.
		GameWorld world = new GameWorld(40, 20);
		for (int x = 0; x < 40; x++) {
			world.tileMap[0][x] = new Tile(3, 0, TileBlueprint.SOLID);
			world.map[0][x] = TileBlueprint.SOLID;
		}
		world.tileMap[1][6] = new Tile(2, 3, TileBlueprint.DAMAGE);
		world.map[1][6] = TileBlueprint.DAMAGE;
		world.spawnx = 3;
		world.spawny = 1;
		world.goalx = 30;
		// A fresh ProgressSave, so fails counts from zero in each test.
		Game.progress = new ProgressSave();
		game = new Game(new SaveFile(world, new ArrayList<MobBlueprint>()));
		Game.DELTA = 1 / 30f;
	}

	void ticks(int n) {
		for (int i = 0; i < n; i++) game.tick();
	}

	/**
	 * Unlike Headless.press, this holds the key for a single tick and ticks nothing after the
	 * release.
	 */
	void press(int key) {
		keys.keyDown(key);
		ticks(1);
		keys.keyUp(key);
	}

	@Test
	public void hazardKillsAndThePlayerRespawnsAtSpawn() {
		// About one second passes before the player walks right from x 96 toward the hazard three
		// cells on.
		ticks(31);
		keys.keyDown(Keys.DPAD_RIGHT);
		// dieTimer is -1 while alive. The loop stops at the first tick where it changes, or after
		// 60 ticks.
		for (int i = 0; i < 60 && game.player.dieTimer == -1; i++) ticks(1);
		keys.keyUp(Keys.DPAD_RIGHT);
		assertTrue("died on the hazard", game.player.dieTimer > 0);
		// Sixty more ticks, two seconds, cover the respawn: dieTimer is back to -1 and x is spawn
		// cell 3 times 32 = 96.
		ticks(60);
		assertEquals(-1f, game.player.dieTimer, 0f);
		assertEquals(3 * 32, game.player.x, 0f);
		assertEquals(1, Game.progress.fails);
		// The hazard tile is still there after the death.
		assertEquals(TileBlueprint.DAMAGE, game.gworld.map[1][6]);
	}

	@Test
	public void aLongFallKillsAndTheRespawnedPlayerFallsAfresh() {
		// With no floor left and spawn moved up to row 10, the player falls until the fall kills
		// it, within at most 200 ticks.
		for (int x = 0; x < 40; x++) game.gworld.map[0][x] = TileBlueprint.AIR;
		game.gworld.spawny = 10;
		for (int i = 0; i < 200 && game.player.dieTimer == -1; i++) ticks(1);
		assertTrue("died of the fall", game.player.dieTimer > 0);
		for (int i = 0; i < 60 && game.player.dieTimer != -1; i++) ticks(1);
		// Thirty ticks after the respawn must not bring a second death, so fails stays at 1.
		ticks(30);
		assertEquals("a second later it still falls", -1f, game.player.dieTimer, 0f);
		assertEquals(1, Game.progress.fails);
	}

	@Test
	public void talkingCubeEndsAStringInALongFrame() {
		Message message = new Message();
		message.addString("Hi.");
		message.make();
		Cube cube = new Cube(message);
		// Ticks until the cube reaches STATE_TALKING, at most 100 times.
		for (int i = 0; i < 100 && cube.STATE != cube.STATE_TALKING; i++) cube.tick();
		// One tick of a whole second covers all three characters of "Hi." at once, so charIndex
		// ends at 3 and stringComplete is set.
		Game.DELTA = 1f;
		cube.tick();
		assertEquals(3, cube.charIndex);
		assertTrue(cube.stringComplete);
	}

	@Test
	public void fullFlickerChanceFlipsTheTiles() {
		// With these settings Art.TILE leaves 0 within 200 ticks. TileBlinker is reset with
		// init(0, 1, 0) before the assert, so a failing assert does not leave later tests
		// flickering.
		TileBlinker.init(100f, 1f, 0.5f);
		for (int i = 0; i < 200 && Art.TILE == 0; i++) TileBlinker.tick();
		int flipped = Art.TILE;
		TileBlinker.init(0, 1, 0);
		assertEquals(1, flipped);
	}

	@Test
	public void inGameMenuResumesRestartsAndQuits() {
		ticks(31);
		// The key with code 131 opens the InGameMenu.
		press(131);
		assertTrue(game.menu instanceof InGameMenu);
		keys.keyDown(Keys.DPAD_RIGHT);
		ticks(10);
		keys.keyUp(Keys.DPAD_RIGHT);
		// Ten ticks of holding right leave x at 96, because the player does not move while the
		// menu is open.
		assertEquals("the game stands still behind the menu", 3 * 32, game.player.x, 0f);
		press(Keys.SPACE);
		assertNull("resume", game.menu);

		press(131);
		// Two steps down and confirm pick restart, which closes the menu and kills the player back
		// to spawn.
		press(Keys.DPAD_DOWN);
		press(Keys.DPAD_DOWN);
		press(Keys.SPACE);
		assertNull(game.menu);
		assertTrue("restart kills the player back to spawn", game.player.dieTimer > 0);

		press(131);
		// Three steps down pick quit, which sets LEVEL_QUIT but not LEVEL_COMPLETE.
		for (int i = 0; i < 3; i++) press(Keys.DPAD_DOWN);
		press(Keys.SPACE);
		assertTrue(game.LEVEL_QUIT);
		assertFalse(game.LEVEL_COMPLETE);
	}
}
