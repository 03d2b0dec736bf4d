/*
 * Star must release the map data and end the MIDlet; the intro is read first because inside a
 * dialogue keys only page.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

public class LeaveTest {

    @Test
    public void starEndsTheMidlet() throws Exception {
        GameScreen screen = Phone.start();
        Phone.readDialogue();
        Phone.press(Canvas.KEY_STAR);
        assertTrue(screen.map.objectLayer == null);
        assertTrue(!(MIDletBridge.getCurrentMIDlet() instanceof rpg.rpgMIDlet));
    }
}
