/*
 * Starts the theme music and loads settings, progress and the purchase state when constructed.
 * After a three-second delay, tick fades two credit lines in and out one after the other, then
 * switches to the main menu once 5 seconds have passed.
 */
package net.welvato.pixelpaul.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import net.welvato.pixelpaul.Screen;
import net.welvato.pixelpaul.Sounds;
import net.welvato.pixelpaul.game.Game;
import net.welvato.pixelpaul.game.graphics.Text;
import net.welvato.pixelpaul.game.save.OfflineReceipt;
import net.welvato.pixelpaul.game.save.ProgressSave;
import net.welvato.pixelpaul.game.save.SettingsSave;

public class SplashScreen extends Screen {
	
	String label;
	
	float timer = 0;
	
	/**
	 * Each window is the seconds after the delay during which that credit's alpha rises at 2 per
	 * second, and it falls after the window. The first credit reaches 0 at 2.5 seconds, just as
	 * the second credit starts.
	 */
	float[] welvato = new float[]{0f, 2f};
	float[] andrea = new float[]{2.5f, 4f};
	
	float aevgiz = 0f;
	float aandrea = 0f;
	
	float delay = 3;
	
	public SplashScreen(){		
		//Start theme music
		Sounds.fadeToMusic(Sounds.thememusic);
		
		//Load settings
		SettingsSave sv = SettingsSave.load();
		// If no settings are loaded, the current defaults stay in place.
		if(sv!=null){
			sv.init();
		}
		// Reapplies the volume so the theme follows the music level that was just loaded.
		if(Sounds.currentMusic!=null){
			Sounds.currentMusic.setVolume(Sounds.MUSIC);
		}
		
		Game.progress = ProgressSave.load();
		
		OfflineReceipt.checkPurchase();
	}
	
	@Override
	public void tick() {
		float delta = Gdx.graphics.getDeltaTime();
		
		if(delay>0){
			delay-=delta;
		}
		else{
			timer+=delta;
			
			if(timer>welvato[0] && timer<welvato[1]){
				aevgiz+=delta*2f;
			}
			else if(timer>welvato[1]){
				aevgiz-=delta*2f;
			}
			
			if(timer>andrea[0] && timer<andrea[1]){
				aandrea+=delta*2f;
			}
			else if(timer>andrea[1]){
				aandrea-=delta*2f;
			}
			if(timer>5){
				changeScreen(new MainMenu());
			}
		}
	}

	@Override
	public void render(SpriteBatch batch) {
		Gdx.gl.glClearColor(0,0,0,1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);		
		
		// Clamping the fields here also stops alpha from building past 0 or 1 between frames, so
		// later fades start from the bound.
		if(aandrea>1){
			aandrea=1;
		}
		if(aevgiz>1){
			aevgiz=1;
		}
		if(aandrea<0){
			aandrea=0;
		}
		if(aevgiz<0){
			aevgiz=0;
		}
		
		label="a game by";
		Text.draw(batch, label, 640-Text.stringWidth(label, 2f)/2, 360f, 2f, aevgiz);
		
		label="Nordlyst";
		Text.draw(batch, label, 640-Text.stringWidth(label, 6f)/2, 300f, 6f, aevgiz);
		
		label="with music by";
		Text.draw(batch, label, 640-Text.stringWidth(label, 2f)/2, 360f, 2f, aandrea);
		
		label="Marco Venturi";
		Text.draw(batch, label, 640-Text.stringWidth(label, 5f)/2, 300f, 5f, aandrea);
	}

}
