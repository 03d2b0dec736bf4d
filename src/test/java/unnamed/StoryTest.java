/*
 * Checks which sections fight a boss, that sections follow on map 1, that section 5 on map 10
 * waits for its boss and resumes, long-entry wrapping and paging, and map 16's slots for sections
 * 7 and 9.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;

import org.junit.Test;

public class StoryTest {

    @Test
    public void sectionsOpenAtTheirPlacesFightTheBossAndGoOn() throws Exception {
        GameScreen screen = Phone.start();
        for (int i = 0; i < 16; i++) {
            String[] entries = GameScreen.cut(screen.sections[i], "*");
            boolean fight = false;
            for (int j = 0; j < entries.length; j++) {
                fight |= entries[j].startsWith(">");
            }
            assertEquals("section " + i, i == 5 || i == 6 || i == 7 || i == 9, fight);
        }
        assertEquals(0, screen.mapIndex);
        Phone.readDialogue();
        assertEquals(1, screen.mapIndex);
        // sectionMaps[1] is 1, so FIRE on map 1 opens section 1 at once.
        Phone.action(Canvas.FIRE);
        assertTrue(((String) screen.lines.elementAt(0)).startsWith("云垂:师妹"));
        Phone.readDialogue();
        assertEquals(2, screen.mapIndex);

        // section 5, on map 10: its fifth entry fights the boss first
        screen.mapIndex = 5;
        Phone.travel(10, 56);
        Phone.action(Canvas.FIRE);
        // Reading stops at the '>' entry, which closes the box and fights slot 0.
        Phone.readDialogue();
        assertEquals(0, screen.fightSlot);
        assertEquals(5, screen.mapIndex);
        // One blow now kills; with no bosses left the section reopens on the '>' entry.
        screen.player.attack = 100000;
        Phone.action(Canvas.FIRE);
        assertTrue(((String) screen.lines.elementAt(0)).startsWith("云垂:(这老头"));
        // the next entry is the story's longest: wrapped to the view, shown three lines a page
        Phone.press(Canvas.KEY_NUM1);
        // 0, 0 and 8 are FACE_SYSTEM, STYLE_PLAIN and SIZE_SMALL, the font GameScreen wraps with.
        Font font = Font.getFont(0, 0, 8);
        StringBuffer text = new StringBuffer();
        for (int i = 0; i < screen.lines.size(); i++) {
            assertTrue(font.stringWidth((String) screen.lines.elementAt(i)) <= 120);
            text.append(screen.lines.elementAt(i));
        }
        assertTrue(text.toString().startsWith("老头子:哼!二十年前") && text.toString().endsWith("安然无恙?"));
        Phone.press(Canvas.KEY_NUM1);
        assertEquals(3, screen.line);
        Phone.readDialogue();
        assertEquals(6, screen.mapIndex);

        // map 16: the boss at 7, the eight fighters at 9
        screen.mapIndex = 7;
        Phone.travel(16, 35);
        assertEquals(1, GameConfig.slotCount);
        assertEquals(8, GameMap.eventSlots[0]);
        screen.mapIndex = 9;
        Phone.travel(16, 35);
        assertEquals(8, GameConfig.slotCount);
        assertEquals(9, GameMap.eventSlots[7]);
    }
}
