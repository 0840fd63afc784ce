/*
 * Base for game screens: empty tick, start and render hooks, a next screen held in change, and a
 * fade that takes black from 0 up to 1 and back down to 0, clearing blackOut at the end.
 */
package net.welvato.pixelpaul;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import net.welvato.pixelpaul.game.Game;

public class Screen {
    
    public Screen change;
    public float black = 0;
    boolean reverse = false;
    private boolean blackOut = false;
    float speed = 1;
    
    /**
     * Ignored while a fade is running, so a second request can't restart it or change its speed.
     */
    public void blackOut(float s) {
        if (!isBlackOut()) {
            setBlackOut(true);
            reverse = false;
            speed = s;
        }
    }
    
    /**
     * Call each frame while isBlackOut() is true; for example at black 0.95 a step of 0.1 gives
     * 1.05, which clamps to 1 and turns the fade round.
     */
    public void blackOutTick() {
        if(!reverse) black += Game.DELTA * speed;
        else black -= Game.DELTA * speed;
        if(black > 1) {
            black = 1;
            reverse = true;
        } else if(black < 0) {
            black = 0;
            setBlackOut(false);
        }
    }
    
    public void tick() {}
    
    public void start() {}
    
    public void shutDown() {
        change = null;
    }
    
    public void changeScreen(Screen s) {
        change = s;
    }
    
    public void render(SpriteBatch g) {}
    
    public void renderBlackOut(SpriteBatch g) {
        if(black <= 0) return;
        Sprite spr = Art.black;
        spr.setSize(1280, 720);
        spr.setPosition(0, 0);
        spr.draw(g, black);
        // Art.black is a shared static sprite, so its size is put back to 32x32 for other drawers
        // after the full-screen draw.
        spr.setSize(32, 32);
    }

    /**
     * @return the blackOut
     */
    public boolean isBlackOut() {
        return blackOut;
    }

    /**
     * @param blackOut the blackOut to set
     */
    public void setBlackOut(boolean blackOut) {
        this.blackOut = blackOut;
    }
        
}
