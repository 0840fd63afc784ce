/*
 * Records a ghost from a player walking right for 40 ticks, saves it to ghost-test.data, loads it
 * back and replays it to the end. Only player.tick runs, not Game.tick, and the move comes from
 * GameInput.MOVE_AXIS set to 1 directly.
 */
package net.welvato.pixelpaul.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;

import net.welvato.pixelpaul.Headless;
import net.welvato.pixelpaul.creator.MobBlueprint;
import net.welvato.pixelpaul.creator.SaveFile;
import net.welvato.pixelpaul.game.tiles.TileBlueprint;
import net.welvato.pixelpaul.input.GameInput;

import org.junit.BeforeClass;
import org.junit.Test;

public class PlayerGhostTest {

	@BeforeClass
	public static void startGdx() {
		Headless.start();
	}

	@Test
	public void ghostRecordedFromMovingPlayerReplaysAfterSaveAndLoad() {
		GameWorld world = new GameWorld(40, 20);
		for (int x = 0; x < 40; x++) world.map[0][x] = TileBlueprint.SOLID;
		world.spawnx = 3;
		world.spawny = 1;
		Game game = new Game(new SaveFile(world, new ArrayList<MobBlueprint>()));
		Game.DELTA = 1 / 30f;
		GameInput.MOVE_AXIS = 1;
		for (int i = 0; i < 40; i++) game.player.tick();
		PlayerGhost ghost = game.player.recording;
		// More than 30 trail points in 40 ticks, with the last x past the first, show that the
		// recording followed the walk.
		assertTrue(ghost.trail.size() > 30);
		assertTrue(ghost.trail.get(ghost.trail.size() - 1).x > ghost.trail.get(0).x);

		ghost.save("ghost-test.data");
		PlayerGhost loaded = PlayerGhost.load("ghost-test.data");
		assertEquals(ghost.trail.size(), loaded.trail.size());
		// The replay step of 1/60 s is half the recording step. The end position is still checked
		// against the last trail point.
		Game.DELTA = 1 / 60f;
		while (!loaded.done) loaded.tick();
		Point last = ghost.trail.get(ghost.trail.size() - 1);
		assertEquals(last.x, loaded.x, 0f);
		assertEquals(last.y, loaded.y, 0f);
	}
}
