/*
 * Bundles the world and the mob blueprint list into the single object SaveHandler writes and reads
 * back, holding both by reference.
 */
package net.welvato.pixelpaul.creator;

import java.io.Serializable;
import java.util.ArrayList;

import net.welvato.pixelpaul.game.GameWorld;

public class SaveFile implements Serializable{

	private static final long serialVersionUID = -4562400404942397685L;

	public ArrayList<MobBlueprint> mobs;
	public GameWorld world;
	
	public SaveFile(GameWorld w,ArrayList<MobBlueprint> mb){
		this.mobs = mb;
		this.world = w;
	}
}
