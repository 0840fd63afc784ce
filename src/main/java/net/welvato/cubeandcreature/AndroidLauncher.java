/*
 * The Android (OUYA) start: runs Board with AndroidCode as its platform hook, so purchases and
 * analytics go through the OUYA store and the tracker.
 */
package net.welvato.cubeandcreature;

import android.os.Bundle;

import com.badlogic.gdx.backends.android.AndroidApplication;

public class AndroidLauncher extends AndroidApplication {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Board board = new Board();
		board.setPlatform(new AndroidCode(this));
		initialize(board);
	}
}
