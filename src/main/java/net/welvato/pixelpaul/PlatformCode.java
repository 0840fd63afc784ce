/*
 * Callbacks the game makes outward for level and chapter progress, game start, save deletion and
 * purchases; NullPlatformCode implements all of them as empty methods.
 */
package net.welvato.pixelpaul;

public interface PlatformCode {

    public void levelComplete(int chapter, int level, int time);
    public void levelQuit(int chapter, int level);
    public void levelSkip(int chapter, int level);
    public void chapterComplete(int chapter);
    public void gamePurchased(int levels);
    public void gameStarted();
    public void saveDeleted(int levels);
    public void checkPurchase();
    public void requestPurchase(String itemid);
    
}
