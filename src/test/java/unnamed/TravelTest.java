/*
 * Walks the hero out of map 1's south door and back, checking map, place and camera each way.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class TravelTest {

    private static void assertAt(int map, int x, int y, int cameraX, int cameraY) {
        assertEquals(map, GameConfig.mapNumber);
        assertEquals(x, GameConfig.centerX);
        assertEquals(y, GameConfig.centerY);
        assertEquals(cameraX, Phone.screen.config.cameraX);
        assertEquals(cameraY, Phone.screen.config.cameraY);
    }

    @Test
    public void theSouthDoorLeadsToMapTwoAndBack() throws Exception {
        Phone.start();
        Phone.readDialogue();
        // Six 8-px steps from 112 reach 160, inside column 10 (160 to 175).
        for (int i = 0; i < 6; i++) {
            Phone.action(Canvas.RIGHT);
        }
        for (int i = 0; i < 23 && GameConfig.mapNumber == 1; i++) {
            Phone.action(Canvas.DOWN);
        }
        // below map 2's north door (row 1, column 10)
        assertAt(2, 168, 40, 104, 0);
        for (int i = 0; i < 3 && GameConfig.mapNumber == 2; i++) {
            Phone.action(Canvas.UP);
        }
        // above map 1's south door (row 19, column 10)
        assertAt(1, 168, 296, 104, 192);
    }
}
