/*
 * Checks that arrows are ignored during the intro, then step 8 px, scroll the camera and stop at a
 * wall.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class WalkTest {

    @Test
    public void arrowsWalkAndScrollUntilAWall() throws Exception {
        GameScreen screen = Phone.start();
        Phone.action(Canvas.UP);
        assertEquals("no walking in a dialogue", 120, GameConfig.centerY);
        Phone.readDialogue();
        Phone.action(Canvas.RIGHT);
        // 112 + 8 = 120, and the camera keeps him centred: 120 - 64 = 56.
        assertEquals(120, GameConfig.centerX);
        assertEquals(56, screen.config.cameraX);
        // Twelve steps would reach 24, but the wall holds him at 40.
        for (int i = 0; i < 12; i++) {
            Phone.action(Canvas.UP);
        }
        // row 1 above column 7 is wall: he stops in row 2, the camera at the top
        assertEquals(40, GameConfig.centerY);
        assertEquals(0, screen.config.cameraY);
        Phone.action(Canvas.DOWN);
        assertEquals(48, GameConfig.centerY);
    }
}
