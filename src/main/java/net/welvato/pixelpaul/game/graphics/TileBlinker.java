/*
 * Randomly flickers the global tile art between normal and cyan variants, playing one of two
 * sounds on each return flip. All state is static: init sets the parameters and restores the
 * normal tiles, and tick runs each frame. A counting phase adds DELTA to timer, and once timer is
 * positive each tick may flip the tiles and start a wait. When the wait ends, the tiles flip again
 * and timer is pushed negative to delay the next flicker. A chance of 0 disables flickering, and a
 * chance of 100 with a delay of 0 holds cyan permanently.
 */
package net.welvato.pixelpaul.game.graphics;

import java.util.Random;

import net.welvato.pixelpaul.Art;
import net.welvato.pixelpaul.Sounds;
import net.welvato.pixelpaul.game.Game;

public class TileBlinker {

	static float chance = 0;
	static float delay = 1;
	static float length = 0;
	
	static float timer = 0;
	
	static float wait = 0;
	
	public static void init(float chance, float delay, float length) {
		TileBlinker.chance = chance;
		TileBlinker.delay = delay;
		TileBlinker.length = length;
		Art.tile = Art.hdtile;
		Art.backtile = Art.hdtiledark;
		
		Art.TILE = 0;
	}
	
	public static void tick() {
		if(chance != 0) {
			if(delay == 0 && chance == 100) {
				Art.TILE = 1;
				Art.tile = Art.hdtilecyan;
				Art.backtile = Art.hdtilecyandark;
				return;
			}
			if(wait > 0) {
				wait -= Game.DELTA;
				if(wait <= 0) {
					Random random = new Random();
					wait = 0;
					if(Art.TILE == 0) {
						Art.TILE = 1;
						Art.tile = Art.hdtilecyan;
						Art.backtile = Art.hdtilecyandark;
					} else {
						Art.TILE = 0;
						Art.tile = Art.hdtile;
						Art.backtile = Art.hdtiledark;
					}
					if(random.nextBoolean()) {
						Sounds.el1.play(Sounds.SFX*0.3f);
					} else {
						Sounds.el2.play(Sounds.SFX*0.3f);
					}
					// Timer goes down by up to delay, which must be counted back above zero before
					// the next flicker.
					timer -= random.nextFloat() * delay;
				}
			} else {
				timer += Game.DELTA;
				if(timer > 0) {
					Random random = new Random();
					float rand = random.nextFloat() * 100;
					// The flip happens when the roll is below chance, so chance 30 flips on
					// about 30% of eligible ticks.
					if(rand < chance) {
						if(Art.TILE == 0) {
							Art.TILE = 1;
							Art.tile = Art.hdtilecyan;
							Art.backtile = Art.hdtilecyandark;
						} else {
							Art.TILE = 0;
							Art.tile = Art.hdtile;
							Art.backtile = Art.hdtiledark;
						}
						// The wait is a random value between 0 and length, mostly driven by the
						// second term, which supplies nine tenths of the range.
						wait = random.nextFloat() * length/10 + random.nextFloat() * length/10 * 9;
					}
				}
			}
		}
	}
	
}
