/*
 * Shared helpers: start boots the MIDlet headless and waits for its GameScreen, press and action
 * feed keys through the emulator's display, and each waits so the game's thread acts before the
 * test asserts.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Starts rpg.rpgMIDlet in MicroEmulator with no window and presses keys on its GameScreen.
 */
class Phone {

    static GameScreen screen;

    static GameScreen start() throws Exception {
        // The system class loader lets the tests read the same GameConfig statics the MIDlet
        // writes.
        Headless.main(new String[] {"--appclassloader", "system", "rpg.rpgMIDlet"});
        // Up to 100 polls of 100 ms, 10 s in all.
        for (int i = 0; i < 100 && !(display().getCurrent() instanceof GameScreen); i++) {
            Thread.sleep(100);
        }
        screen = (GameScreen) display().getCurrent();
        Thread.sleep(300);
        return screen;
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess() == null ? null : MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    static void press(int keyCode) throws InterruptedException {
        display().keyPressed(keyCode);
        Thread.sleep(120);
    }

    static void action(int gameAction) throws InterruptedException {
        press(screen.getKeyCode(gameAction));
    }

    /** Lets GameScreen take the given door tile into map n. */
    static void travel(int n, int doorTile) throws InterruptedException {
        GameConfig.mapNumber = n;
        GameConfig.doorTile = doorTile;
        screen.map.stateChanged = true;
        // changeMap runs on the game thread; up to 50 polls of 20 ms wait for stateChanged to
        // drop, then 100 ms more for a tick.
        for (int i = 0; i < 50 && screen.map.stateChanged; i++) {
            Thread.sleep(20);
        }
        Thread.sleep(100);
    }

    /** Any key until the dialogue box closes. */
    static void readDialogue() throws InterruptedException {
        for (int i = 0; i < 200 && screen.entries != null; i++) {
            press(Canvas.KEY_NUM1);
        }
    }
}
