/*
 * Simulates and draws the player each frame. tick resets per-frame flags, records the position
 * into the current ghost, advances the replay ghosts, checks nearby tiles and runs movement input;
 * it then tests the goal tile and mob contacts, and after a death it counts down a timer before
 * resetting the map. input moves the player in trial steps checked by placeFree, the single
 * collision query. placeFree reads the shared fields dy, dropTimer and checkingPlatform, so
 * whatever changes them changes what counts as solid. die sends the player back to spawn at once,
 * and tick skips all simulation until the death timer runs out.
 */
package net.welvato.pixelpaul.game;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;

import net.welvato.pixelpaul.Art;
import net.welvato.pixelpaul.Sounds;
import net.welvato.pixelpaul.game.graphics.BloodParticle;
import net.welvato.pixelpaul.game.graphics.SmokeParticle;
import net.welvato.pixelpaul.game.mob.Bullet;
import net.welvato.pixelpaul.game.mob.KeyMob;
import net.welvato.pixelpaul.game.mob.Mob;
import net.welvato.pixelpaul.game.mob.SawSpinner;
import net.welvato.pixelpaul.game.mob.Slime;
import net.welvato.pixelpaul.game.tiles.KeyLock;
import net.welvato.pixelpaul.game.tiles.Tile;
import net.welvato.pixelpaul.game.tiles.TileBlueprint;
import net.welvato.pixelpaul.game.tiles.TileEntity;
import net.welvato.pixelpaul.input.GameInput;
import net.welvato.pixelpaul.menu.Story;

public class Player {

	Rectangle			blck, me, me2, me3;
	
	/**
	 * SPEED is in pixels per second, because x advances by velocity times DELTA. dy is in pixels
	 * per 1/60-second frame, because y advances by dy times 60 times DELTA, so JUMP = 4 lifts 4
	 * pixels per frame at the start.
	 */
	final float	SPEED		= 500F, ACC = 80F, GRAVITY = 25F, JUMP = 4F,
				WALL_JUMP = 10F, JUMP_INCREASE = 0.7F;
	public float	x, y;
	float		dx, dy, JUMP_TIMER = 0F;
	boolean		atWall = false, faceRight = true, ground = true;
	int			wallJump = 0;
	/**
	 * While this is above zero, placeFree stops treating one-way platforms (PLATFORM) as floor, so
	 * the player falls through them.
	 */
	float dropTimer = 0F;
	/**
	 * A value of -1 means alive; a positive value counts down the respawn delay after a death.
	 */
	float dieTimer = -1F;
	public	boolean	HAS_KEY = false;
	public	boolean	onIce = false;
	/**
	 * Both are zeroed at the start of each tick, so a push only counts if it is set again before
	 * input runs that frame; input clamps both to [-1, 1].
	 */
	public float milldy = 0, milldx = 0;
	/**
	 * Grows only while airborne and moving down; it is cleared on ground or at a wall, and over 3
	 * seconds input kills the player.
	 */
	public float fallTimer = 0F;
	
	/**
	 * Holds this attempt's path; on death it becomes lastTry, which replays behind the player.
	 */
	public PlayerGhost recording;
	PlayerGhost lastTry;
	
	Game	game;
	
	public Player(Game g){
		this.game	=	g;
		this.x		=	game.gworld.spawnx * 32;
		this.y		=	game.gworld.spawny * 32;
		recording	=	new PlayerGhost();
	}
	
	/**
	 * Time the suicide input has been held. It also blocks acceleration and drives the shrink,
	 * spin and bob in render.
	 */
	float suicideTimer	=	0F;
	float iceYtimer		=	0F;
	
	public	void	tick() {
	
		// Cleared before intersectTiles so that onIce only stays true if an ice tile is touched
		// this frame.
		onIce		=	false;
		milldx 		= 	0;
		milldy 		= 	0;
		animate();
		
		if (dieTimer == -1F) {
			// Recorded before movement, so each stored point is the position at the start of the
			// frame.
			recording.addPoint(this);
			if (lastTry != null)	lastTry.tick();
			if (game.bestGhost != null)	game.bestGhost.tick();
			
			intersectTiles();
			input();
			
			//Check if Goal
			Rectangle	goal	=	new Rectangle(game.gworld.goalx * 32, game.gworld.goaly * 32, 32, 32);
			
			if (new Rectangle(x, y, 32, 32).overlaps(goal)) {
				game.LEVEL_COMPLETE	=	true;
				System.out.println(game.CHAPTER + ":" + game.LEVEL);
				Message	m	=	Story.getEndMess(game.CHAPTER, game.LEVEL);
				
				System.out.println(m);
				if (m != null)	game.cube	=	new Cube(m);
			}
			
			//Check Intersect Mobs, only the first one touched is handled
			Rectangle	mesmall	=	new Rectangle((int) x + 8, (int) y + 8, 8, 8);
			// The 8x8 centre box decides kills and the 23x23 body box decides pickups, so hazards
			// must reach the player's middle to kill.
			Rectangle	me		=	new Rectangle(x + 1, y + 1, 23, 23);
			
			// The loop breaks on the first overlapping mob in list order, so only one mob is
			// handled per frame even when that mob has no effect.
			for (Mob m : game.mobs) {
				Rectangle	mb;
				if (!m.customRect)
					mb	=	new Rectangle(m.x, m.y, m.width, m.height);
				else
					mb	=	m.getCustomRect();
				
				if (me.overlaps(mb)) {

					if (m.killAtHit && mesmall.overlaps(mb)) {
						if (m instanceof Slime) {
							Sounds.slug.play(Sounds.SFX);
						}else if (m instanceof SawSpinner) {
							Sounds.saw.play(Sounds.SFX);
							Sounds.die.play(Sounds.SFX);
						}else if (m instanceof Bullet) {
							Sounds.die.play(Sounds.SFX);
						}else {
							Sounds.die.play(Sounds.SFX);
						}
						die();
					}else if (m instanceof KeyMob){
						// A golden key opens every golden lock that has openFirst set; the loops
						// scan columns x over map[0].length and rows y over map.length, and their
						// names shadow the player fields.
						if (((KeyMob) m).golden) {
							//Open all Golden key locks
							
							for (int x = 0; x < game.gworld.map[0].length; x++) {
								for (int y = 0; y < game.gworld.map.length; y++) {
									if (game.gworld.tileMap[ y ][ x] != null && game.gworld.tileMap[ y ][ x ] instanceof KeyLock) {
										KeyLock	c	=	(KeyLock) game.gworld.tileMap[ y ][ x];
										
										if (c.golden && c.openFirst) c.open(game,x,y);
									}
								}
							}
							m.remove	=	true;
						}else if (!this.HAS_KEY) {
							// A normal key is only taken when none is carried; otherwise it stays
							// in the level.
							Sounds.key.play(Sounds.SFX);
							m.remove	=	true;
							this.HAS_KEY	=	true;
						}
						
					}
					break;
				}	//Intersects?
			}	//Mob Loop
		}	//Dead?
		
		
		// Once one fifth of the timer remains, blackOut is requested on every frame (outside test
		// mode); when the timer reaches zero the map resets and a fail is counted.
		if (dieTimer > 0F) {
			dieTimer	-= Game.DELTA;
			
			if (dieTimer <= 0.2F && !Game.TEST_MODE)	game.blackOut(4F);
			
			if (dieTimer <= 0F) {
				dieTimer	=	-1F;
				
				//Reset Map
				game.resetMap();
				game.cameraSleep	=	0.5F;
				
				dy	=	0;
				dx	=	0;
				Game.progress.fails++;
				
				Sounds.respawn.play(Sounds.SFX);
			}
		}
	}
	
	/**
	 * Blood is spawned at the death spot before the move to spawn. Setting JUMP to RECEIVED keeps
	 * the jump branches, which act only on PRESSED, from firing at respawn. The old recording
	 * becomes lastTry and the best ghost restarts from its first sample.
	 */
	public void die(){
		for (int j	= 0; j < 30; j++)
			game.parts.add(new BloodParticle(x, y));
		x	=	game.gworld.spawnx * 32;
		y	=	game.gworld.spawny * 32;
		this.dx	=	0;
		this.dy	=	0;
		fallTimer	=	0F;
		JUMP_TIMER	=	0;
		ground	=	true;
		
		GameInput.JUMP	=	GameInput.RECEIVED;
		dieTimer	=	1F;
		game.cameraSleep	=	0.7F;
		HAS_KEY	=	false;
		
		lastTry	=	recording;
		recording	=	new PlayerGhost();
		faceRight	=	true;
		if (game.bestGhost != null) {
			game.bestGhost.dex	=	0;
			game.bestGhost.moveTimer	=	0;
		}
	}
	
	public	void	input(){
		//Move
		float xx	=	ACC * GameInput.MOVE_AXIS;
		
		if (suicideTimer > 0F)	xx	=	0;
		
		if (xx > 0F)	faceRight	=	true;
		else if (xx	< 0F)	faceRight	=	false;
		
		// Friction runs once per elapsed 60th of a second, rounded up: DELTA 1/30 gives times 2
		// and two passes, so dx shrinks by 0.8 twice. Off ice, values under 10 snap to zero.
		if (xx == 0) {
			float times	=	60F * Game.DELTA;
			
			for (int i = 0; i < times; i++) {
				if (!onIce) {
					dx	*=	0.8;
				}else if (faceRight && dx < 250F) {
					dx	=	250F;
				}else if (dx > -250F) {
					dx	=	-250F;
				}
			}
			if (Math.abs(dx) < 10F)
				dx	=	0;
		}else
			dx	+=	xx * Game.DELTA * 60F;
		
		
		//Limit Speed
		float	maxSpeed	=	Math.abs(SPEED * GameInput.MOVE_AXIS);
		
		// The limit scales with the stick: an axis of 0.5 gives 250. With the axis at 0 the limit
		// is 0, so dx is forced to zero.
		if (dx > maxSpeed)
			dx	=	maxSpeed;
		else if (dx < -maxSpeed)	dx	=	-maxSpeed;
		
		if (milldx > 1)	milldx	=	1;
		if (milldy < -1)	milldy	=	-1;
		if (milldy > 1)	milldy	=	1;
		if (milldx < -1)	milldx	=	-1;
		
		// A full push of 1 adds 450 pixels per second on top of the truncated dx.
		float	ddx	=	milldx * SPEED * 0.9F;
		
		xx	=	(int) dx + ddx;
		//////////////////////////////////////////////COLLIDE
		
		float mov	=	Game.DELTA;
		
		// If the full step is blocked, smaller steps of 50%, 20% and 10% are tried. For example, a
		// 10-pixel move blocked at 6 moves 5, and if all four are blocked x is unchanged.
		if (placeFree(x + xx * mov, y)) x +=	xx * mov;
		else if (placeFree(x + xx * mov * 0.5F, y)) x +=	xx * mov * 0.5F;
		else if (placeFree(x + xx * mov * 0.2F, y)) x +=	xx * mov * 0.2F;
		else if (placeFree(x + xx * mov * 0.1F, y)) x +=	xx * mov * 0.1F;
		
		atWall	=	atWall();
		if (atWall)	fallTimer	=	0F;
		//Jump, Wall Jump, 
		

		if (milldy != 0) {
			// The vertical push (at most 3.6) only replaces dy when it is stronger than the
			// current vertical speed.
			float	ddy	=	milldy * 4 * 0.9F;
			if (Math.abs(ddy) > Math.abs(dy))
				dy	=	ddy;
		}
		
		// Ground means the pixel below is blocked while not rising; the landing sound and smoke
		// play only on the first grounded frame.
		if (!placeFree(x, y - 1F) && dy <= 0) {
			fallTimer	=	0F;
			dy	=	0F;

			wallJump	=	0;
			if (!ground)
				Sounds.land.play(Sounds.SFX);
			if (!ground) {
				for (int i		= 0; i < 6; i++) {
					SmokeParticle p	=	new SmokeParticle((int) x + 12, (int) y - 6);
					p.size		/=	1.5F;
					game.parts.add(p);
				}
			}
			ground	=	true;
		}else {

			float	grav	=	getGravity();
			
			if (dy < 0F) fallTimer	+=	Game.DELTA;
			
			dy -=	grav * Game.DELTA;
			
			// Fall speed is capped at 40 per frame. Pressing into a wall off ice limits the slide
			// to 1 per frame.
			if (dy < -40F) dy	=	-40F;
			else if (!onIce && atWall && dy < -1F) dy	=	-1F;
			
			// A wall counts as ground, so touching one in the air plays the landing sound once.
			if (!this.atWall)
				ground	=	false;
			else if (!ground) {
				Sounds.land.play(Sounds.SFX);
				ground	=	true;
			}
			
			// Vertical movement uses the same stepped trials with a 5% step added; if none fits,
			// dy is zeroed, which stops the player against a floor or ceiling.
			float del	=	60F * Game.DELTA;
			if (placeFree(x, y + dy * del)) {
				y += dy * del;
			}else if (placeFree(x, y + dy * del * 0.5F))
				y += dy * del * 0.5F;
			else if (placeFree(x, y + dy * del * 0.2F))
				y += dy * del * 0.2F;
			else if (placeFree(x, y + dy * del * 0.1F))
				y += dy * del * 0.1F;
			else if (placeFree(x, y + dy * del * 0.05F))
				y += dy * del * 0.05F;
			else
				dy	=	0F;
			
		}
		
		
		// Releasing jump ends the variable-height boost early.
		if (GameInput.JUMP == GameInput.RELEASED && JUMP_TIMER > 0F)
			JUMP_TIMER	=	0;
		
		// A ground jump sets dy to 4 and opens a 0.2 s boost. While jump is held, each 60th of a
		// second adds 0.7, so 12 frames at 60 fps add 8.4. In the air with no boost left, JUMP
		// becomes RECEIVED at once, so an early press is not stored.
		if (GameInput.JUMP == GameInput.PRESSED && !this.atWall){
			if (!placeFree(x, y- 1F)) {
				dy	=	JUMP;
				JUMP_TIMER	=	0.2F;
				
				for (int i = 0; i < 10; i++)
					game.parts.add(new SmokeParticle((int) x + 12, (int) y));
				Sounds.jump.play(Sounds.SFX);
			}else if (JUMP_TIMER > 0F) {
				JUMP_TIMER	-=	Game.DELTA;
				dy	+=	(JUMP_INCREASE * Game.DELTA * 60F);
			}
			if (JUMP_TIMER <= 0F)	GameInput.JUMP	=	GameInput.RECEIVED;
		}else if (GameInput.JUMP == GameInput.PRESSED && atWall) {
			GameInput.JUMP	=	GameInput.RECEIVED;
			if (JUMP_TIMER > 0F) JUMP_TIMER	=	0;
			else if (placeFree(x, y + 1F)) {
				if (placeFree(x - 1F, y)) {
					dx	=	-SPEED;
					wallJump	=	1;
					dy	=	WALL_JUMP;
					
					for (int i = 0; i < 5;i++)
						game.parts.add(new SmokeParticle((int) x + 12, (int) y));
					Sounds.jump.play(Sounds.SFX);
				}else if (placeFree(x + 1F, y)) {
					dx	=	SPEED;
					wallJump	=	-1;
					dy	=	WALL_JUMP;
					
					for (int i = 0; i < 5;i++)
						game.parts.add(new SmokeParticle((int) x + 12, (int) y));
					Sounds.jump.play(Sounds.SFX);
				}
			}
		}
		
		
		if (atWall)	JUMP_TIMER	=	0F;
		
		
		
		// Holding down keeps dropTimer at 0.3. placeFree only uses platforms when dropTimer is
		// exactly 0, which the else branch restores one frame after it falls below zero.
		if (GameInput.DOWN == GameInput.PRESSED) {
			System.out.println("DROP");
			dropTimer	=	0.3F;
		}
		
		if (dropTimer > 0F)	dropTimer	-=	Game.DELTA;
		else				dropTimer	=	0F;
		
		// Holding the suicide input for 1.5 s kills the player; SUICIDE set to RECEIVED stops it
		// repeating while the input stays held.
		if (GameInput.SUICIDE == GameInput.PRESSED) {
			suicideTimer	+=	Game.DELTA;
			
			if (suicideTimer > 1.5F) {
				die();
				suicideTimer	=	0;
				GameInput.SUICIDE	=	GameInput.RECEIVED;
				Sounds.die.play(Sounds.SFX);
			}
		}else {
			suicideTimer	=	0F;
		}
		
		if (this.fallTimer > 3F) {
			die();
		}
	}
	
	/**
	 * Descending while pressed into a wall divides gravity by 10; with ice and iceYtimer above
	 * zero it is divided by 3 first, giving 25 / 30.
	 */
	public float getGravity(){
		float g	=	GRAVITY;
		
		if (this.atWall && this.onIce && this.iceYtimer > 0)	{
			g	/=	3F;
			iceYtimer -= Game.DELTA;
		}

		if (this.atWall && dy < 0F)
			g	/=	10F;
		
		return g;
	}
	
	/**
	 * DAMAGE kills only when the 8x8 centre box touches it and the player is alive; ICE sets onIce
	 * through the larger outer box.
	 */
	public void inBlock(int id, boolean smallrect) {
		if (id == TileBlueprint.DAMAGE) {
			if (dieTimer == -1F && smallrect) {
				die();
				Sounds.die.play(Sounds.SFX);
			}
		}
		
		if (id == TileBlueprint.ICE && !smallrect) {
			onIce	=	true;
		}
	}
	
	/**
	 * Checks a 4x4 block of tiles, from two tiles left of and below the player's tile to one
	 * beyond it. Indices that fall outside the map throw, and the catch ignores them. Tile
	 * entities handle their own contact instead of inBlock.
	 */
	public void intersectTiles() {
		Rectangle big = new Rectangle((int) x - 1, (int) y - 1, 26, 26);
		Rectangle small = new Rectangle((int) x + 8, (int) y + 8, 8, 8);
		
		int	sx	=	(int) (x / 32F) - 2;
		int	sy	=	(int) (y / 32F) - 2;
		
		for (int xx = sx; xx < sx + 4; xx++)
			for (int yy = sy; yy < sy + 4; yy++) {
				try {
					Tile	t	=	game.gworld.tileMap[yy][xx];
					
					if (t != null) {
						Rectangle	blck	=	new Rectangle(xx * 32, yy * 32, 32, 32);
						int i	=	game.gworld.map[yy][xx];
						
						if (big.overlaps(blck)) {
							if (t instanceof TileEntity)
								((TileEntity) t).playerIntersect(game,xx,yy);
							else
								inBlock(i, false);
						}
						
						if (small.overlaps(blck))
							inBlock(i, true);
					}
					
					
				}catch (Exception e){}
			}
	}
	
	/**
	 * Platform checks are switched off so one-way platforms never count as walls; a wall only
	 * counts when the stick pushes toward it.
	 */
	public	boolean	atWall(){
		checkingPlatform = false;
		boolean	right	=	!placeFree(x + 1F, y);
		boolean	left	=	!placeFree(x - 1F, y);
		checkingPlatform = true;
		
		if (right && GameInput.MOVE_AXIS > 0F ||
				left && GameInput.MOVE_AXIS < 0F)
			return true;
		else
			return false;
	}
	
	boolean checkingPlatform = true;
	
	/**
	 * Tests a 24x24 box at the given position against solid map ids. A one-way platform blocks
	 * only while dy is not positive and no drop is active, when the box's bottom row overlaps it,
	 * and when the player's current y is above the tile's top, so platforms are landed on only
	 * from above.
	 */
	public boolean placeFree(float x, float y){
		me			=	new Rectangle((int) x, (int) y, 24, 24);
		me2			= 	new Rectangle((int) x + 1, (int) y + 1, 22, 22);
		int	sx	=	(int) (x / 32F) - 2;
		int	sy	=	(int) (y / 32F) - 2;
		
		for (int xx = sx; xx < sx + 4; xx++)
			for (int yy = sy; yy < sy + 4; yy++) {
				try {
					int i	=	 game.gworld.map[yy][xx];
					
					if (checkingPlatform && game.gworld.map[yy][xx] == TileBlueprint.PLATFORM && dy <= 0 && dropTimer == 0) {
						me3	=	new Rectangle((int) x, (int) y, 24, 1);
						blck	= new Rectangle(xx * 32, yy * 32, 32, 32);
						if (me3.overlaps(blck))
							if (this.y > yy * 32 + 32)
								return false;
							
					}
					if (i	!= TileBlueprint.AIR) {
						blck	= new Rectangle(xx * 32, yy * 32, 32, 32);
						if (me.overlaps(blck))
							if (TileBlueprint.isSolid(i))	return false;
					}
				}catch (Exception e) {}
			}
		
		return true;
	}
	

	int	dex	=	0;
	float	animTimer	=	0;
	
	/**
	 * Cycles walk frames 0 to 2 every 0.1 s while moving; -1 selects the idle sprite.
	 */
	public	void	animate() {
		if (this.dx != 0)	{
			animTimer	+=	Game.DELTA;
			
			while (animTimer > 0.1F) {
				animTimer	-=	0.1F;
				
				dex++;
				if (dex > 2)	dex	=	0;
			}
		}else 
			dex	=	-1;
	}
	
	/**
	 * Sprites come from the shared Art tables, so each flip is applied again after drawing to
	 * restore their orientation. The bob is cos(100 × suicideTimer), which is 1 at rest, so the
	 * sprite is normally drawn one pixel up.
	 */
	public	void	render(SpriteBatch g) {

		boolean	flip	=	true;
		
		if (dieTimer > 0)	return;		//Don't draw if dead
		
		if (lastTry != null)	lastTry.render(g);
		
		float	sgy	=	(float)	Math.cos(100F * suicideTimer);
		
		Sprite	spr	=	Art.bchar[0][0];
		
		if (dex != -1)	spr	=	Art.bcharwalk[0][dex];
		
		boolean	air	=	placeFree(x,y-1F);
		
		if (atWall && air)	spr	=	Art.bchar[0][2];
		else if (air)	spr	=	Art.bchar[0][1];
		
		if (faceRight)	flip	=	false;
		
		if (atWall && air)
			if (placeFree(x- 1F,y))	flip	=	false;
			else	flip	=	true;
		
		spr.flip(flip,	false);
		
		spr.setPosition(x, y	+	sgy);
		
		if (suicideTimer > 0) {
			// Scale falls from 1 to 0 across the 1.5 s hold while the sprite spins up to 720
			// degrees.
			spr.setScale(1F - suicideTimer / 1.5F);
			spr.setRotation(suicideTimer * 480F);
		}else {
			spr.setScale(1F);
			spr.setRotation(0);
		}
		spr.draw(g);
		spr.flip(flip,	false);
		
		if (HAS_KEY) {
			spr	=	Art.key;
			spr.flip(flip,	false);
			
			int	xx	=	12;
			// The key is drawn 12 pixels ahead of the facing side; -12 - 9 also allows for the
			// key's width when flipped.
			if (flip)	xx	=	-12	-	9;
			
			spr.setPosition(x	+	xx, y	+	3);
			spr.draw(g);
			spr.flip(flip,	false);
		}
	}
}
