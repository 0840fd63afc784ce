/*
 * Shows a closing message on a black screen while fading the current music from its set level to
 * silence over two seconds, then exits the application.
 */
package net.welvato.pixelpaul.menu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import net.welvato.pixelpaul.Screen;
import net.welvato.pixelpaul.Sounds;
import net.welvato.pixelpaul.game.graphics.Text;

public class QuitScreen extends Screen {
	
	float quitTimer=0;
	
	public QuitScreen(){
	}
	
	@Override
	public void tick() {
		quitTimer+=Gdx.graphics.getDeltaTime();
		if(Sounds.currentMusic!=null){
			// The volume falls linearly with elapsed time: after 1 second it is half of
			// Sounds.MUSIC, and after 2 seconds it reaches zero.
			Sounds.currentMusic.setVolume(Sounds.MUSIC*((2f-quitTimer)/2f));
		}
		if(quitTimer>2f){
			quitTimer=0;
			Gdx.app.exit();
		}
	}

	@Override
	public void render(SpriteBatch batch) {
		Gdx.gl.glClearColor(0,0,0,1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);		
		
		Text.draw(batch, "Thanks for playing", 640-Text.stringWidth("Thanks for playing", 3f)/2, 350f, 3f);
	}

}
