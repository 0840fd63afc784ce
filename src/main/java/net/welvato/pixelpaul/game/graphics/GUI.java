/*
 * Holds public static border distances, all starting at 80, and a button position of 50.
 */
package net.welvato.pixelpaul.game.graphics;

public class GUI {

    public static float BORDER_DOWN = 80f;
    public static float BORDER_LEFT = 80f;
    public static float BORDER_RIGHT = 80f;
    public static float BORDER_UP = 80f;
    public static float BUTTON_POSITION = 50f;

}
