/*
 * Serializable mob placement, holding a pixel position, a rotation and a type id, stored in level
 * files and turned into a live Mob by create(). Ids 0 to 4 give slime, key, golden key, saw
 * spinner and rocket launcher, and any other id gives a plain KeyMob.
 */
package net.welvato.pixelpaul.creator;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.io.Serializable;

import net.welvato.pixelpaul.Art;
import net.welvato.pixelpaul.game.mob.KeyMob;
import net.welvato.pixelpaul.game.mob.Mob;
import net.welvato.pixelpaul.game.mob.RocketLauncher;
import net.welvato.pixelpaul.game.mob.SawSpinner;
import net.welvato.pixelpaul.game.mob.Slime;

public class MobBlueprint implements Serializable{

	/**
	 * Deserialization rejects stored blueprints whose value differs from this one.
	 */
	private static final long serialVersionUID = 6908009380975899510L;

	public int rot = 0;
	public int id = 0;
	public float x,y;
	
	/**
	 * Leaves id at 0; callers set it afterwards.
	 */
	public MobBlueprint(float x,float y, int rot){
		this.x = x;
		this.y = y;
		this.rot = rot;
	}
	
	public MobBlueprint(float x,float y, int rot, int id){
		this.x = x;
		this.y = y;
		this.rot = rot;
		this.id = id;
	}
	
	/**
	 * Id 2 shows Art.goldkey, and unknown ids, which create a plain key, show Art.key.
	 */
	public Sprite get(){
		return id == 0? Art.slime:
			id == 1? Art.key:
				id==2? Art.goldkey : 
					id == 3? Art.saw:
						id == 4?Art.rocketblock:
						Art.key;
	}
	
	public Mob create() {
		Mob mob;
		if (id == 0) {
			mob = new Slime(this);
		} else if (id == 1) {
			mob = new KeyMob(this);
		} else if (id == 2) {
			KeyMob keyMob = new KeyMob(this);
			mob = keyMob;
			keyMob.golden = true;
		} else if (id == 3) {
			mob = new SawSpinner(this);
		} else if(id == 4){
			mob = new RocketLauncher(this);
		}else {
			mob = new KeyMob(this);
		}
		return mob;
	}
	
	public void render(SpriteBatch g){
		// Builds a new Mob on every call just to draw it.
		create().render(g);
	}
	
}
