/*
 * Drives a live game through Phone: clears the intro, enters map 2 and fights its bees by setting
 * the hero onto them and pressing FIRE, checking rewards, a level-up, defence and a loss that
 * restarts the game.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

public class FightTest {

    /** Puts the hero on a bee of map 2 and waits for the fight. */
    private static void touch(int slot) throws InterruptedException {
        // Zero distance on both axes is a touch; 200 ms lets a tick of the game loop start the
        // fight.
        GameConfig.centerX = Phone.screen.monsters.posX[slot];
        GameConfig.centerY = Phone.screen.monsters.posY[slot];
        Thread.sleep(200);
    }

    @Test
    public void winsGiveExperienceSilverAndLevelsALossStartsOver() throws Exception {
        GameScreen screen = Phone.start();
        Phone.readDialogue();
        Phone.travel(2, 49);
        PlayerPanel hero = screen.player;
        touch(0);
        assertEquals(0, screen.fightSlot);
        assertTrue(GameConfig.busy);
        for (int i = 0; i < 7; i++) {
            Phone.action(Canvas.FIRE);
        }
        // 65 hit points take seven blows of 10; six blows of 14 less defence 2 come back
        assertEquals(-1, screen.fightSlot);
        assertFalse(GameConfig.busy);
        assertEquals(14, hero.exp);
        assertEquals(14, hero.silver);
        assertEquals(1, GameConfig.level);
        // From 200, the life a reset also gives, six counter-blows of 12 leave 128.
        assertEquals(128, hero.life);
        Thread.sleep(200);
        assertEquals("a beaten bee starts no fight", -1, screen.fightSlot);

        touch(1);
        for (int i = 0; i < 7; i++) {
            Phone.action(Canvas.FIRE);
        }
        // 28 experience passes level 1's 24
        assertEquals(2, GameConfig.level);
        // 14 + 14 = 28 passes 24, and experience is expected back at 0.
        assertEquals(0, hero.exp);
        assertEquals(230, hero.life);
        assertEquals(28, hero.silver);

        touch(2);
        hero.handleEvent(10, 20);
        Phone.action(Canvas.FIRE);
        assertEquals("a blow under the defence does no harm", 230, hero.life);
        hero.defense = 4;
        // With defence 4 the bee's 14 - 4 = 10 outweighs life 5, so the next blow must restore the
        // launch state with the intro open.
        hero.life = 5;
        Phone.action(Canvas.FIRE);
        assertEquals(1, GameConfig.mapNumber);
        assertEquals(1, GameConfig.level);
        assertEquals(200, hero.life);
        assertEquals(10, hero.attack);
        assertEquals(112, GameConfig.centerX);
        assertEquals(120, GameConfig.centerY);
        assertEquals(-1, screen.fightSlot);
        assertFalse(GameConfig.busy);
        assertEquals(0, screen.mapIndex);
        assertTrue(screen.entries != null);
    }
}
