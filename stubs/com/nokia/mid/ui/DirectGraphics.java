// Stand-in for the Nokia UI API (com.nokia.mid.ui), which no package registry serves:
// only the member the game calls.
package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

/**
 * Only drawImage here; Nokia's interface also declares flip and rotate constants and pixel and
 * polygon methods.
 */
public interface DirectGraphics {

    /** Draws img at x, y; manipulation 8192 flips it left to right, 0 draws it as is. */
    void drawImage(Image img, int x, int y, int anchor, int manipulation);
}
