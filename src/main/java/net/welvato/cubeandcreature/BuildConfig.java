package net.welvato.cubeandcreature;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
