/*
 * Holds settings and state that other classes read. Each instance has a 128 by 128 screen size,
 * the camera offset, the movement step and the sleep time. Static fields hold the busy and paused
 * flags, level, map number and slot count. loadImage turns a resource path into an Image.
 */
package unnamed;

import javax.microedition.lcdui.Image;

public class GameConfig {


    public final int screenWidth = 128;//屏幕的宽度
    public final int screenHeight = 128;//屏幕的高度
    public final String title = "";
    public int viewStartX;
    public int viewStartY;
    public int sleepTime;
    public final int moveStep;
    public int cameraX, cameraY;
    public static int slotCount = 0;
    public static int centerX = 48;
    public static int centerY = 64;
    public static boolean paused = false;
    public static int doorTile = 0, level = 1, mapNumber = 1;
    public static boolean busy = false;
    public static int northGround = 0, southGround = 0, westGround = 0, eastGround = 0;

    public GameConfig() {

        viewStartX = 48;
        viewStartY = 64;
        sleepTime = 47;
        moveStep = 8;
        cameraX = cameraY = 0;
    }


    /**
     * Returns null instead of throwing when the resource can't be created, so callers must check
     * the result, as MonsterSet.paint does.
     */
    public Image loadImage(String pic) {
        Image ret = null;
        try {
            ret = Image.createImage(pic);
        } catch (Exception ex) {
            System.out.println(ex + "  error in   image create" + pic);
        }
        return ret;
    }
    public int weapon=0;


}
