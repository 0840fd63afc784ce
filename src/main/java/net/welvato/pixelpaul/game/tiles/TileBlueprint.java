/*
 * Integer ids for map cells. blockLight and isSolid both return true only for SOLID, FALLBLOCK and
 * ICE, and false for every other id, including unknown ones.
 */
package net.welvato.pixelpaul.game.tiles;

public class TileBlueprint {
	
	//Identifiers
	public static final int AIR = 0;
	public static final int SOLID = 1;
	public static final int DAMAGE = 2;
	public static final int PLATFORM = 3;
	public static final int LIGHT = 4;
	public static final int FALLBLOCK = 5;
	public static final int ICE = 6;
	
	public static boolean blockLight(int id) {
		switch(id) {
		case SOLID: return true;
		case FALLBLOCK: return true;
		case ICE: return true;
		default: return false;
		}
	}
	
	public static boolean isSolid(int id) {
		switch(id) {
			case SOLID: return true;
			case FALLBLOCK: return true;
			case ICE: return true;
			default: return false;
		}
	}
	
}
