/*
 * Loads image files from the internal art folder into libGDX sprites and keeps them in static
 * fields for the rest of the game. Each field is filled when the class is first used, in
 * declaration order, so that first use must come after the libGDX backend has set up Gdx.files and
 * a GL context. The four loaders differ only in texture filtering and in whether the image is cut
 * into a grid of equal cells; the sprites of one grid share a single texture.
 */
package net.welvato.pixelpaul;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Sprite;

public class Art {
    
    /**
     * Nearest filtering keeps pixel art sharp when the sprite is scaled, instead of blending
     * neighbouring texels.
     */
    public static Sprite create(String part) {
        FileHandle fh = Gdx.files.internal("art/" + part);
        Texture texture = new Texture(fh);
        texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
        return new Sprite(texture);
    }
    
    /**
     * Same as create but with linear filtering, which smooths the image when scaled; art1 and art2
     * below are loaded this way.
     */
    public static Sprite createBlur(String part) {
        FileHandle fh = Gdx.files.internal("art/" + part);
        Texture texture = new Texture(fh);
        texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        return new Sprite(texture);
    }
    
    /**
     * Cuts the image into xs-by-ys cells and returns them indexed [row][column]; integer division
     * drops any leftover pixels at the right and bottom edges. For example a 96x58 image with
     * 24x29 cells gives w=4 and h=2, and map[1][3] covers pixels 72..95 across and 29..57 down.
     */
    public static Sprite[][] createMap(String filename, int xs, int ys) {
        FileHandle fh = Gdx.files.internal("art/" + filename);
        Texture texture = new Texture(fh);
        texture.setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
        int w = texture.getWidth() / xs;
        int h = texture.getHeight() / ys;
        Sprite[][] map = new Sprite[h][w];
        for(int x = 0; x < w; x++) {
            for(int y = 0; y < h; y++) {
                map[y][x] = new Sprite(texture, x * xs, y * ys, xs, ys);
            }
        }
        return map;
    }
    
    /**
     * Grid cutting as in createMap, but with linear filtering.
     */
    public static Sprite[][] createBlurMap(String filename, int xs, int ys) {
        FileHandle fh = Gdx.files.internal("art/" + filename);
        Texture texture = new Texture(fh);
        texture.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        int w = texture.getWidth() / xs;
        int h = texture.getHeight() / ys;
        Sprite[][] map = new Sprite[h][w];
        for(int x = 0; x < w; x++) {
            for(int y = 0; y < h; y++) {
                map[y][x] = new Sprite(texture, x * xs, y * ys, xs, ys);
            }
        }
        return map;
    }
    
    /**
     * Each of these loads as the class initialises, so an image that can't be read stops that
     * initialisation.
     */
    public static Sprite[][] bchar = Art.createMap("bchar.png", 24, 29);
    public static Sprite[][] bcharwalk = Art.createMap("bcharwalk.png", 24, 29);
    public static Sprite gun = Art.create("gun.png");
    public static Sprite saw = Art.create("sawwheel.png");
    public static Sprite sawpole = Art.create("sawpole.png");
    public static Sprite slime = Art.create("slime.png");
    public static Sprite slimever = Art.create("slimeVertical.png");
    public static Sprite[][] stars = Art.createMap("stars.png", 16, 16);
    public static Sprite starsbg = Art.create("starsback.png");
    public static Sprite[][] parts = Art.createMap("parts.png", 16, 16);
    public static Sprite key = Art.create("key.png");
    public static Sprite goldkey = Art.create("goldkey.png");
    public static Sprite bullet = Art.create("bullet.png");
    public static Sprite cube = Art.create("cube.png");
    public static Sprite orb = Art.create("orb.png");
    public static Sprite yorb = Art.create("yorb.png");
    public static Sprite rocket = Art.create("rocket.png");
    public static Sprite rocketblock = Art.create("rocketlaunch.png");
    public static Sprite rockettube = Art.create("rockettube.png");
    public static Sprite[][] hdtile = Art.createMap("hdtiles.png", 32, 32);
    public static Sprite[][] hdtiledark = Art.createMap("hdtilesdark.png", 32, 32);
    public static Sprite[][] hdtilecyan = Art.createMap("hdtilescyan.png", 32, 32);
    public static Sprite[][] hdtilecyandark = Art.createMap("hdtilescyandark.png", 32, 32);
    /**
     * tile and backtile start as references to the same arrays as hdtile and hdtiledark, not
     * copies, so assigning another loaded set to them switches sets without loading anything.
     */
    public static Sprite[][] tile = hdtile;
    public static Sprite[][] backtile = hdtiledark;
    public static int TILE = 0;
    public static Sprite[][] solids = Art.createMap("solids.png", 32, 32);
    public static Sprite empty = Art.create("empty.png");
    public static Sprite black = Art.create("black.png");
    public static Sprite white = Art.create("white.png");
    public static Sprite spawn = Art.create("spawn.png");
    public static Sprite goal = Art.create("goal.png");
    public static Sprite goalb = Art.create("goalbig.png");
    public static Sprite cursor1 = Art.create("cursor1.png");
    public static Sprite cursor2 = Art.create("cursor2.png");
    public static Sprite[][] level = Art.createMap("level.png", 64, 64);
    public static Sprite[][] tools = Art.createMap("tools.png", 32, 32);
    public static Sprite[][] font = Art.createMap("font.png", 9, 9);
    public static Sprite arrow = Art.create("arrow.png");
    public static Sprite menu = Art.create("menu.png");
    public static Sprite art1 = Art.createBlur("art1.png");
    public static Sprite art2 = Art.createBlur("art2.png");
    public static Sprite[][] buttons = Art.createMap("buttons.png", 36, 36);

}
