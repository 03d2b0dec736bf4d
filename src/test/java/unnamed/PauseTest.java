/*
 * Pauses on map 2 and checks that walking and fights stop and paused frames draw text, then that
 * unpausing starts the waiting fight.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class PauseTest {

    @Test
    public void poundStopsHeroAndFightsAndShowsFrameTimes() throws Exception {
        GameScreen screen = Phone.start();
        Phone.readDialogue();
        Phone.travel(2, 49);
        Phone.press(Canvas.KEY_POUND);
        assertTrue(GameConfig.paused);
        Phone.action(Canvas.DOWN);
        // 40 is where map 2's door put the hero; a step would give 48.
        assertEquals(40, GameConfig.centerY);
        Image view = Image.createImage(128, 128);
        screen.paint(view.getGraphics());
        int[] rgb = new int[60];
        // Any black pixel in the 60-px run at y 46 counts as drawn text.
        view.getRGB(rgb, 0, 60, 40, 46, 60, 1);
        int text = 0;
        for (int i = 0; i < rgb.length; i++) {
            text += (rgb[i] & 0xFFFFFF) == 0 ? 1 : 0;
        }
        assertTrue("map1time", text > 0);
        GameConfig.centerX = screen.monsters.posX[0];
        GameConfig.centerY = screen.monsters.posY[0];
        Thread.sleep(200);
        assertEquals("no fight while paused", -1, screen.fightSlot);
        Phone.press(Canvas.KEY_POUND);
        // The hero still stands on the bee, so the first tick after unpausing starts the fight.
        assertEquals(0, screen.fightSlot);
    }
}
