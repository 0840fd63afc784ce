/*
 * Renders text with FreeType fonts generated from font.ttf at fixed pixel sizes, chosen by an
 * integer size index. The draw overloads pass to drawString, which splits the string at '/'
 * markers. The text before each marker is drawn, then a button icon chosen by the letter after the
 * slash, and drawing continues further right. One index unit equals 9 pixels of icon size and
 * spacing. The fonts are generated when the class initialises, so Gdx.files must be ready the
 * first time Text is used.
 */
package net.welvato.pixelpaul.game.graphics;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator.FreeTypeFontParameter;

import net.welvato.pixelpaul.Art;

public class Text {

	public final static String FONT_CHARACTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789][_!$%#@|\\/?-+=()*&.;,{}\"´`'<>";
	
	static char s;
	static String ss;
	static String sss;
	
	static float gx = 0;
	static Sprite spr = null;
	
	/**
	 * The numbers are pixel sizes, and get maps indexes 1 to 8 and 14 onto these fonts.
	 */
	public static BitmapFont font1 = load(12);
	public static BitmapFont font2 = load(24);
	public static BitmapFont font3 = load(32);
	public static BitmapFont font4 = load(38);
	public static BitmapFont font5 = load(45);
	public static BitmapFont font6 = load(54);
	public static BitmapFont font7 = load(63);
	public static BitmapFont font8 = load(72);
	public static BitmapFont font14 = load(132);
	
	public static BitmapFont load(int siz) {
		FreeTypeFontGenerator fontGenerator = new FreeTypeFontGenerator(Gdx.files.internal("font.ttf"));
		FreeTypeFontParameter parameter = new FreeTypeFontParameter();
		parameter.size = siz;
		BitmapFont font = fontGenerator.generateFont(parameter);
		fontGenerator.dispose();
	    font.setColor (1, 1, 1, 1);
	    return font;
	}
	
	/**
	 * Returns the font's measured width plus 3 pixels.
	 */
	public static int stringWidth(String text, float siz){
		text.toUpperCase();
		BitmapFont font = get(siz);
		
		float width = new GlyphLayout(font, text).width;
		
		return ((int) width)+3;
	}
	
	/**
	 * siz is truncated, so 2.7 selects font2, and unmapped values such as 0 or 9 fall back to
	 * font1.
	 */
	public static BitmapFont get (float siz) {
		switch((int)siz) {
		default:
			return font1;
		case 1:
			return font1;
		case 2:
			return font2;
		case 3:
			return font3;
		case 4:
			return font4;
		case 5:
			return font5;
		case 6:
			return font6;
		case 7:
			return font7;
		case 8:
			return font8;
			
		case 14:
			return font14;
		}
	}
	
	public static void draw(SpriteBatch g, String text, float x, float y){
		text.toUpperCase();
		BitmapFont font = get(1);
		drawString(g, font, text, x, y, 1);
	}
	
	public static void draw(SpriteBatch g, String text, float x, float y, float siz){
		text.toUpperCase();
		BitmapFont font = get(siz);
		drawString(g, font, text, x, y, siz);
	}
	
	/**
	 * The fonts are shared, so the alpha is applied only for this call and then reset to opaque.
	 */
	public static void draw(SpriteBatch g, String text, float x, float y, float siz, float alph) {
		text.toUpperCase();
		BitmapFont font = get(siz);
		font.setColor(1, 1, 1, alph);
		drawString(g, font, text, x, y, siz);
		font.setColor (1, 1, 1, 1);
	}
	
	public static void drawString(SpriteBatch g, BitmapFont f, String str, float x, float y, float siz) {

		// Moves the text 6 pixels right and puts the baseline at y - 2 + 9 * siz.
		x+=6;
		y-=2;
		y+=9*siz;
		
		String left = str;
		int xpos = 0;
		float xadd = 0;
		
		for(int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			
			// Counts colons among the next four characters. Running past the end throws, which
			// stops counting but keeps the count so far.
			int amount = 0;
			
			try {
				char a = str.charAt(i+1);
				String r = ""+a;
				if(r.equals(":")) {
					amount++;
				}
				a = str.charAt(i+2);
				r = ""+a;
				if(r.equals(":")) {
					amount++;
				}
				a = str.charAt(i+3);
				r = ""+a;
				if(r.equals(":")) {
					amount++;
				}
				a = str.charAt(i+4);
				r = ""+a;
				if(r.equals(":")) {
					amount++;
				}
			} catch(Exception e) {
				
			}
			
			if((c+"").equals("/")) {
				int shift = 3;
				
				int strt = xpos;
				int ending = i-1;
				
				try {
					String sub = str.substring(strt, ending);
					f.draw(g, sub, x+xadd, y);
				} catch(Exception e) {

				}
				
				// Advances past the segment's width plus a 9 * siz icon slot. xpos skips the slash
				// and its letter, and rest also skips any counted colons.
				float w = new GlyphLayout(f, str.substring(xpos, i)).width;
				xadd+=w+9*siz;
				xpos = i+2;
				
				// For example, in "Press /a to jump" the slash is at index 6, so "Press" is drawn,
				// then icon "a", and left becomes " to jump".
				int rest = i+2+amount;
				
				left = "";
				try {
					left = str.substring(rest);
				} catch(Exception e) {

				}
				
				// The icon is drawn only when no colons follow, using the font's alpha so faded
				// text fades the icon too.
				if(amount == 0) {
					try {
						Sprite spr = getIcon(""+str.charAt(i+1));
						spr.setPosition(x+xadd-9*siz, y-9*siz+shift);
						spr.setSize(9*siz, 9*siz);
						spr.draw(g, f.getColor().a);
					} catch(Exception e) {
						
					}
				}
				
				i+=2;
			}
		}
		
		// Draws the text after the last marker, or the whole string if there is none.
		f.draw(g, left, x+xadd, y);
	}
	
	/**
	 * Maps letters to button sprites, and any other letter gets the same sprite as "o".
	 */
	public static Sprite getIcon(String name) {
		if(name.equals("o")) {
			return Art.buttons[0][0];
		}
		else if(name.equals("u")) {
			return Art.buttons[0][1];
		}
		else if(name.equals("y")) {
			return Art.buttons[0][2];
		}
		else if(name.equals("a")) {
			return Art.buttons[0][3];
		}
		else if(name.equals("l")) {
			return Art.buttons[0][5];
		}
		else if(name.equals("d")) {
			return Art.buttons[0][4];
		}
		return Art.buttons[0][0];
	}
}
