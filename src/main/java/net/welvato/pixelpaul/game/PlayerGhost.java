/*
 * Records a player's position 30 times per second and replays it by interpolating between samples.
 * addPoint appends one point for each elapsed 1/30 s, and tick advances a replay index at the same
 * rate, blending toward the next sample. save and load write and read the whole object with Java
 * serialization in local storage, and load returns null on any failure.
 */
package net.welvato.pixelpaul.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.StreamUtils;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;

/**
 * Handles the recordings and screening of Player Ghosts
 * Implements Serializable so we can save them
 */
public class PlayerGhost implements Serializable{
	
	/**
	 * Must stay unchanged for ghosts saved earlier to deserialize.
	 */
	private static final long serialVersionUID = -684338019230729084L;
	float			x, y;
	ArrayList<Point>	trail	=	new ArrayList<Point>();
	float	timer = 0F;
	float moveTimer = 0;
	int	dex	=	0;
	boolean		done	=	false;
	
	public boolean yellow	=	false;
	
	public	PlayerGhost() {
		
	}
	
	public void addPoint(Player p){
		timer	+=	Game.DELTA;
		
		// At 60 fps this adds a point about every second frame; a long frame adds several.
		while (timer > 0.033333333) {
			timer	-=	0.033333333;
			
			trail.add(new Point((int) p.x,(int) p.y));
		}
	}
	
	public	void	tick(){
		moveTimer	+=	Game.DELTA;
		
		while (moveTimer > 0.033333333) {
			moveTimer	-=	0.033333333;
			
			dex++;
		}
		
		// When dex or dex + 1 runs past the trail, the exception sets done, and x and y keep their
		// last set values.
		try {
			x	=	trail.get(dex).x;
			y	=	trail.get(dex).y;
			
			float x2	=	trail.get(dex + 1).x;
			float y2	=	trail.get(dex + 1).y;
			
			// Blends toward the next sample by the fraction of the step elapsed: from 100 to 130
			// with moveTimer at half a step gives 115.
			x	-=	(x - x2) * (moveTimer / 0.033333333);
			y	-=	(y - y2) * (moveTimer / 0.033333333);

		}catch (Exception e) {
			done	=	true;
		}
	}
	
	public	void	render(SpriteBatch g) {
	}
	
	/**
	 * Creates parent directories when the file is absent and overwrites any existing file;
	 * failures are printed rather than thrown.
	 */
	public	void	save(String s) {
		OutputStream	out	=	null;
		try {
            FileHandle mainData = Gdx.files.local(s);
            
            if (!mainData.exists())
            		mainData.parent().mkdirs();
            
            ObjectOutputStream	oos	=	new ObjectOutputStream(out = mainData.write(false));
            
            oos.writeObject(this);
            
            oos.close();
        }catch (Exception e) {
            System.out.println("FAILED TO SAVE LEVEL");
            e.printStackTrace();
        }finally {
            StreamUtils.closeQuietly(out);
        }
		
	}
	
	/**
	 * Loads Ghost, then returns it. If it can't be loaded, return null.
	 * @return ghost or null
	 */
	public static	PlayerGhost	load(String s) {
		PlayerGhost	g;
		InputStream	in	=	null;
		try {
            FileHandle mainData = Gdx.files.local(s);
            ObjectInputStream	ois	=	new ObjectInputStream(in = mainData.read());
            
            g	=	(PlayerGhost) ois.readObject();
            ois.close();
        }catch (Exception e) {
            System.out.println("FAILED TO LOAD GHOST");
            g	=	null;
        }finally {
            StreamUtils.closeQuietly(in);
        }
		
		return	g;
	}

}
