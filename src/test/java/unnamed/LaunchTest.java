/*
 * Launches the game and checks the intro's first line and two pixels of a frame painted into an
 * offscreen 128-square image.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class LaunchTest {

    @Test
    public void showsMapOneTheHeroAndTheIntro() throws Exception {
        GameScreen screen = Phone.start();
        assertEquals(1, GameConfig.mapNumber);
        assertEquals(0, screen.mapIndex);
        assertTrue(((String) screen.lines.elementAt(0)).startsWith("逍遥子:"));
        Image view = Image.createImage(128, 128);
        screen.paint(view.getGraphics());
        int[] rgb = new int[1];
        // Hero yellow at 60, 46 and ground green at 100, 20, with the alpha byte masked off.
        view.getRGB(rgb, 0, 1, 60, 46, 1, 1);
        assertEquals("hero", 0xFAD200, rgb[0] & 0xFFFFFF);
        view.getRGB(rgb, 0, 1, 100, 20, 1, 1);
        assertEquals("ground", 0x3C8C3C, rgb[0] & 0xFFFFFF);
    }
}
