/*
 * Runs one playable level. Both constructors keep a pristine world and mob blueprints, and init
 * builds a working GameWorld from them through resetMap, which is also how the level restarts.
 * Each tick, unless an in-game menu is open, it advances the tile blinker, player, mobs, optional
 * Cube dialogue, tile entities, camera, light, stars and particles. render then draws them in
 * layers, world-space items through cam and background and overlays through the fixed cam0. Once
 * LEVEL_COMPLETE is true and no cube is showing, tick stops updating and render plays the goal
 * burst until LEVEL_IS_DONE is set.
 */
package net.welvato.pixelpaul.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.Random;

import net.welvato.pixelpaul.Art;
import net.welvato.pixelpaul.Screen;
import net.welvato.pixelpaul.Sounds;
import net.welvato.pixelpaul.creator.LevelCreator;
import net.welvato.pixelpaul.creator.MobBlueprint;
import net.welvato.pixelpaul.creator.SaveFile;
import net.welvato.pixelpaul.game.graphics.GUI;
import net.welvato.pixelpaul.game.graphics.Particle;
import net.welvato.pixelpaul.game.graphics.Stars;
import net.welvato.pixelpaul.game.graphics.Text;
import net.welvato.pixelpaul.game.graphics.TileBlinker;
import net.welvato.pixelpaul.game.mob.Mob;
import net.welvato.pixelpaul.game.mob.Slime;
import net.welvato.pixelpaul.game.save.ProgressSave;
import net.welvato.pixelpaul.game.tiles.Tile;
import net.welvato.pixelpaul.input.ControllerHandler;
import net.welvato.pixelpaul.input.GameInput;
import net.welvato.pixelpaul.input.KeyBoardHandler;
import net.welvato.pixelpaul.menu.InGameMenu;
import net.welvato.pixelpaul.menu.SettingScreen;

public class Game extends Screen {

	/**
	 * Seconds of the current frame, read by Cube and the timers here to scale their per-frame
	 * changes.
	 */
	public static float DELTA = 0;
	
	/**
	 * Set when launched from the level editor; it enables the return key in tick and skips the
	 * completion animation in render.
	 */
	public static boolean TEST_MODE = false;
	
	public static boolean gamePurchased = false;
	public static int PRICE = -1;
	
	public static int CANNONS = 0;
	public static float cannonSleep = 0;
	
	public static ProgressSave progress;
	
	public PlayerGhost bestGhost;
	
	OrthographicCamera cam;
	OrthographicCamera cam0;
	
	Screen menu;
	
	public Cube cube;
	
	public GameWorld gworld;
	public Player player;
	public Light light;
	public ArrayList<Particle> parts = new ArrayList<Particle>();
	public ArrayList<Mob> mobs = new ArrayList<Mob>();

	public boolean LEVEL_COMPLETE = false, LEVEL_IS_DONE = false, LEVEL_QUIT = false;
	/**
	 * Side in pixels of the goal burst sprite; the win sound plays only while it still equals its
	 * start value of 32.
	 */
	public float LEVEL_COMPLETE_TIMER = 32;
	
	public int LEVEL = 0;
	public int CHAPTER = 0;
	
	float cameraSleep = 0;
	
	Stars stars;
	
	public float playTime = 0f;
	public boolean timerStarted = false;
	
	/**
	 * When both tips exist they alternate every 1.5 s, driven by tipTimer in render.
	 */
	float tipTimer = 0; String tip1 = null, tip2 = null;
	public void lookForTip() {
		tip1 = LevelTips.getTipOne(CHAPTER, LEVEL);
		tip2 = LevelTips.getTipTwo(CHAPTER, LEVEL);
	}
	
	public Game(SaveFile s) {
		mobs = new ArrayList<Mob>();
		for (MobBlueprint m : s.mobs) {
			mobs.add(m.create());
		}
		// startMobs and startWorld must be set before init, because resetMap reads both.
		startMobs = s.mobs;
		startWorld = s.world;
		init(s.world);
	}
	
	public Game(LevelCreator c) {
		creator = c;
		TEST_MODE = true;
		startWorld = c.world;
		startMobs = c.mobs;
		init(c.world);
	}
	
	public GameWorld startWorld;
	/**
	 * Restores the level to its pristine state. Tiles are rebuilt with copy so that changes to
	 * running tiles leave startWorld untouched, map codes are copied as ints, and every mob is
	 * recreated from its blueprint. During the first init light is still null, so the solid map is
	 * built later.
	 */
	public void resetMap() {
		playTime = 0;
		timerStarted = false;
		
		for (int x = 0; x < gworld.map[0].length; x++) {
			for (int y = 0; y < gworld.map.length; y++) {
				if (startWorld.tileMap[y][x] != null) {
					Tile nw = startWorld.tileMap[y][x];
					gworld.tileMap[y][x] = nw.copy(nw.renderx, nw.rotation);
				}
				if (startWorld.backMap[y][x] != null) {
					Tile nw = startWorld.backMap[y][x];
					gworld.backMap[y][x] = nw.copy(nw.renderx, nw.rotation);
				}
				gworld.map[y][x] = startWorld.map[y][x];
			}
		}
		
		gworld.spawnx = startWorld.spawnx; gworld.spawny = startWorld.spawny;
		gworld.goalx = startWorld.goalx; gworld.goaly = startWorld.goaly;
		
		mobs.clear();
		for (int i = 0; i<startMobs.size(); i++) {
			mobs.add(startMobs.get(i).create());
		}
		
		if (light != null) light.createSolidMap();
	}
	
	public ArrayList<MobBlueprint> startMobs;
	public void init(GameWorld w) {
		// gworld takes its size from the source world, so the copy loops in resetMap stay within
		// both grids.
		gworld = new GameWorld(w.map[0].length, w.map.length);
		
		resetMap();
		
		player = new Player(this);
		
		// cam starts centred on the goal tile and pans to the player during the one-second
		// cameraSleep; cam0 is centred at (640, 360) so its coordinates run 0 to 1280 and 0 to 720
		// across the screen.
		cam = new OrthographicCamera(1280, 720);
		cam.position.x+=gworld.goalx*32;
		cam.position.y+=gworld.goaly*32;
		cam.update();
		
		cameraSleep = 1f;
		
		cam0 = new OrthographicCamera(1280, 720);
		cam0.position.x+=640;
		cam0.position.y+=360;
		cam0.update();
		
		light = new Light(this);
		stars = new Stars();
		
		Sounds.respawn.play(Sounds.SFX);
	}
	LevelCreator creator;
	@Override
	public void tick() {
		
		if (ControllerHandler.DISCONNECT) {
			if (menu == null) menu = new InGameMenu();
		}
		
		// In test mode, T resets every mob to its start and switches back to the editor;
		// received consumes the press.
		if (KeyBoardHandler.isDown(Keys.T) && TEST_MODE) {
			KeyBoardHandler.received(Keys.T);
			for (Mob m : mobs) {
				m.setToStart();
			}
			changeScreen(creator);
			return;
		}
		
		// After completion with no dialogue left, everything freezes, and render alone animates
		// the ending.
		if (LEVEL_COMPLETE && cube == null) {
			return;
		}
		
		// HOME toggles the in-game menu, consumed from PRESSED to RECEIVED like other inputs.
		if (GameInput.HOME == GameInput.PRESSED) {
			GameInput.HOME = GameInput.RECEIVED;
			if (menu == null) menu = new InGameMenu();
			else menu = null;
		}
		
		if (menu == null) {
			TileBlinker.tick();
			if (cannonSleep > 0) {
				cannonSleep-=DELTA;
			}
			// Play time counts only during active play, not during completion or dialogue.
			if (timerStarted && !LEVEL_COMPLETE && cube == null) {
				playTime += DELTA;
			}
			if (cameraSleep > 0) {
				cameraSleep-=DELTA;
			}
			// Until the intro pan ends, the player is held at the spawn tile, 1 px above its
			// bottom.
			if (cameraSleep <= 0) {
				timerStarted = true;
				if (!LEVEL_COMPLETE && cube == null) {
					player.tick();
				}
			} else {
				player.x = gworld.spawnx*32;
				player.y = gworld.spawny*32+1;
			}
			
			for (int i = 0; i < mobs.size(); i++) {
				Mob m = mobs.get(i);
	
				// Slimes freeze while dialogue is shown; other mobs keep moving.
				if (m instanceof Slime) {
					if (cube == null) {
						m.tick(this);
					}
				} else {
					m.tick(this);
				}
				if (m.remove) {
					mobs.remove(i--);
				}
			}
			
			if (cube != null && cameraSleep <= 0) {
				cube.tick();
				if (cube.remove) {
					cube = null;
				}
			}
			
			gworld.tick(this);
			
			// The camera closes a seventh of the gap to the player per tick, so a 700 px gap moves
			// it 100 px. While more than 0.2 s of the pan remain, the gap is first scaled by 0.01,
			// moving it only 1 px.
			float xdif = (player.x - cam.position.x);
			float ydif = (player.y - cam.position.y);
			
			if (cameraSleep>0.2) {
				xdif*=0.01f; ydif*=0.01f;
			}
			float newX = cam.position.x + xdif/7;
			float newY = cam.position.y + ydif/7;
			
			cam.position.x = newX;
			cam.position.y = newY;
			
			if (cube != null) {
				// The camera is shifted by -s and then by a random 0 to 2s-1, giving a jitter in
				// [-s, s-1]; the != 0 guard keeps nextInt's bound positive.
				if (cube.SCREEN_SHAKE != 0) {
					cam.position.x-=cube.SCREEN_SHAKE;
					cam.position.y-=cube.SCREEN_SHAKE;
					
					Random r = new Random();
					cam.position.x+=r.nextInt(cube.SCREEN_SHAKE*2);
					cam.position.y+=r.nextInt(cube.SCREEN_SHAKE*2);
				}
			}
	
			cam.update();
			
			light.update();
			stars.tick();
			
			for (int i = 0; i < parts.size(); i++) {
				Particle p = parts.get(i);
				if (p.remove) {
					parts.remove(i--);
				} else {
					p.tick(this);
				}
			}
		} else {
			menu.tick();
			if (menu instanceof InGameMenu) {
				// Menu option 2 quits the level, 1 opens settings, 0 resumes, and 3 closes the
				// menu and kills the player.
				if (((InGameMenu)menu).OPTION == 2) {
					LEVEL_QUIT = true;
				} else if (((InGameMenu)menu).OPTION == 1) {
					menu = new SettingScreen(this);
				} else if (((InGameMenu)menu).OPTION == 0) {
					menu = null;
				} else if (((InGameMenu)menu).OPTION == 3) {
					menu = null;
					player.die();
				}
			} else if (menu.change != null) {
				// Any other screen hands over to its change screen when it sets one.
				menu = menu.change;
			}
		}
	}
	
	@Override
	public void render(SpriteBatch g) {
		// The draw order sets the layering: stars first in screen space, then back tiles, ghost,
		// player, front tiles, mobs and particles in world space. The batch is ended around
		// light.render and resumed for screen-space overlays.
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		g.setProjectionMatrix(cam0.combined);
		stars.render(g);
		g.setProjectionMatrix(cam.combined);
		
		gworld.renderBack(g, cam);
		if (bestGhost != null) bestGhost.render(g);
		player.render(g);
		gworld.renderFront(g, cam);
		
		for (Mob m : mobs) {
			m.render(g);
		}
		
		for (Particle p : parts) {
			p.render(g);
		}
		
		g.end();
			light.render();
		g.begin();
		g.setProjectionMatrix(cam0.combined);
		
		if (cube != null) {
			cube.render(g, menu == null);
		}
		
		if (LEVEL_COMPLETE && cube == null) {
			if (!Game.TEST_MODE) {
				
				g.setProjectionMatrix(cam.combined);
				if (LEVEL_COMPLETE_TIMER == 32) {
					Sounds.win.play(Sounds.SFX);
				}
				Sprite spr = Art.goalb;
				// The burst grows 1.2 times per frame, centred on the goal tile via the +16
				// offset: 32, 38.4, 46.08, and so on, passing 7000 after 30 frames.
				LEVEL_COMPLETE_TIMER*=1.2;
				spr.setSize(LEVEL_COMPLETE_TIMER, LEVEL_COMPLETE_TIMER);
				spr.setPosition(gworld.goalx*32 - LEVEL_COMPLETE_TIMER/2 + 16, gworld.goaly*32 - LEVEL_COMPLETE_TIMER/2 + 16);
				spr.draw(g);
				
				if (LEVEL_COMPLETE_TIMER > 0 && black == 0) {
					blackOut(1f);
				}
				
				if (LEVEL_COMPLETE_TIMER > 7000) LEVEL_IS_DONE = true;
				g.setProjectionMatrix(cam0.combined);
			}
		}
		
		if (menu != null) {
			menu.render(g);
		}  if (cube == null && menu == null && tip1 != null && !LEVEL_COMPLETE) {
			tipTimer+=Game.DELTA;
			// tipTimer wraps every 3 s; the first half shows tip1, the second tip2, if there is
			// one.
			if (tipTimer > 3) {
				tipTimer-=3;
			}
			if (tipTimer<1.5f || tip2 == null) {
				Text.draw(g, tip1, 1280/2 - Text.stringWidth(tip1, 2)/2, GUI.BUTTON_POSITION, 2);
			} else {
				Text.draw(g, tip2, 1280/2 - Text.stringWidth(tip2, 2)/2, GUI.BUTTON_POSITION, 2);
			}
		}
	}
}
