/*
 * Checks that 0 swaps the map for the stats view, that arrows do nothing there, and that a second
 * 0 brings the map back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

public class StatsTest {

    /** Counts the view's pixels of one colour. */
    private static int pixels(GameScreen screen, int color) {
        Image view = Image.createImage(128, 128);
        screen.paint(view.getGraphics());
        int[] rgb = new int[128 * 128];
        view.getRGB(rgb, 0, 128, 0, 0, 128, 128);
        int n = 0;
        for (int i = 0; i < rgb.length; i++) {
            if ((rgb[i] & 0xFFFFFF) == color) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void zeroShowsTheStatsInsteadOfTheMap() throws Exception {
        GameScreen screen = Phone.start();
        Phone.readDialogue();
        Phone.press(Canvas.KEY_NUM0);
        assertEquals(253, screen.player.state);
        // Ground green counts as map; anything not black counts as the stats text.
        assertEquals("no map", 0, pixels(screen, 0x3C8C3C));
        assertTrue("the stats text", 128 * 128 - pixels(screen, 0) > 100);
        Phone.action(Canvas.UP);
        // 120 is the launch height, so UP was ignored.
        assertEquals("no walking", 120, GameConfig.centerY);
        Phone.press(Canvas.KEY_NUM0);
        // From state 253 the key sends event 1, giving 250.
        assertEquals(250, screen.player.state);
        assertTrue(pixels(screen, 0x3C8C3C) > 0);
    }
}
