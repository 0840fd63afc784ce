/*
 * A level editor screen. Each tick it maps the mouse to a grid cell clamped to world.map and pans
 * the camera. Only while the camera stood still does it route input to the palette menu, tile
 * painting or mob placement, and then it handles the global keys for save, load, test play, spawn
 * and goal. Tile painting writes one of three layers: tileMap with its collision value in map,
 * backMap, or raw solidity in map. Mobs are kept as MobBlueprint records and turned into Mob
 * objects for test play. render draws the level with the moving cam, then the HUD with the fixed
 * cam0.
 */
package net.welvato.pixelpaul.creator;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

import java.util.ArrayList;

import javax.swing.JOptionPane;

import net.welvato.pixelpaul.Art;
import net.welvato.pixelpaul.Screen;
import net.welvato.pixelpaul.game.Game;
import net.welvato.pixelpaul.game.GameWorld;
import net.welvato.pixelpaul.game.graphics.Text;
import net.welvato.pixelpaul.game.mob.Mob;
import net.welvato.pixelpaul.game.tiles.Cannon;
import net.welvato.pixelpaul.game.tiles.FallBlock;
import net.welvato.pixelpaul.game.tiles.KeyLock;
import net.welvato.pixelpaul.game.tiles.Mill;
import net.welvato.pixelpaul.game.tiles.Tile;
import net.welvato.pixelpaul.game.tiles.TileBlueprint;
import net.welvato.pixelpaul.input.KeyBoardHandler;
import net.welvato.pixelpaul.menu.MainMenu;

public class LevelCreator extends Screen {
	
	MobBlueprint[] mobtiles;
	
	public int mx, my;
	
	Tile[] tiles;
	
	boolean holdShift=false;
	
	
	
	/**
	 * Column inside the selected tile's sprite row (its renderx), cycled with UP/DOWN and bounded
	 * by that tile's VARIATIONS.
	 */
	int version = 0;
	/**
	 * Placement rotation in degrees, stepped by 90 with LEFT/RIGHT and given to new tiles and
	 * mobs.
	 */
	int rot = 0;
	
	/**
	 * First corner of a rectangle fill; -1 means no corner is pending.
	 */
	int rectX = -1, rectY = -1;
	
	final int LAYER_NORMAL=0,LAYER_BACK=1,LAYER_SOLID=2;
	
	/**
	 * Current layer, one of the constants above.
	 */
	int LAYER = LAYER_NORMAL;
	
	/**
	 * Collision value painted in the solid layer, kept in 1..4 and also used as
	 * Art.solids[0][solid-1] for its preview.
	 */
	int solid = 1;
	int mob = 0;
	
	/**
	 * MENU_Y 0 selects the tile palette and 1 the mob list; MENU_X indexes whichever one is
	 * active.
	 */
	boolean MENU_OPEN = false;
	int MENU_X = 0, MENU_Y = 0;
	
	 public ArrayList<MobBlueprint> mobs = new ArrayList<MobBlueprint>();
	 
	 
	 /**
	  * Set by moveCamera when the camera moved this tick; painting, menu input and the cursor are
	  * skipped then.
	  */
	 boolean movingCam = false;
	
	public GameWorld world = new GameWorld(200, 200);
	
	/**
	 * cam pans over the level; cam0 never moves and draws the HUD and menu bar in screen pixels.
	 */
	OrthographicCamera cam, cam0;
	
	/**
	 * Start creating!
	 */
	public LevelCreator(){
		int w = Gdx.graphics.getWidth();
		int h = Gdx.graphics.getHeight();
	
		cam = new OrthographicCamera(w,h);
		// Shifts the centre by half of a 1280x720 view so the world origin sits at the lower-left
		// corner, the layout that tick's 640, 360 and 720 offsets assume.
		cam.position.x += 640;
		cam.position.y += 360;
		cam.update();
	
		
		cam0 = new OrthographicCamera(w,h);
		cam0.position.x += 640;
		cam0.position.y += 360;
		cam0.update();
		
		addTiles();
	}
	
	/**
	 * Add tiles that you can place
	 */
	public void addTiles(){
		// Array order defines MENU_X, and the copy key finds entries here by rendery, so each
		// entry's sprite row identifies it.
		Tile[] t = {
				new Tile(3,0,1),
				new Tile(4,1,1),
				new Tile(5,2,0),
				new Tile(2,3,3),
				new Tile(4,4,2),
				new Tile(2,5,4),
				new KeyLock(4,6,1),
				new FallBlock(1,7,5),
				new Tile(1,8,6),
				new Mill(2,9, 1),
				new Cannon(1,10,1),
				
		};
		tiles = t;
	}
	
	@Override
	public void tick() {
		float delta = Gdx.graphics.getDeltaTime();
		
		// With cam at (640,360) and the mouse at (100,700), mx = 100/32 = 3 and my =
		// (720-700-360+360)/32 = 0; y is flipped because input counts from the top.
		mx= (int) ((cam.position.x+Gdx.input.getX()-640)/32);
		my= (int) (((Gdx.input.getY()-720)*-1-360+cam.position.y)/32);
		
		// Clamping keeps every array access below in range; map[0].length is the column count and
		// map.length the row count.
		if(mx < 0){
			mx = 0;
		}
		if(my < 0){
			my = 0;
		}
		
		if(mx > world.map[0].length-1){
			mx  = world.map[0].length-1;
		}
		if(my > world.map.length-1){
			my  = world.map.length-1;
		}
		
		// The camera moves before the mode handlers so that movingCam describes this tick.
		moveCamera(delta);
		
		if(!movingCam){
			if(MENU_OPEN){
				menu();
			}else{
				if(MENU_Y==0){
					tileMode();
				}
				else if(MENU_Y == 1){
					mobMode();
				}
			}
		}
		// This runs after the modes, so the holdShift seen by tileMode and mobMode is last tick's
		// value.
		handleInput();
	}
	
	public void tileMode(){
		// A click paints and shift-click erases; isTouched repeats each frame while the button is
		// held, which gives drag painting.
		if(Gdx.input.justTouched()){
			if(!holdShift){
				draw(mx,my, true);
			}else if(holdShift){
				draw(mx,my, false);
			}
		} 
		if(Gdx.input.isTouched()){
			if(!holdShift){
				draw(mx,my, true);
			}else if(holdShift){
				draw(mx,my, false);
			}
		} 
		if(KeyBoardHandler.isDown(Keys.LEFT)){
			KeyBoardHandler.received(Keys.LEFT);
			
			rot += 90;
			if(rot > 360){
				rot-=360;
			}
		}
		if(KeyBoardHandler.isDown(Keys.RIGHT)){
			KeyBoardHandler.received(Keys.RIGHT);
			
			rot -= 90;
			if(rot < 0){
				rot+=360;
			}
		}
		if(KeyBoardHandler.isDown(Keys.DOWN)){
			KeyBoardHandler.received(Keys.DOWN);
			
			// In the solid layer UP/DOWN cycle solidity 1..4 instead; otherwise, with 3
			// variations, DOWN from 2 wraps to 0.
			if(LAYER != LAYER_SOLID){
				version++;
				if(version>tiles[MENU_X].VARIATIONS-1){
					version = 0;
				}
			}else{
				solid++;
				if(solid>4){
					solid = 1;
				}
			}
		}
		if(KeyBoardHandler.isDown(Keys.UP)){
			KeyBoardHandler.received(Keys.UP);
			
			if(LAYER != LAYER_SOLID){
				version--;
				if(version < 0){
					version = tiles[MENU_X].VARIATIONS-1;
				}
			}else{
				solid--;
				if(solid < 1){
					solid = 4;
				}
			}
		}
		if(KeyBoardHandler.isDown(Keys.L)){
			KeyBoardHandler.received(Keys.L);
			
			LAYER++;
			if(LAYER > LAYER_SOLID){
				LAYER=LAYER_NORMAL;
			}
		}
		
		/*
		 * COPY TILE
		 */
		if(KeyBoardHandler.isDown(Keys.C)){
			// Finds the palette entry with the same sprite row as the placed tile and takes the
			// variation and rotation from that tile.
			if(LAYER == LAYER_NORMAL && world.tileMap[my][mx] != null){
				for(int i = 0; i < tiles.length; i++){
					Tile tb = tiles[i];
					if(tb.rendery == world.tileMap[my][mx].rendery){
						version = world.tileMap[my][mx].renderx;
						rot = world.tileMap[my][mx].rotation;
						MENU_X= i;
						break;
					}
				}
			}else if(LAYER == LAYER_BACK && world.backMap[my][mx] != null){
				for(int i = 0; i < tiles.length; i++){
					Tile tb = tiles[i];
					if(tb.rendery == world.backMap[my][mx].rendery){
						version = world.backMap[my][mx].renderx;
						rot = world.backMap[my][mx].rotation;
						MENU_X= i;
						break;
					}
				}
			}else if(LAYER == LAYER_SOLID && world.map[my][mx] != TileBlueprint.AIR){
				solid = world.map[my][mx];
			}
		}
		
		
		/*
		 * SELECT RECTANGLE
		 */
		if(KeyBoardHandler.isDown(Keys.R)){
			KeyBoardHandler.received(Keys.R);
			
			// The first R stores a corner, and the second fills the inclusive box to the cursor:
			// corners (5,2) and (3,4) give x 3..5 and y 2..4, nine cells. Shift erases instead,
			// then the corner resets.
			if(rectX == -1 || rectY == -1){
				rectX= mx;
				rectY = my;
			}else{
				int sx = Math.min(rectX, mx);
				int sy = (Math.min(rectY, my));
				
				int ex = (Math.max(rectX, mx));
				int ey = (Math.max(rectY, my));
				
				for(int x = sx; x <= ex; x++){
					for(int y = sy; y <= ey; y++){
						draw(x,y, !holdShift);
					}
				}
				rectX = -1;
				rectY = -1;
			}
			
		}
	}
	
	public void mobMode(){
		if(Gdx.input.justTouched()){
			if(!holdShift){
				// The blueprint stores pixel coordinates, and placement is refused if any existing
				// mob's 32x32 box overlaps this cell.
				MobBlueprint m = new MobBlueprint(mx*32, my*32, rot);
				m.id = MENU_X;
				
				boolean ok = true;
				Rectangle mb = new Rectangle(m.x,m.y, 32, 32);
				for(MobBlueprint m2:mobs){
					Rectangle mb2 = new Rectangle(m2.x, m2.y, 32, 32);
					// libGDX overlaps uses strict comparisons, so a mob in a neighbouring cell
					// that only shares an edge does not block.
					if(mb.overlaps(mb2)){
						ok = false;
						break;
					}
				}
				if(ok){
					mobs.add(m);
				}
			}else if(holdShift){
				// Shift-click removes mobs whose box overlaps the cursor cell.
				Rectangle mouse = new Rectangle(mx*32,my*32, 32, 32);
				
				for(int i = 0; i < mobs.size(); i++){
					MobBlueprint m = mobs.get(i);
					Rectangle mb = new Rectangle(m.x,m.y, 32, 32);
					if(mouse.overlaps(mb)){
						mobs.remove(i);
					}
				}
			}
		} 
		
		if(KeyBoardHandler.isDown(Keys.LEFT)){
			KeyBoardHandler.received(Keys.LEFT);
			
			rot += 90;
			if(rot > 360){
				rot-=360;
			}
		}
		if(KeyBoardHandler.isDown(Keys.RIGHT)){
			KeyBoardHandler.received(Keys.RIGHT);
			
			rot -= 90;
			if(rot < 0){
				rot+=360;
			}
		}
	}
	
	public void handleInput(){
		//Save
		if(KeyBoardHandler.isDown(Keys.Y)){
			KeyBoardHandler.received(Keys.Y);
			
			// Saves the world and mobs under a name typed into a dialog, then leaves for the main
			// menu; cancelling the dialog keeps the editor open.
			SaveFile file = new SaveFile(world,mobs);
			System.out.println("SAVE FILE");
			String name = JOptionPane.showInputDialog("WARNING!!! SAVE LEVEL!! SAVE LEVEL:");
			if(name != null){
				SaveHandler.saveWorld(name, file);
				changeScreen(new MainMenu());
			}
		}
		//Load
		if(KeyBoardHandler.isDown(Keys.I)){
			KeyBoardHandler.received(Keys.I);
			
			SaveFile gw;
			
			if(!holdShift){
				gw = SaveHandler.loadCustomWorld(JOptionPane.showInputDialog("LOAD LEVEL:"));
			}else{
				gw = SaveHandler.loadWorld(JOptionPane.showInputDialog("LOAD LEVEL:"));
			}
			
			// A null result means the load failed, and the current level stays. On success the
			// camera centres on the spawn cell in pixels.
			if(gw != null){
				mobs.clear();
				world = gw.world;
				mobs = gw.mobs;
				cam.position.x = gw.world.spawnx*32;
				cam.position.y = gw.world.spawny*32;
				cam.update();
			}
		}
		if(KeyBoardHandler.isDown(Keys.SHIFT_LEFT)){
			holdShift = true;
		}else{
			holdShift = false;
		}
		if(KeyBoardHandler.isDown(Keys.T)){
			KeyBoardHandler.received(Keys.T);
			
			// Game receives this editor and fresh Mob objects built from the blueprints; the
			// blueprint list is left untouched.
			Game gm = new Game(this);
			gm.mobs = createMobs();
			changeScreen(gm);
		}
		if(KeyBoardHandler.isDown(Keys.SPACE)){
			KeyBoardHandler.received(Keys.SPACE);
			
			if(MENU_OPEN){
				MENU_OPEN=false;
			}else{
				MENU_OPEN = true;
			}
		}
		//Spawn Point
		if(KeyBoardHandler.isDown(Keys.N)){
			// N and M put spawn and goal at the cursor cell.
			world.spawnx = mx;
			world.spawny = my;
		}
		//Goal
		if(KeyBoardHandler.isDown(Keys.M)){
			world.goalx = mx;
			world.goaly = my;
		}
		
	}
	
	/**
	 * Creates the mobs for initialisation
	 * @return the arrayList of mobs made!
	 */
	public ArrayList<Mob> createMobs(){
		ArrayList<Mob> mb = new ArrayList<Mob>();
		// Each call builds new Mob instances, so every test run starts from the blueprints.
		for(MobBlueprint m:mobs){
			mb.add(m.create());
		}
		
		return mb;
	}
	
	public void menu(){
		// MENU_X wraps over the tiles, or over the five listed mobs in mob mode.
		int count = MENU_Y == 1? 5 : tiles.length;
		if(KeyBoardHandler.isDown(Keys.LEFT)){
			KeyBoardHandler.received(Keys.LEFT);
			
			MENU_X--;
			if(MENU_X < 0){
				MENU_X = count-1;
			}
		}
		if(KeyBoardHandler.isDown(Keys.RIGHT)){
			KeyBoardHandler.received(Keys.RIGHT);
			
			MENU_X++;
			if(MENU_X > count-1){
				MENU_X = 0;
			}
		}
		
		//Mobs
		if(KeyBoardHandler.isDown(Keys.DOWN)){
			// DOWN switches to the mob list and UP back to tiles; both reset the selection to the
			// first entry.
			KeyBoardHandler.received(Keys.DOWN);
			MENU_Y=1;
			MENU_X=0;
		}
		
		//Tiles
		if(KeyBoardHandler.isDown(Keys.UP)){
			KeyBoardHandler.received(Keys.UP);
			MENU_Y=0;
			MENU_X=0;
		}
	}
	
	/**
	 * Edits one cell of the current layer, placing when drw is true and erasing when false.
	 * Foreground placement also writes the tile's DEFAULT_SOLID into map so collision follows it,
	 * background leaves map alone, and the solid layer touches only map.
	 */
	public void draw(int x, int y, boolean drw){
		if(LAYER == LAYER_NORMAL){
			if(drw){
				world.tileMap[y][x] = tiles[MENU_X].copy(version, rot);
				world.map[y][x] = world.tileMap[y][x].DEFAULT_SOLID;
			}else{
				world.tileMap[y][x] = null;
				world.map[y][x] = TileBlueprint.AIR;
			}
		}else if(LAYER == LAYER_BACK){
			if(drw){
				world.backMap[y][x] = tiles[MENU_X].copy(version, rot);
			}else{
				world.backMap[y][x] = null;
			}
		}else if(LAYER == LAYER_SOLID){
			if(drw){
				world.map[y][x] = solid;
			}else{
				world.map[y][x] = TileBlueprint.AIR;
			}
		}
	}
	
	public void moveCamera(float delta){
		float bx = cam.position.x;
		float by = cam.position.y;
		
		// 500 units a second, tripled with shift; at a delta of 0.016 that is 8 or 24 units per
		// frame.
		int moveSpeed = 500;
		if(holdShift){
			moveSpeed = 500*3;
		}
		
		if(KeyBoardHandler.isDown(Keys.W)){
			cam.position.y += moveSpeed*delta;
		}
		if(KeyBoardHandler.isDown(Keys.A)){
			cam.position.x -= moveSpeed*delta;
		}
		if(KeyBoardHandler.isDown(Keys.S)){
			cam.position.y -= moveSpeed*delta;
		}
		if(KeyBoardHandler.isDown(Keys.D)){
			cam.position.x += moveSpeed*delta;
		}
		if(bx == cam.position.x && by == cam.position.y){
			movingCam=false;
		}else{
			movingCam=true;
		}
		cam.update();
	}
	
	@Override
	public void render(SpriteBatch g) {
		g.setProjectionMatrix(cam.combined);
		
		// Draw order is background tiles, foreground tiles, mobs, then the solidity overlay only
		// in the solid layer, so it sits on top.
		world.renderBack(g, cam);
		world.renderFront(g, cam);
		
		for(MobBlueprint m : mobs){
			m.render(g);
		}
		
		if(LAYER == LAYER_SOLID){
			world.renderSolids(g,cam);
		}
		
		Sprite fl = Art.spawn;
		fl.setPosition(world.spawnx*32, world.spawny*32);
		fl.draw(g);
		
		Sprite spr;
		
		// Previews a pending rectangle by drawing the chosen sprite semi-transparent over every
		// cell the next R press would fill.
		if(rectX != -1 || rectY != -1){
			int sx = Math.min(rectX, mx);
			int sy = (Math.min(rectY, my));
			
			int ex = (Math.max(rectX, mx));
			int ey = (Math.max(rectY, my));
			
			Tile b = tiles[MENU_X];
			spr = Art.tile[b.rendery][version];
			if(LAYER == LAYER_SOLID){
				spr = Art.solids[0][solid-1];
			}
			
			for(int x = sx; x <= ex; x++){
				for(int y = sy; y <= ey; y++){
					if(LAYER != LAYER_SOLID){
						spr.setPosition(x*32, y*32);
					}else{
						spr.setPosition(x*32, y*32);
					}
					if(LAYER == LAYER_NORMAL){
						spr.draw(g, 0.5f);
					}else{
						spr.draw(g, 0.3f);
					}
					
				}
			}
		}
		
		if(!movingCam){
			spr = Art.cursor1;
			spr.setPosition(mx*32-8, my*32-8);
			spr.draw(g);
			
			if(MENU_Y == 0){
				if(LAYER != LAYER_SOLID){
					Tile b = tiles[MENU_X].copy(version, rot);
					spr = Art.tile[b.rendery][version];
					
					// Art sprites are shared objects, so the size set here stays on that Sprite
					// until changed; the rotation is reset after drawing.
					spr.setSize(32, 32);
					spr.setPosition(mx*32, my*32);
					spr.setRotation(rot);
					
				}else{
					spr = Art.solids[0][solid-1];
					spr.setPosition(mx*32, my*32);
					
				}
				
				if(LAYER == LAYER_NORMAL || LAYER == LAYER_SOLID){
					spr.draw(g, 0.5f);
				}else{
					spr.draw(g, 0.3f);
				}
				spr.setRotation(0);
			}else if(MENU_Y == 1){
				spr = new MobBlueprint(mx*32,my*32, 0, MENU_X).get();
				spr.setOrigin(16, 16);
				spr.setPosition(mx*32, my*32);
				spr.setRotation(rot);
				spr.draw(g, 0.5f);
				// Rotation is reset because get() returns a shared Art sprite that other drawing
				// reuses.
				spr.setRotation(0);
			}
		}
		
		
		// Frames the map with Art.empty one cell outside each edge: rows below and above, then
		// columns left and right.
		spr = Art.empty;
		for(int i = 0; i < world.map[0].length; i++){
			spr.setPosition(i*32,-32);
			spr.draw(g);
			spr.setPosition(i*32,world.map.length*32);
			spr.draw(g);
		}
		
		for(int i = 0; i < world.map.length; i++){
			spr.setPosition(-32,i*32);
			spr.draw(g);
			spr.setPosition(world.map[0].length*32,i*32);
			spr.draw(g);
		}
		
		// The fixed camera makes the HUD and menu coordinates screen pixels.
		g.setProjectionMatrix(cam0.combined);
		renderGUI(g);
		if(MENU_OPEN){
			spr = Art.menu;
			spr.setSize(1280, 120);
			spr.setPosition(0,0);
			spr.draw(g);
			
			Text.draw(g, "MENU", 30,80, 3);
			
			if(MENU_Y == 0){
				Text.draw(g, "Tiles", 30,35, 2);
				//Tiles
				for(int i = 0; i < tiles.length; i++){
					spr = Art.tile[tiles[i].rendery][0];
					
					// The selected entry is raised from y 40 to y 70; tiles are spaced 64 pixels
					// apart from x 160.
					if(i == MENU_X){
						spr.setPosition(i*64+160,70);
					}else{
						spr.setPosition(i*64+160,40);
					}
					spr.setSize(32, 32);
					spr.draw(g);
				}
			}else if(MENU_Y == 1){
				Text.draw(g, "Mobs", 30,35, 2);
				int xx = 0;
				// Mob ids 0..4 are listed, each placed after the previous mob's width plus 16
				// pixels.
				for(int i = 0; i < 5; i++){
					Sprite sp = new MobBlueprint(mx*32,my*32, 0, i).get();
					
					if(i == MENU_X){
						sp.setPosition(xx+160,70);
					}else{
						sp.setPosition(xx+160,40);
					}
					sp.draw(g);
					
					xx += new MobBlueprint(0,0, 0, i).create().width+16;
				}
			}
		}
	}
	
	public void renderGUI(SpriteBatch g){
		// Both label arrays are indexed directly by MENU_Y and LAYER, which stay within 0..1 and
		// 0..2.
		String[] mod = {"Tiles","Mobs"};
		
		Text.draw(g, "Mode "+mod[MENU_Y], 20,693, 3);
		
		if(MENU_Y == 0){
			String[] lay = {"Foreground","Background", "Solids"};
			Text.draw(g, lay[LAYER], 40,666, 3);
		}
	}

}
