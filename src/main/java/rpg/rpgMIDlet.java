/*
 * MIDlet entry point that shows one GameScreen canvas on start; the static shutdown reaches the
 * running instance through a static reference that the constructor sets.
 */
package rpg;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import unnamed.GameScreen;

public class rpgMIDlet extends MIDlet {

    private static rpgMIDlet midlet;

    private GameScreen canvas = new GameScreen();


    public rpgMIDlet() {

        midlet = this;

    }

    public void startApp() {
         Display.getDisplay(this).setCurrent(canvas);

    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
        System.out.println("asdfasf");
    }

    /**
     * Needs a constructed instance, and clears the static reference after destroying and
     * notifying.
     */
    public static void shutdown() {

        midlet.destroyApp(true);
        midlet.notifyDestroyed();
        midlet = null;
    }
}
