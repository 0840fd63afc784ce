/*
 * A tile that fires a Bullet from its centre along its rotation every 2 seconds. It starts from a
 * random timer so neighbouring cannons fire out of step. The shared Game.cannonSleep lets the
 * laser sound play at most once per half second across all cannons, but every shot still spawns a
 * bullet.
 */
package net.welvato.pixelpaul.game.tiles;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Random;

import net.welvato.pixelpaul.Art;
import net.welvato.pixelpaul.Sounds;
import net.welvato.pixelpaul.game.Game;
import net.welvato.pixelpaul.game.mob.Bullet;

public class Cannon extends TileEntity {
	private static final long serialVersionUID = 339264780656678430L;

	public Cannon(int variations, int rendery, int solid) {
		super(variations,rendery,solid);
		this.customRender = true;
		this.shootTimer = new Random().nextFloat()*2f;
	}

	public Tile copy (int v, int r) {
		Cannon t = new Cannon(this.VARIATIONS, this.rendery, this.DEFAULT_SOLID);
		t.rotation = r;
		t.renderx = v;
		t.customRender = true;
		return t;
	}

	public void tick (Game g, int x, int y) {
		shootTimer+=Game.DELTA;
		// A loop rather than an if, so a long frame still fires once for each 2 seconds that
		// passed.
		while(shootTimer > 2f) {
			shootTimer-=2f;
			
			if(Game.cannonSleep <= 0) {
				Sounds.laser.play(Sounds.SFX*0.4f);
				Game.cannonSleep = 0.5f;
			}
			shoot(g, x, y);
		}
	}

	public void shoot(Game g, int x, int y) {
		if(rotation == 360) rotation = 0;
		Bullet b = new Bullet(x*32+16, y*32+16, rotation);
		g.mobs.add(b);
	}

	public void render(SpriteBatch g, int x, int y) {
		Sprite spr = Art.tile[rendery][renderx];
		spr.setPosition(x*32, y*32);
		spr.setRotation(rotation);
		spr.setSize(32,32);
		spr.draw(g);
	}

	float shootTimer = 0;
}
