/*
 * Runs the libGDX application lifecycle. create sets up the sprite batch, a 1280x720 camera,
 * keyboard input and the platform hook. After that, render clears the frame, ticks sounds and the
 * current screen, and draws it each frame unless paused. The active screen is a static field.
 * switchScreen hands a new screen to the current one, and update performs any pending swap held in
 * scr.change by shutting down the old screen and starting the new one.
 */
package net.welvato.cubeandcreature;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import net.welvato.pixelpaul.NullPlatformCode;
import net.welvato.pixelpaul.PlatformCode;
import net.welvato.pixelpaul.Screen;
import net.welvato.pixelpaul.Sounds;
import net.welvato.pixelpaul.game.Game;
import net.welvato.pixelpaul.input.ControllerHandler;
import net.welvato.pixelpaul.input.KeyBoardHandler;
import net.welvato.pixelpaul.menu.SplashScreen;

public class Board implements ApplicationListener{
	public SpriteBatch g;
	float timer = 0;
	
	public static Screen scr;
	
	/**
	 * The field is static so purchase callbacks can report through Board.platform. create replaces
	 * a null value with NullPlatformCode.
	 */
	public static PlatformCode platform;
	
	public static boolean gotNoFromOnlineServer = false;
	
	public boolean PAUSE = false;
	
	public static byte[] keyDer;
	
	/**
	 * With a null argument, platform stays null until create fills it; create also runs
	 * gameStarted.
	 */
	public Board(PlatformCode pc){
		platform = pc;
	}
	
	public Board(){
		
	}
	
	
	public void setPlatform(PlatformCode plat){
		platform = plat;
	}
	
	@Override
	public void create() {
        System.out.println("START");
    	ControllerHandler.init();
    	scr = new SplashScreen();
    	
    	g = new SpriteBatch();
        OrthographicCamera cam0 = new OrthographicCamera(1280,720);
        
        // An orthographic camera centers on its position. Shifting it by half the viewport puts
        // world (0,0) at the bottom-left corner and (1280,720) at the top-right.
        cam0.position.x += 640;
        cam0.position.y += 360;
        cam0.update();
        
        g.setProjectionMatrix(cam0.combined);
        
        Gdx.input.setInputProcessor(new KeyBoardHandler());
        
        // These key bytes are kept statically. PurchaseHandler reads the same asset separately.
        keyDer = Gdx.files.internal("appkey.der").readBytes();
        
        if(platform == null){
        	platform = new NullPlatformCode();
        }
        platform.gameStarted();
	}

	@Override
	public void dispose() {
		g.dispose();
	}

	@Override
	public void render() {
		// While paused, nothing is cleared, ticked or drawn.
		if(!PAUSE){
			Game.DELTA = Gdx.graphics.getDeltaTime();
			
			Gdx.gl.glClearColor(0.5f,0.5f,0.5f,1);
			Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
			
			Sounds.tick();
			
			update();
			
			g.begin();
			scr.render(g);
			// The blackout overlay is drawn after the screen so it sits on top.
			if(scr.isBlackOut()) scr.renderBlackOut(g);
			g.end();
		}
	}
	
	public static void switchScreen(Screen screen){
		scr.changeScreen(screen);
	}

	@Override
	public void resize(int arg0, int arg1) {}

	public void update() {
		ControllerHandler.handle();

		// The swap happens before tick, so a new screen's first tick comes after its start.
		if(scr.change != null){
			Screen next = scr.change;
			scr.shutDown();
			scr = next;
			scr.start();
		}
		if(scr != null) scr.tick();
		if(scr.isBlackOut()) scr.blackOutTick();
	}

	@Override
	public void pause() {
		PAUSE = true;
	}

	@Override
	public void resume() {
		PAUSE = false;
	}
}
