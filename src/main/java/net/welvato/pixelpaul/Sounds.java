/*
 * Loads sound effects and music tracks from the internal sound folder into static fields when the
 * class is first used, and cross-fades between looping music tracks. fadeToMusic only records the
 * next track; tick, called once per frame, lowers the current track's volume and then switches.
 * The music methods return at once on any platform other than Android, so elsewhere no music
 * starts or changes.
 */
package net.welvato.pixelpaul;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;

public class Sounds {

    public static Sound load(String part) {
        FileHandle fh = Gdx.files.internal("sound/" + part);
        Sound snd = Gdx.audio.newSound(fh);
        return snd;
    }
    public static Music loadMusic(String part) {
        FileHandle fh = Gdx.files.internal("sound/" + part);
        Music mus = Gdx.audio.newMusic(fh);
        return mus;
    }
    public static Sound jump = Sounds.load("jump.wav");
    public static Sound land = Sounds.load("land.wav");
    public static Sound die = Sounds.load("die.wav");
    public static Sound win = Sounds.load("win.wav");
    public static Sound respawn = Sounds.load("respawn.wav");
    public static Sound key = Sounds.load("key.wav");
    public static Sound shoot = Sounds.load("shoot.wav");
    public static Sound laser = Sounds.load("laser.wav");
    public static Sound talk = Sounds.load("talk.wav");
    public static Sound talk2 = Sounds.load("talk2.wav");
    public static Sound talk3 = Sounds.load("talk3.wav");
    public static Sound el1 = Sounds.load("el1.wav");
    public static Sound el2 = Sounds.load("el2.wav");
    public static Sound swosh = Sounds.load("swosh.wav");
    public static Sound saw = Sounds.load("saw1.wav");
    public static Sound explosion = Sounds.load("explosion.wav");
    public static Sound rocket = Sounds.load("rocket.wav");
    public static Sound slug = Sounds.load("slug.wav");
    public static Sound select = Sounds.load("select.wav");
    public static Sound click = Sounds.load("click.wav");
    public static float SFX = 0.7f;
    public static float MUSIC = 0.3f;
    public static Music gameplaymusic = Sounds.loadMusic("music1.ogg");
    public static Music thememusic = Sounds.loadMusic("music2.ogg");
    public static Music pausemusic = Sounds.loadMusic("pausemusic.ogg");
    public static Music currentMusic = null;
    public static Music nextMusic = null;
    public static float fadeTimer = 0f;
    public static float fadeSpeed = 1f;
    public static float fadeVolume = 1f;
    public static long musicID;
    
    /**
     * Stops the previous track before starting the new one, so only one plays; the new track loops
     * at the MUSIC volume.
     */
    private static void startMusic(Music music) {
        if (Gdx.app.getType() != Application.ApplicationType.Android) {
            return;
        }
        if(currentMusic != null) {
            currentMusic.stop();
        }
        currentMusic = music;
        currentMusic.play();
        currentMusic.setLooping(true);
        currentMusic.setVolume(MUSIC);
    }
    
    /**
     * Calling again before the fade ends changes the target but keeps the fade progress.
     */
    public static void fadeToMusic(Music music) {
        if (Gdx.app.getType() != Application.ApplicationType.Android) {
            return;
        }
        nextMusic = music;
    }
    
    /**
     * fadeTimer grows by real frame time times fadeSpeed, so the fade lasts about 1/fadeSpeed
     * seconds. For example with fadeSpeed 1 and a 0.25 s frame, fadeTimer is 0.25 and the current
     * track plays at 0.75 * MUSIC = 0.225.
     */
    public static void tick() {
        if (Gdx.app.getType() != Application.ApplicationType.Android) {
            return;
        }
        if(nextMusic != null) {
            fadeTimer += Gdx.graphics.getDeltaTime() * fadeSpeed;
            fadeVolume = 1f - fadeTimer;
            // Once past 1 the timer resets for the next fade and the new track starts at full
            // MUSIC volume rather than fading in.
            if(fadeTimer > 1) {
                fadeTimer = 0;
                fadeVolume = 0;
                startMusic(nextMusic);
                nextMusic = null;
            } else {
                if(currentMusic != null) currentMusic.setVolume(fadeVolume * MUSIC);
            }
        }
    }
}
