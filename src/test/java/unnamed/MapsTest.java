/*
 * Visits every map through Phone.travel to check slot counts, monster kinds and boss places, walks
 * through every door, then uses test map 17 to check drawing, a chase halted by a wall and walking
 * to the map's edges.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class MapsTest {

    /**
     * Each map's monster kinds and boss place, and every door of updateMapState's table, from a
     * door cell to the cell inside the door back.
     */
    private static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        return rgb[0] & 0xFFFFFF;
    }

    @Test
    public void everyMapHoldsItsMonstersAndDoors() throws Exception {
        GameScreen screen = Phone.start();
        Phone.readDialogue();
        // Rows are {map, door tile, map behind it}.
        int[][] doors = {{1, 49, 2}, {2, 35, 1}, {2, 49, 3}, {3, 35, 2}, {3, 56, 4}, {4, 35, 5}, {4, 56, 7},
            {4, 42, 3}, {5, 35, 6}, {5, 49, 4}, {6, 49, 5}, {7, 35, 8}, {7, 42, 4}, {8, 49, 7}, {8, 56, 9},
            {8, 35, 11}, {9, 56, 10}, {9, 42, 8}, {10, 42, 9}, {11, 35, 14}, {11, 42, 12}, {11, 49, 8},
            {12, 56, 11}, {12, 42, 13}, {13, 56, 12}, {14, 35, 15}, {14, 49, 11}, {15, 35, 16}, {15, 49, 14},
            {16, 49, 15}};
        // the cell of each door kind, and the cell inside the opposite door
        int[][] cells = {{35, 168, 24, 168, 296}, {49, 168, 312, 168, 40}, {42, 8, 168, 296, 168}, {56, 312, 168, 24, 168}};
        // Indexed by map number; entry 0 is unused.
        int[] kinds = {0, 0, 1, 2, 3, 4, 5, 1, 2, 3, 6, 4, 1, 7, 2, 3, 4};
        int[][] bosses = {{6, 160, 160}, {10, 96, 128}, {13, 192, 128}};
        for (int n = 1; n <= 16; n++) {
            Phone.travel(n, 0);
            // Map 1 has no slots, the boss maps 6, 10 and 13 (kinds 5 and up) one, map 16 eight
            // while mapIndex is 1, the others four.
            assertEquals("map " + n, n == 1 ? 0 : kinds[n] >= 5 ? 1 : n == 16 ? 8 : 4, GameConfig.slotCount);
            for (int i = 0; i < GameConfig.slotCount; i++) {
                assertEquals("map " + n, kinds[n], GameMap.eventSlots[i]);
            }
        }
        for (int b = 0; b < bosses.length; b++) {
            Phone.travel(bosses[b][0], 0);
            assertEquals(bosses[b][1], GameMap.xset[0]);
            assertEquals(bosses[b][2], GameMap.yset[0]);
        }
        for (int d = 0; d < doors.length; d++) {
            Phone.travel(doors[d][0], 0);
            for (int c = 0; c < cells.length; c++) {
                if (cells[c][0] == doors[d][1]) {
                    // Standing on the door cell, e.g. 168, 312 (row 19, column 10) for 49, must
                    // change maps within 250 ms and put the hero inside the facing door, at 168,
                    // 40.
                    GameConfig.centerX = cells[c][1];
                    GameConfig.centerY = cells[c][2];
                    Thread.sleep(250);
                    assertEquals("door " + doors[d][1] + " of map " + doors[d][0], doors[d][2], GameConfig.mapNumber);
                    assertEquals(cells[c][3], GameConfig.centerX);
                    assertEquals(cells[c][4], GameConfig.centerY);
                }
            }
        }

        // test map 17 has 12 columns and 9 rows, a bee and a bat
        screen.config.viewStartX = 64;
        screen.config.viewStartY = 64;
        GameConfig.centerX = 176;
        GameConfig.centerY = 24;
        Phone.travel(17, 0);
        MonsterSet monsters = screen.monsters;
        monsters.posX[0] = 80;
        monsters.posY[0] = 112;
        monsters.posX[1] = 112;
        monsters.posY[1] = 112;
        Image view = Image.createImage(128, 128);
        screen.paint(view.getGraphics());
        // With the camera at 64, 64, view pixel 120, 72 is map pixel 184, 136: column 11, row 8.
        assertEquals("row 8, column 11", 0x3C8C3C, pixel(view, 120, 72));
        assertEquals("bee", 0xFF8C00, pixel(view, 24, 40));
        assertEquals("bat", 0x823CBE, pixel(view, 56, 56));
        // The bat is beaten so only the bee moves; at 32, 80 against the hero's 64, 120 it is
        // within 48 px on both axes and chases.
        monsters.handleEvent(1, 5, 0);
        monsters.posX[0] = 32;
        monsters.posY[0] = 80;
        GameConfig.centerX = 64;
        GameConfig.centerY = 120;
        Thread.sleep(2500);
        assertEquals("the chasing bee stops two rows above the last", 112, monsters.posY[0]);
        // The bee is beaten too so walking starts no fight; steps are 8 px, so spare presses show
        // the hero held at the last row and column.
        monsters.handleEvent(0, 5, 0);
        GameConfig.centerX = 112;
        for (int i = 0; i < 4; i++) {
            Phone.action(Canvas.DOWN);
        }
        assertEquals("the last row", 128, GameConfig.centerY);
        for (int i = 0; i < 10; i++) {
            Phone.action(Canvas.RIGHT);
        }
        assertEquals("the last column", 176, GameConfig.centerX);
    }
}
