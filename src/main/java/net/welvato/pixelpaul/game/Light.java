/*
 * Renders the level's dynamic lighting with box2dLight on a private Box2D world that holds only
 * light-blocking geometry. The constructor builds that geometry from the tile map and places one
 * fixed cone light for each LIGHT tile. update() runs each frame: it pulses a shared size
 * value and recreates the player, spawn and goal lights from it. It also extends fading light
 * trails behind two optional ghosts. render() draws everything through the game camera. The static
 * ambient and ghost flags are shared across instances.
 */
package net.welvato.pixelpaul.game;

import box2dLight.ConeLight;
import box2dLight.PointLight;
import box2dLight.RayHandler;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.badlogic.gdx.utils.Array;

import java.util.ArrayList;
import java.util.Iterator;

import net.welvato.pixelpaul.game.tiles.TileBlueprint;

public class Light {
	public static float ambient = 0.6f;
	ConeLight flashlight;
	public static boolean lGhost = false;
	public static boolean bGhost = true;

	/**
	 * Scales a tenths value to a fraction, so 6 becomes 0.6; it takes effect on the next update().
	 */
	public static void changeAmbient(float f) {
		ambient = f / 10;
	}

	ConeLight goal;
	Game game;
	RayHandler light;
	ArrayList<PointLight> ghost1 = new ArrayList<PointLight>();
	ArrayList<PointLight> ghost2 = new ArrayList<PointLight>();

	public Light(Game game) {
		this.game = game;
		world = new World(new Vector2(0, -9.8f), false);
		light = new RayHandler(world);
		light.setAmbientLight(ambient);
		createSolidMap();
		Color c = new Color(0.8f, 0.8f, 0.8f, 0.6f);
		for (int x = 0; x < game.gworld.map[0].length; x++) {
			for (int y = 0; y < game.gworld.map.length; y++) {
				if (game.gworld.map[y][x] == TileBlueprint.LIGHT) {
					int xx = 0;
					int yy = 0;
					// Normalizes rotation so the switch can match it; 360 stays as is because the
					// first loop only runs above 360, hence the duplicate case. Angles that are
					// not multiples of 90 leave both offsets at 0.
					while (game.gworld.tileMap[y][x].rotation > 360) {
						game.gworld.tileMap[y][x].rotation -= 360;
					}
					while (game.gworld.tileMap[y][x].rotation < 0) {
						game.gworld.tileMap[y][x].rotation += 360;
					}
					switch (game.gworld.tileMap[y][x].rotation) {
					case 0:
						xx = 16;
						yy = 32;
						break;
					case 90:
						xx = 0;
						yy = 16;
						break;
					case 180:
						xx = 16;
						yy = 0;
						break;
					case 270:
						xx = 32;
						yy = 16;
						break;
					case 360:
						xx = 16;
						yy = 32;
						break;
					}

					// The offsets put the light origin at the midpoint of one edge of the 32-pixel
					// tile, and the cone points at rotation + 270 degrees, so rotation 0 aims at
					// 270.
					new ConeLight(light, 5, c, 500, x * 32
							+ xx, y * 32 + yy, game.gworld.tileMap[y][x].rotation + 270,
							25);
				}
			}
		}
	}

	float siz = 500;
	boolean rev = false;

	public void update() {
		light.setAmbientLight(ambient);

		// siz moves at 300 units per second, up past 500 and back down below 450, giving a pulse
		// that all per-frame lights share.
		if (rev) {
			siz -= Game.DELTA * 300;
			if (siz < 450) {
				rev = false;
			}
		} else {
			siz += Game.DELTA * 300;
			if (siz > 500) {
				rev = true;
			}

		}

		Color c = new Color(0.9f, 0.8f, 0.6f, 0.7f);
		// Each light is removed before being rebuilt every frame, so the RayHandler does not pile
		// up stale lights.
		if (player != null) {
			player.remove();
		}
		// This one level gets an 8x radius: with siz at 500, 1333 instead of about 167.
		if (game.CHAPTER == 3 && game.LEVEL == 15) {
			player = new PointLight(light, 40, c, siz / 3 * 8, game.player.x
					+ 12, game.player.y + 12);
		} else {
			player = new PointLight(light, 40, c, siz / 3, game.player.x + 12,
					game.player.y + 12);
		}

		Color c1 = new Color(0.7f, 0.6f, 0.9f, 0.4f);
		if (spawn != null) {
			spawn.remove();
		}
		spawn = new ConeLight(light, 40, c1, siz / 2, game.gworld.spawnx * 32
				+ 16, game.gworld.spawny * 32, 90, 60);

		Color c2 = new Color(0.5f, 0.5f, 0.9f, 0.8f);
		if (goal != null) {
			goal.remove();
		}
		goal = new ConeLight(light, 40, c2, siz / 2, game.gworld.goalx * 32
				+ 16, game.gworld.goaly * 32, 90, 60);

		//ghost1
		if (Game.gamePurchased && bGhost && game.bestGhost != null && !game.bestGhost.done
				&& (game.bestGhost.x != 0 || game.bestGhost.y != 0)) {
			// The check runs before adding, so a trail holds at most 26 lights. Once the ghost
			// stops, one light is dropped per frame until the trail is gone.
			if (ghost1.size() > 25) {
				ghost1.get(0).remove();
				ghost1.remove(0);
			}
			Color c3 = new Color(0.3f, 0.3f, 0.2f, 0.2f);
			ghost1.add(new PointLight(light, 40, c3, siz / 6,
					game.bestGhost.x + 12, game.bestGhost.y + 12));
		} else if (ghost1.size() > 0) {
			ghost1.get(0).remove();
			ghost1.remove(0);
		}
		//ghost2
		if (Game.gamePurchased && lGhost && game.player.lastTry != null
				&& !game.player.lastTry.done
				&& (game.player.lastTry.x != 0 || game.player.lastTry.y != 0)) {
			if (ghost2.size() > 25) {
				ghost2.get(0).remove();
				ghost2.remove(0);
			}
			Color c3 = new Color(0.2f, 0.2f, 0.5f, 0.2f);
			ghost2.add(new PointLight(light, 40, c3, siz / 6,
					game.player.lastTry.x + 12, game.player.lastTry.y + 12));
		} else if (ghost2.size() > 0) {
			ghost2.get(0).remove();
			ghost2.remove(0);
		}

		light.update();
	}

	ConeLight spawn;
	PointLight player;
	World world;

	/**
	 * Clears all old bodies, silently ignoring any exception, then adds a 32-pixel box centered on
	 * each tile that blocks light.
	 */
	public void createSolidMap() {

		try {
			Array<Body> bodies = new Array<Body>();
			world.getBodies(bodies);
			Iterator<Body> iter = bodies.iterator();
			while (iter.hasNext()) {
				Body body = iter.next();
				if (body != null) {
					world.destroyBody(body);
				}
			}
		} catch (Exception e) {

		}

		for (int y = 0; y < game.gworld.tileMap.length; y++) {
			for (int x = 0; x < game.gworld.tileMap[0].length; x++) {
				if (TileBlueprint.blockLight(game.gworld.map[y][x])) {
					addGround(x * 32 + 16, y * 32 + 16, 16, 16);
				}
			}
		}

	}

	public void addGround(float x, float y, float width, float height) {
		PolygonShape ps = new PolygonShape();
		// setAsBox takes half extents, so 16 by 16 gives a full 32 by 32 tile.
		ps.setAsBox(width, height);
		FixtureDef fd = new FixtureDef();
		fd.shape = ps;
		BodyDef bd = new BodyDef();
		bd.position.set(new Vector2(x, y));
		world.createBody(bd).createFixture(fd);
		ps.dispose();
	}

	/**
	 * x and y are tile coordinates. A body is matched only by the exact pixel center that
	 * createSolidMap gave it.
	 */
	public void removeGround(float x, float y) {
		float pixelX = x * 32;
		float pixelY = y * 32;
		Array<Body> bodies = new Array<Body>();
		world.getBodies(bodies);
		Iterator<Body> iter = bodies.iterator();
		while (iter.hasNext()) {
			Body body = iter.next();
			if (body != null) {
				if (body.getPosition().x == pixelX + 16
						&& body.getPosition().y == pixelY + 16) {
					world.destroyBody(body);
				}
			}
		}

	}

	public void render() {
		// The camera matrix must be set before rendering so rays line up with the world view.
		light.setCombinedMatrix(game.cam.combined);
		light.render();
	}

}
