/*
 * A block that starts a 0.75-second countdown on the player's first touch. During the countdown it
 * shakes faster and faster, then fades out over the last quarter second and removes itself from
 * the map.
 */
package net.welvato.pixelpaul.game.tiles;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import net.welvato.pixelpaul.Art;
import net.welvato.pixelpaul.game.Game;

public class FallBlock extends TileEntity {
	private static final long serialVersionUID = 339264780656678430L;

	public FallBlock(int variations, int rendery, int solid) {
		super(variations,rendery,solid);
		this.customRender = true;
	}

	public Tile copy (int v, int r) {
		FallBlock t = new FallBlock(this.VARIATIONS, this.rendery, this.DEFAULT_SOLID);
		t.rotation = r;
		t.renderx = v;
		t.customRender = true;
		return t;
	}

	public void playerIntersect(Game g, int x, int y) {
		if(!hit) {
			hit = true;
			hitTimer = 0.75f;
		}
	}
	
	public void tick(Game g, int x, int y) {
		if(hit) {
			hitTimer-=Game.DELTA;
			if(hitTimer < 0f) {
				this.remove(g, x, y);
			}
			
			if(rev) {
				// Swing speed grows as the timer falls: 500*(0.76-0.75)=5 degrees per second at
				// the touch, rising to 380 at zero. addRot reverses direction past ±6 degrees.
				float plus = 500f*(0.76f-hitTimer);
				addRot += Game.DELTA*plus;
				if(addRot > 6f) {
					rev = false;
				}
			} else {
				float plus = 500f*(0.76f-hitTimer);
				addRot -= Game.DELTA*plus;
				if(addRot < -6f) {
					rev = true;
				}
			}
		}
	}
	
	public void render(SpriteBatch g, int x, int y) {
		Sprite spr = Art.tile[rendery][renderx];
		spr.setPosition(x*32, y*32);
		spr.setRotation(rotation+addRot);
		spr.setSize(32,32);
		float alph = 1f;
		if(hitTimer < 0.25f && hitTimer > 0f) {
			// Alpha falls linearly from 1 to 0; for example, 0.1 seconds left gives 0.4.
			alph = hitTimer*4f;
		}
		spr.draw(g,alph);
	}
	
	boolean hit = false;
	float hitTimer = 0f;
	float addRot = 0f;
	boolean rev = false;
}
