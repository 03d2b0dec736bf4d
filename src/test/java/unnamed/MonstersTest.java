/*
 * Checks on map 2 that a bee within 48 px chases the hero, a far one wanders, and a wall halts a
 * walking bee.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MonstersTest {

    @Test
    public void aNearMonsterChasesAFarOneWandersAndWallsStopThem() throws Exception {
        GameScreen screen = Phone.start();
        Phone.readDialogue();
        Phone.travel(2, 49);
        MonsterSet bees = screen.monsters;
        // 40 px left of the bee of row 7, column 14; the bee of row 14, column 6 is far
        GameConfig.centerX = 184;
        GameConfig.centerY = 112;
        Thread.sleep(700);
        assertTrue("chases", Math.abs(bees.posX[0] - 184) + Math.abs(bees.posY[0] - 112) < 40);
        assertEquals("wanders up", 96, bees.posX[3]);
        assertTrue("wanders up", bees.posY[3] < 224);

        GameConfig.centerX = 296;
        GameConfig.centerY = 296;
        // walking up from row 3, it stops in row 2 under the wall of row 1
        bees.posY[3] = 52;
        Thread.sleep(1500);
        assertEquals(46, bees.posY[3]);
    }
}
