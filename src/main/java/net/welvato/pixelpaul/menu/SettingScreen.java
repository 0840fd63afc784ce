/*
 * Settings menu that edits local copies of brightness, SFX and music volume (kept on a 0–10 scale)
 * and two ghost toggles. tick reads input each frame and render draws the rows. The edited values
 * are written back to Light and Sounds, divided by 10, and saved only on Back or Apply, though the
 * volumes are previewed live. The row layout depends on Game.gamePurchased: purchased gives rows
 * 0–5 with Apply at 5, and otherwise rows 0–3 with Apply at 3. When no game is attached, holding
 * the clear input for five seconds deletes progress and returns to the splash screen.
 */
package net.welvato.pixelpaul.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import net.welvato.cubeandcreature.Board;
import net.welvato.pixelpaul.Art;
import net.welvato.pixelpaul.Screen;
import net.welvato.pixelpaul.Sounds;
import net.welvato.pixelpaul.game.Game;
import net.welvato.pixelpaul.game.Light;
import net.welvato.pixelpaul.game.graphics.GUI;
import net.welvato.pixelpaul.game.graphics.Text;
import net.welvato.pixelpaul.game.save.ProgressSave;
import net.welvato.pixelpaul.game.save.SettingsSave;
import net.welvato.pixelpaul.input.GameInput;

public class SettingScreen extends Screen {
	
	//Menu selection
	int sel=0;
	
	/**
	 * Placeholder values only; both constructors overwrite them from the current Light and Sounds
	 * state.
	 */
	float bright=6f;
	float sfx=0.8f;
	float music=0.4f;
	
	/**
	 * sfxDex and sfxTimer drive the cycle of preview sounds played while the SFX row is selected.
	 */
	int sfxDex=0;
	float sfxTimer=0f;
	
	boolean bGhost=true;
	boolean lGhost=false;
	
	/**
	 * Seconds the clear input has been held; render shows the countdown whenever it is above zero.
	 */
	float clearTimer=0;
	
	/**
	 * Accumulates hold time so a held direction adjusts a value once per 0.2 seconds.
	 */
	float mTimer=0;
	
	Game game;
	
	public SettingScreen(){
		// The int cast truncates brightness, so an ambient of 0.65 shows as 6, while the volumes
		// keep any fraction.
		bright = (int)(Light.ambient*10f);
		sfx = Sounds.SFX*10f;
		music = Sounds.MUSIC*10f;
		
		lGhost = Light.lGhost;
		bGhost = Light.bGhost;
	}
	
	/**
	 * Used when the menu is opened during play; a non-null game disables data clearing and sends
	 * Back to InGameMenu.
	 */
	public SettingScreen(Game currentGame){
		game = currentGame;
		
		bright = (int)(Light.ambient*10f);
		sfx = Sounds.SFX*10f;
		music = Sounds.MUSIC*10f;
		
		lGhost = Light.lGhost;
		bGhost = Light.bGhost;
	}
	
	@Override
	public void tick() {
		//Reset save code
		if(game == null && GameInput.SUICIDE==GameInput.PRESSED){
			// Fades the music out across the five-second hold, so at 2.5 seconds it plays at half
			// volume.
			if(Sounds.MUSIC != 0 && Sounds.currentMusic != null){
				Sounds.currentMusic.setVolume(((5f-clearTimer)/5f)*Sounds.MUSIC);
			}
			// Releasing the input falls into the else branch, which zeroes the timer and cancels
			// the countdown.
			clearTimer+=Game.DELTA;
			if(clearTimer>5f){
				// Counts completed levels across all three chapters; if any chapter data throws,
				// the exception is swallowed and the count reached so far is passed on.
				int lvls = 0;
				int i = 0;
				try{
				for(i=0;i<Game.progress.chapter1.completed.length;i++){
					if(Game.progress.chapter1.completed[i]){
						lvls++;
					}
				}
				for(i=0;i<Game.progress.chapter2.completed.length;i++){
					if(Game.progress.chapter2.completed[i]){
						lvls++;
					}
				}
				for(i=0;i<Game.progress.chapter3.completed.length;i++){
					if(Game.progress.chapter3.completed[i]){
						lvls++;
					}
				}
				}catch(Exception e){
				}
				Board.platform.saveDeleted(lvls);
				new ProgressSave().save();
				// Each chapter directory is emptied before it is deleted.
				Gdx.files.local("ch1").emptyDirectory();
				Gdx.files.local("ch2").emptyDirectory();
				Gdx.files.local("ch3").emptyDirectory();
				Gdx.files.local("ch1").deleteDirectory();
				Gdx.files.local("ch2").deleteDirectory();
				Gdx.files.local("ch3").deleteDirectory();
				
				// Returning to the splash screen reloads settings and progress from disk.
				changeScreen(new SplashScreen());
			}
		}
		else{
			clearTimer=0;
			
			if(Sounds.currentMusic!=null){
				// Keeps the playing music at the edited level, because Sounds.MUSIC itself only
				// changes on Back or Apply.
				Sounds.currentMusic.setVolume(music/10f);
			}
			
			//Go back
			if(GameInput.DENY==GameInput.PRESSED){
				// Setting the flag to RECEIVED marks the press as handled, so later ticks don't act
				// on it again.
				GameInput.DENY=GameInput.RECEIVED;
				Light.ambient=bright/10f;
				
				Sounds.SFX = sfx/10f;
				Sounds.MUSIC = music/10f;
				
				Light.lGhost=lGhost;
				Light.bGhost=bGhost;
				
				// The int casts store whole steps on the 0–10 scale.
				SettingsSave.save(new SettingsSave((int)music, (int)sfx, (int)bright, bGhost, lGhost));		
				
				// From the main menu, the cursor goes to index 2 when purchased and to index 3
				// otherwise.
				if(game==null){
					changeScreen(new MainMenu());
					
					if(Game.gamePurchased){
						((MainMenu)change).sel=2;
					}
					else{
						((MainMenu)change).sel=3;
					}
				}
				else{
					changeScreen(new InGameMenu());
					((InGameMenu)change).sel=1;
				}
			}
			
			//Select current, set back if apply
			if(GameInput.CONFIRM==GameInput.PRESSED){
				GameInput.CONFIRM=GameInput.RECEIVED;
				// JUMP is marked handled as well, so the confirm press doesn't also count as a
				// jump.
				GameInput.JUMP=GameInput.RECEIVED;
				
				// Apply sits at row 5 when purchased and at row 3 when not.
				if(sel==5 || (!Game.gamePurchased && sel==3)){
					Light.ambient=bright/10f;
	
					Sounds.SFX = sfx/10f;
					Sounds.MUSIC = music/10f;
					
					Light.lGhost=lGhost;
					Light.bGhost=bGhost;
					
					SettingsSave.save(new SettingsSave((int)music, (int)sfx, (int)bright, bGhost, lGhost));
					
					if(game==null){
						changeScreen(new MainMenu());
						
						if(Game.gamePurchased){
							((MainMenu)change).sel=2;
						}
						else{
							((MainMenu)change).sel=3;
						}
					}
					else{
						changeScreen(new InGameMenu());
					}
				}
				// Confirm on a ghost row flips that local toggle; it is only stored on Back or
				// Apply.
				if(sel==4){
					if(lGhost){
						lGhost=false;
					}
					else{
						lGhost=true;
					}
				}
				else if(sel==3){
					if(bGhost){
						bGhost=false;
					}
					else{
						bGhost=true;
					}
				}
				
				
				
				// The click uses Sounds.SFX, which may already hold a value changed live on row 1.
				Sounds.click.play(Sounds.SFX);
			}
					
			//Select up
			if(GameInput.UP==GameInput.PRESSED){
				GameInput.UP=GameInput.RECEIVED;
				
				sel--;
				if(sel<0){
					// Wraps from the top row to the last row, which is 5 or 3 depending on
					// purchase.
					if(Game.gamePurchased){
						sel=5;
					}
					else{
						sel=3;
					}
				}
				
				Sounds.select.play(Sounds.SFX);
			}
			
			//Select down
			if(GameInput.DOWN==GameInput.PRESSED){
				GameInput.DOWN=GameInput.RECEIVED;
				
				sel++;
				// Wraps back to row 0 once past the last row of the current layout.
				if(sel>3 && !Game.gamePurchased){
					sel=0;
				}
				if(sel>5){
					sel=0;
				}
				
				Sounds.select.play(Sounds.SFX);
			}
			
			//Change selection
			if(GameInput.MOVE==GameInput.PRESSED){
				// Holding a direction steps the value once per 0.2 seconds, so holding right for
				// one second raises it by 5.
				mTimer+=Gdx.graphics.getDeltaTime();
				int p=0;
				if(GameInput.MOVE_AXIS<0){
					p=-1;
				}
				else if(GameInput.MOVE_AXIS>0){
					p=1;
				}
				if(mTimer>0.2f){
					mTimer-=0.2f;
					
					Sounds.click.play(Sounds.SFX);
					if(sel==0){					
						// Brightness is clamped to 1–10 so the screen never goes fully dark, while
						// the volumes allow 0–10.
						bright+=p;
						if(bright>10){
							bright=10;
						}
						else if(bright<1){
							bright=1;
						}
					}
					else if(sel==1){
						sfx+=p;
						if(sfx>10){
							sfx=10;
						}
						else if(sfx<0){
							sfx=0;
						}
						
						// SFX is applied immediately so the preview sounds and clicks use the new
						// level.
						Sounds.SFX = sfx/10f;
					}
					else if(sel==2){
						music+=p;
						if(music>10){
							music=10;
						}
						else if(music<0){
							music=0;
						}
	
						if(Sounds.currentMusic!=null){
							Sounds.currentMusic.setVolume(music/10f);
						}
					}
					else if(sel==3 && Game.gamePurchased){
						// Ghost rows toggle once per press; setting mTimer to 0.2 makes the next
						// fresh press toggle on its first tick. Unbought, row 3 is Apply.
						GameInput.MOVE=GameInput.RECEIVED;
						if(bGhost){
							bGhost=false;
						}
						else{
							bGhost=true;
						}
						mTimer=0.2f;
					}
					else if(sel==4){
						GameInput.MOVE=GameInput.RECEIVED;
						if(lGhost){
							lGhost=false;
						}
						else{
							lGhost=true;
						}
						mTimer=0.2f;
					}
				}
			}
			
			// While the SFX row is selected, a preview sound plays every half second; index 4
			// plays nothing, which leaves a pause in each 2.5-second cycle.
			if(sel==1){
				sfxTimer+=Gdx.graphics.getDeltaTime();
				if(sfxTimer>.5f){
					sfxTimer-=.5f;
					
					sfxDex++;
					if(sfxDex>4){
						sfxDex=0;
					}
					
					switch(sfxDex){
					case 0:
						Sounds.jump.play(Sounds.SFX);
						break;
					case 1:
						Sounds.key.play(Sounds.SFX);
						break;
					case 2:
						Sounds.land.play(Sounds.SFX);
						break;
					case 3:
						Sounds.die.play(Sounds.SFX);
						break;
					default:
						break;
					}
				}
			}
			else{
				// Resetting here restarts the preview timing and the dot count shown by render.
				sfxTimer=0f;
			}
		}
	}

	@Override
	public void render(SpriteBatch batch) {
		Gdx.gl.glClearColor(0,0,0,1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);		
		
		if(clearTimer>0){
			Text.draw(batch, "Deleting all data", 640-Text.stringWidth("Deleting all data", 6f)/2, 550f, 6f);
			
			// Counts down from the whole seconds held: at 0.3 seconds it shows 5, and at 4.9
			// seconds it shows 1.
			Text.draw(batch, (5-(int)clearTimer)+"", 640-Text.stringWidth((5-(int)clearTimer)+"", 14f)/2, 300f, 14f);
			
			Text.draw(batch, "Release /y to cancel", 640-Text.stringWidth("Release /y to cancel", 3f)/2, 200f, 3f);
		}
		else{
			String label = "Settings";
			Text.draw(batch, label, 640-Text.stringWidth(label, 6f)/2, 600f, 6f);
			
			label="Brightness "+(int)bright;
			if(sel==0){
				Text.draw(batch, label, 80, 450f, 5f);
			}
			else{
				Text.draw(batch, label, 80, 450f, 3f);
			}
			
			label="SFX Volume "+(int)sfx;
			if(sel==1){
				Text.draw(batch, label, 80, 400f, 5f);
			}
			else{
				Text.draw(batch, label, 80, 400f, 3f);
			}
			
			label="Music Volume "+(int)music;
			if(sel==2){
				Text.draw(batch, label, 80, 350f, 5f);
			}
			else{
				Text.draw(batch, label, 80, 350f, 3f);
			}
	
			// Puts the arrow 20 px above the selected row's text, which sits 50 px apart from 450;
			// row 2 gives 370.
			int yy = 450-(sel*50)+20;
			
			Sprite spr = Art.arrow;
			spr.setPosition(60, yy);
			
			// The Apply row is at y 100, off the 50 px spacing, so its arrow position is set
			// directly.
			if((sel==3 && !Game.gamePurchased) || sel==5){
				spr.setPosition(60, 120);
			}
			
			spr.draw(batch);
			
			if(Game.gamePurchased){
				if(bGhost){
					label="Best ghost enabled";
				}
				else{
					label="Best ghost disabled";
				}
				if(sel==3){
					Text.draw(batch, label, 80, 300f, 5f);
				}
				else{
					Text.draw(batch, label, 80, 300f, 3f);
				}
				
				if(lGhost){
					label="Last ghost enabled";
				}
				else{
					label="Last ghost disabled";
				}
				if(sel==4){
					Text.draw(batch, label, 80, 250f, 5f);
				}
				else{
					Text.draw(batch, label, 80, 250f, 3f);
				}
			}
	
			label="Apply settings";
			// Apply is drawn large when selected, that is at row 5, or at row 3 without a
			// purchase.
			if(sel!=5 && (Game.gamePurchased || sel!=3)){
				Text.draw(batch, label, 80, 100f, 3f);
			}
			else{
				Text.draw(batch, label, 80, 100f, 5f);
			}
			
			// Draws a 9×4 grid of 32 px tiles and dims the bottom three rows with black at alpha
			// (10-bright)/10, so brightness 7 gives 0.3, while the top row stays lit as the
			// reference.
			if(sel==0){
				spr=Art.tile[0][0];
				
				int sx = 750;
				for(int i=0;i<9;i++){
					spr.setPosition(i*32+sx, 300);
					spr.draw(batch);
	
					spr.setPosition(i*32+sx, 300+32);
					spr.draw(batch);
					
					spr.setPosition(i*32+sx, 300+64);
					spr.draw(batch);
					
					spr.setPosition(i*32+sx, 300+96);
					spr.draw(batch);		
				}
				
				spr=Art.black;
				spr.setPosition(sx, 300);
				spr.setSize(288, 96);
				spr.draw(batch,(10-bright)/10f);
				
				Text.draw(batch, "Max light", sx, 428f, 2f);
				Text.draw(batch, "Current", sx, 278f, 2f);
			}
			else if(sel==1){
				label="Playing sfx";
				// Adds one dot per 0.1 s of sfxTimer: at 0.45 the loop runs for i = 0.1, 0.2 and
				// 0.3, giving three dots.
				for(float i=0.1f;i<(sfxTimer-0.1);i+=0.1){
					label+=".";
				}
				Text.draw(batch, label, 750, 300f, 2f);
			}
			
			// The clear-data hint appears only when tick allows clearing, that is when there is no
			// game.
			if(game==null){
				Text.draw(batch, "/o Select /y Clear data /a Back", 640-Text.stringWidth("/o Select /y Clear data /a Back", 2f)/2, GUI.BUTTON_POSITION, 2f);
			}
			else{
				Text.draw(batch, "/o Select /a Back", 640-Text.stringWidth("/o Select /a Back", 2f)/2, GUI.BUTTON_POSITION, 2f);
			}
		}
	}

}
