/*
 * Implements every PlatformCode callback with an empty body, so the game can report level,
 * chapter, save and purchase events through it with no effect.
 */
package net.welvato.pixelpaul;

public class NullPlatformCode implements PlatformCode {

    @Override
    public void levelComplete(int chapter, int level, int time) {}
    public void levelQuit(int chapter, int level) {}
    public void levelSkip(int chapter, int level) {}
    public void chapterComplete(int chapter) {}
    public void gamePurchased(int levels) {}
    public void gameStarted() {}
    public void saveDeleted(int levels) {}
    public void checkPurchase() {}
    public void requestPurchase(String itemid) {}
    
}
