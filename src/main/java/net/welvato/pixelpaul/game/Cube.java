/*
 * A dialogue cube that glides in from off-screen, types out each string of its Message one
 * character at a time with talk sounds, a pulsing scale and a small jitter, then glides to an exit
 * point and flags itself for removal. tick runs a three-state machine. Moving eases toward (tx,
 * ty). Talking calls talk, shake and changeVoice every frame and reacts to confirm and deny input.
 * The end state eases toward (sx, sy). Game reads remove and SCREEN_SHAKE after each tick, and
 * render draws the typed part of the current string beside the sprite.
 */
package net.welvato.pixelpaul.game;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Random;

import net.welvato.pixelpaul.Art;
import net.welvato.pixelpaul.Sounds;
import net.welvato.pixelpaul.game.graphics.Text;
import net.welvato.pixelpaul.input.GameInput;

public class Cube {
	
	public final int STATE_MOVING = 0, STATE_TALKING = 1, STATE_END = 2;
	public int STATE = STATE_MOVING;
	
	public boolean remove = false;
	
	public int SCREEN_SHAKE = 0;
	
	/**
	 * currentString being null makes the next talk call load the following string; stringIndex
	 * starts at -1 so the first load lands on index 0.
	 */
	String currentString = null;
	int stringIndex = -1;
	float charTimer = 0;
	int charIndex = 0;
	boolean stringComplete = false;
	
	/**
	 * While typing, size swings between 1 and about 1.06 plus sizeTarget; sizeStop pins it back to
	 * 1.
	 */
	float size = 1;
	float sizeTarget = 0.01f;
	boolean sizeReverse = false;
	boolean sizeStop = true;
	
	/**
	 * Each shake offset bounces between -shakeMax and shakeMax at shakeSpeed pixels per sixtieth
	 * of a second.
	 */
	float shakeX = 0;
	float shakeY = 0;
	float shakeSpeed = 0.2f;
	float shakeMax = 3;
	float shake = 1f;
	boolean xReverse = false;
	boolean yReverse = false;
	
	float voiceTimer = 0;
	int voice = 1;
	
	Message message;
	float x, y;
	float tx, ty;
	float sx, sy;
	
	public Cube(Message mes) {
		message = mes;
		
		// Starts off the left edge near the top, at (-128, 620).
		x = -128;
		y = 720-100;
		
		tx = mes.start.x;
		ty = mes.start.y;

		// Without an exit point the cube leaves the way it came in.
		if (mes.exit == null) {
			sx = x;
			sy = y;
		} else {
			sx = mes.exit.x;
			sy = mes.exit.y;
		}
		
		// Random starting offsets in [0, 2) keep the two axes out of step.
		shakeX = (float) (new Random().nextDouble()*2);
		shakeY = (float) (new Random().nextDouble()*2);
		
		if (!message.made) {
			remove = true;
		}
		
	}
	
	public void tick() {
			
		if (STATE == STATE_MOVING) {
			
			// Each tick covers a tenth of the remaining gap, so 100 px away moves 10, then 9, and
			// so on, snapping once within 5 px on both axes.
			float dx = (tx - x)/10;
			float dy = (ty - y)/10;
			x+=dx; y+=dy;
			
			if (Math.abs(tx - x) < 5 && Math.abs(ty - y) < 5) {
				x = tx;
				y = ty;
				
				STATE = STATE_TALKING;
			}
			
		} else if (STATE == STATE_TALKING) {
			
			talk();
			shake();
			changeVoice();
			
			// PRESSED is a fresh press; setting RECEIVED consumes it so one press acts once. The
			// first press reveals the whole string, and a second press clears it so talk loads the
			// next one.
			if (GameInput.CONFIRM == GameInput.PRESSED) {
				GameInput.CONFIRM = GameInput.RECEIVED;
				if (stringComplete) {
					currentString = null;
					stringComplete = false;
					charIndex = 0;
					charTimer = 0;
					
					// After finishing string k, entry k+2 of moveTo is read, e.g. moveTo[2] after
					// string 0; (-1, -1) means stay, and any other point sends the cube there
					// before the next string starts.
					if (message.moveTo.size() > stringIndex+2) {
						Point move = message.moveTo.get(stringIndex+2);
						if ((move.x != -1) || (move.y != -1)) {
							STATE = STATE_MOVING;
							tx = move.x;
							ty = move.y;
						}
					}
					
				} else {
					charIndex = message.strings.get(stringIndex).length();
					stringComplete = true;
				}
			}
			// Deny skips all remaining strings and sends the cube to its exit.
			if (GameInput.DENY == GameInput.PRESSED) {
				GameInput.DENY = GameInput.RECEIVED;
				STATE = STATE_END;
			}
			
		} else {
			
			// Leaving closes a fifth of the gap per tick, twice the approach rate.
			float dx = (sx - x)/5;
			float dy = (sy - y)/5;
			x+=dx; y+=dy;
			
			if (Math.abs(sx - x) < 5 && Math.abs(sy - y) < 5) {
				remove = true;
			}
		}
	}
	
	public void talk() {
		if (currentString == null) {
			if (stringIndex+1 >= message.strings.size()) {
				STATE = STATE_END;
				return;
			} else {
				stringIndex++;
				currentString = message.strings.get(stringIndex);
			}
		}
		
		// Longer markers are tested first because "/::::" also contains every shorter one; a plain
		// "/" resets the shake, and a string without "/" keeps the previous value.
		if (message.strings.get(stringIndex).contains("/::::")) {
			SCREEN_SHAKE = 20;
		} else if (message.strings.get(stringIndex).contains("/:::")) {
			SCREEN_SHAKE = 10;
		} else if (message.strings.get(stringIndex).contains("/::")) {
			SCREEN_SHAKE = 5;
		} else if (message.strings.get(stringIndex).contains("/:")) {
			SCREEN_SHAKE = 2;
		} else if (message.strings.get(stringIndex).contains("/")) {
			SCREEN_SHAKE = 0;
		}
		
		if (!stringComplete) {
			charTimer+=Game.DELTA;
			
			// One character is revealed per 0.07 s of accumulated frame time; the loop reveals
			// several if a frame is long, up to the end of the string.
			double speed = 0.07;
			while (charTimer > speed && charIndex < message.strings.get(stringIndex).length()) {
				charTimer-=speed;
				charIndex++;
				
				// Punctuation subtracts another 0.15 s, pausing before the next character, and
				// plays no sound; the resulting negative charTimer also halts shake.
				if (message.strings.get(stringIndex).charAt(charIndex-1) == ',' ||
						message.strings.get(stringIndex).charAt(charIndex-1) == '?' ||
						message.strings.get(stringIndex).charAt(charIndex-1) == '!' ||
						message.strings.get(stringIndex).charAt(charIndex-1) == '.') {
					charTimer-=0.15f;
					size=1.0f;
					sizeStop = true;
				} else {
					sizeStop = false;
					
					// voice 1 uses one sound; 0 and 2 use the other.
					if (voice == 1) Sounds.talk.play(Sounds.SFX);
					else Sounds.talk2.play(Sounds.SFX);
				}
				
				if (charIndex == message.strings.get(stringIndex).length()) {
					stringComplete = true;
				}
			}
			
			if (sizeReverse) {
				size-=Game.DELTA;
				if (size<1) {
					sizeReverse = false;
					// sizeTarget is random in [0, 0.01).
					sizeTarget = new Random().nextFloat()/100f;
				}
			} else {
				size+=Game.DELTA;
				if (size>1.06f+sizeTarget) {
					sizeReverse = true;
				}
			}
			if (sizeStop) {
				size = 1f;
				sizeReverse = false;
			}
		} else {
			size=1f;
		}
	}
	
	public void shake() {
		// The jitter runs only outside punctuation pauses or once the string is fully shown.
		if (!(charTimer < 0) || stringComplete) {
			if (xReverse) {
				shakeX+=shakeSpeed*Game.DELTA*60;
				if (shakeX > shakeMax) {
					xReverse = false;
				}
			} else {
				shakeX-=shakeSpeed*Game.DELTA*60;
				if (shakeX < -shakeMax) {
					xReverse = true;
				}
			}
	
			if (yReverse) {
				shakeY+=shakeSpeed*Game.DELTA*60;
				if (shakeY > shakeMax) {
					yReverse = false;
				}
			} else {
				shakeY-=shakeSpeed*Game.DELTA*60;
				if (shakeY < -shakeMax) {
					yReverse = true;
				}
			}
		}
		
	}
	
	public void changeVoice() {
		voiceTimer-=Game.DELTA;
		if (voiceTimer<0) {
			Random r = new Random();
			// The next voice change comes after 0.05 to 0.17 s, choosing voice 0, 1 or 2.
			voiceTimer = (float) (r.nextDouble()*0.12 + 0.05);
			voice = r.nextInt(3);
		}
	}
	
	public void render(SpriteBatch g, boolean inGame) {
		Sprite spr = Art.cube;
		spr.setPosition(x + shakeX * shake, y + shakeY * shake);
		spr.setScale(size);
		
		if (STATE == STATE_TALKING && stringIndex > -1) {
			String string = message.strings.get(stringIndex);
			
			// Only the first charIndex characters are drawn, 80 px to the right of the cube.
			string = string.substring(0, charIndex);
			Text.draw(g, string, x+80 + shakeX * shake, y+32 - 9 + shakeY * shake, 2);
		}
		spr.draw(g);
		// The control hint is centred near the bottom while the game, not a menu, is in front.
		if (inGame) Text.draw(g, "/o Continue /a Skip", 1280/2 - Text.stringWidth("/o Continue /a Skip", 2)/2, 30, 2);
	}
}
