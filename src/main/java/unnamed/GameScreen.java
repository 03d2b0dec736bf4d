/*
 * Builds one GameConfig, hands it to GameMap, PlayerPanel and MonsterSet, and splits the story
 * into sections. It then starts a thread that ticks every config.sleepTime ms. Each tick reloads
 * the map when GameMap raises stateChanged, lets monsters chase, wander or start a fight, and
 * repaints. Keys arrive on the event thread, so both threads share entries, fightSlot, mapIndex
 * and GameConfig's statics. A section opens only by FIRE on its own map. A '>' entry suspends it
 * until the bosses fall, and then strike reopens it at resumeEntry.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import rpg.rpgMIDlet;

/**
 * The game's canvas: starts the map, the hero, the monsters and the story, runs the loop that
 * changes maps and wakes monsters, draws the 128x128 view and turns keys into events.
 */
public class GameScreen extends Canvas implements Runnable {

    /**
     * The next story section; GameMap reads it on map 16 (7: the boss, 9: the eight fighters).
     */
    public int mapIndex = 0;
    /**
     * The single GameConfig made here is shared with map, player and monsters, so view offsets
     * written in changeMap and strike reach all three.
     */
    GameConfig config;
    GameMap map;
    PlayerPanel player;
    MonsterSet monsters;
    /** Story sections 0..15, cut from the five acts at every '#', '&' and '@'. */
    String[] sections;
    // the map each section happens on
    private final int[] sectionMaps = {1, 1, 1, 6, 6, 10, 13, 16, 1, 16, 1, 1, 6, 1, 6, 13};
    /** Slot of the monster being fought, -1 when no fight is on. */
    int fightSlot = -1;
    /** Entries of the open section, null while no dialogue shows. */
    String[] entries;
    /**
     * Index of the shown entry; openSection sets it one below the start because nextEntry
     * increments before reading.
     */
    private int entry;
    /**
     * Entry the section opens at: where it waits for its bosses to be beaten, else 0.
     */
    int resumeEntry = 0;
    /** The shown entry wrapped to the view, and the first line of its page. */
    Vector lines = new Vector();
    int line;
    private final int pageLines = 3;
    /**
     * One font both measures in wrap and draws in paint, so a wrapped line fits the width it was
     * measured for.
     */
    private Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

    /**
     * The map is built before player and monsters, which take it. loadMap runs before openSection,
     * because nextEntry asks bossesLeft about the loaded map's slots. The thread starts last, so
     * run never meets an unset field.
     */
    public GameScreen() {
        config = new GameConfig();
        map = new GameMap(config, this);
        player = new PlayerPanel(config, map);
        monsters = new MonsterSet(config, map);
        StoryScript story = new StoryScript();
        sections = cut(story.getFirstScene() + story.getSecondScene() + story.getThirdScene()
                + story.getFourthScene() + story.getFifthScene(), "#&@");
        story.clearScenes();
        loadMap();
        openSection();
        new Thread(this).start();
    }

    /**
     * Cuts text at every character of marks.
     */
    static String[] cut(String text, String marks) {
        // The loop runs one past the end so the text after the last mark is kept; marks at either
        // end or side by side give empty pieces, e.g. cut("a*b*", "*") gives a, b and an empty
        // string.
        Vector parts = new Vector();
        int start = 0;
        for (int i = 0; i <= text.length(); i++) {
            if (i == text.length() || marks.indexOf(text.charAt(i)) >= 0) {
                parts.addElement(text.substring(start, i));
                start = i + 1;
            }
        }
        String[] ret = new String[parts.size()];
        parts.copyInto(ret);
        return ret;
    }

    private void loadMap() {
        // Zeroing slotCount first keeps the previous map's slots from reaching checkMonsters and
        // bossesLeft if a map sets none; map 2 loads "/maps/2.map" named "2".
        GameConfig.slotCount = 0;
        map.loadMap("/maps/" + GameConfig.mapNumber + ".map", String.valueOf(GameConfig.mapNumber));
        monsters.reset();
    }

    public void run() {
        while (true) {
            try {
                Thread.sleep(config.sleepTime);
            } catch (Exception e) {
                System.out.println(e + "error in GameScreen loop");
            }
            if (map.stateChanged) {
                changeMap();
            }
            checkMonsters();
            repaint();
        }
    }

    /**
     * Loads the map GameMap chose and puts the hero one tile inside the door opposite the one
     * taken (35 and 49, 42 and 56).
     */
    private void changeMap() {
        GameConfig.busy = true;
        map.releaseImages();
        loadMap();
        // 35 and 49 sum to 84, and 42 and 56 sum to 98, so leaving by 49 looks for 35. Any other
        // tile, such as the 0 tests pass, gives 98 - 0 = 98, and the hero moves only if a cell
        // holds that value.
        int door = GameConfig.doorTile == 35 || GameConfig.doorTile == 49
                ? 84 - GameConfig.doorTile : 98 - GameConfig.doorTile;
        for (int i = 0; i < map.rows; i++) {
            for (int j = 0; j < map.columns; j++) {
                if (map.objectLayer[i][j] == door) {
                    // One tile in from the door: down from 35, up from 49, right from 42, left
                    // from 56; map 2's door 35 at row 1, column 10 gives 10*16+8 = 168 and 2*16+8
                    // = 40.
                    int row = door == 35 ? i + 1 : door == 49 ? i - 1 : i;
                    int col = door == 42 ? j + 1 : door == 56 ? j - 1 : j;
                    GameConfig.centerX = col * 16 + 8;
                    GameConfig.centerY = row * 16 + 8;
                    // Centred and clamped to the map: x 168 in a 128 view gives 104, y 40 gives
                    // -24 and so 0; with no break, a tile found twice leaves the last cell in row
                    // order.
                    config.viewStartX = Math.max(0, Math.min(GameConfig.centerX - config.screenWidth / 2,
                            map.pixelWidth - config.screenWidth));
                    config.viewStartY = Math.max(0, Math.min(GameConfig.centerY - config.screenHeight / 2,
                            map.pixelHeight - config.screenHeight));
                }
            }
        }
        map.syncCamera();
        GameConfig.busy = false;
    }

    /**
     * Near monsters chase the hero, others wander; a touch starts a fight.
     */
    private void checkMonsters() {
        if (GameConfig.paused || entries != null || fightSlot >= 0) {
            return;
        }
        for (int i = 0; i < GameConfig.slotCount; i++) {
            if (monsters.getHealth(i) > 0) {
                int dx = Math.abs(monsters.posX[i] - GameConfig.centerX);
                int dy = Math.abs(monsters.posY[i] - GameConfig.centerY);
                // A touch is under one 16-px tile on both axes; the first touching slot fights and
                // later slots do not move this tick.
                if (dx < 16 && dy < 16) {
                    startFight(i);
                    return;
                }
                // Event 2 within 48 px on both axes, else 1: a hero 40 px away on one axis and
                // level on the other draws 2.
                monsters.handleEvent(i, dx < 48 && dy < 48 ? 2 : 1, 0);
            }
        }
    }

    private void startFight(int slot) {
        fightSlot = slot;
        monsters.handleEvent(slot, 3, 0);
    }

    private void strike() {
        int slot = fightSlot;
        // One FIRE is one exchange: the monster takes the hero's attack, and only a monster left
        // alive hits back with its power.
        monsters.handleEvent(slot, 7, player.attack);
        if (monsters.getHealth(slot) <= 0) {
            monsters.handleEvent(slot, 5, 0);
            fightSlot = -1;
            player.handleEvent(9, monsters.power[slot]);
            player.handleEvent(17, monsters.power[slot]);
            // resumeEntry above 0 marks a section held at a '>' entry; after the last boss falls
            // it reopens there and, with no bosses left, shows that entry.
            if (resumeEntry > 0 && !bossesLeft()) {
                openSection();
            }
        } else {
            player.handleEvent(7, monsters.power[slot]);
            // The map is loaded directly, not through changeMap, so no door is searched; FightTest
            // expects the hero at 112, 120 with section 0 open.
            if (player.life <= 0) {
                // the game starts over as at launch
                player.reset();
                GameConfig.mapNumber = 1;
                config.viewStartX = 48;
                config.viewStartY = 64;
                player.updateLayout();
                map.syncCamera();
                mapIndex = 0;
                resumeEntry = 0;
                loadMap();
                fightSlot = -1;
                GameConfig.busy = false;
                openSection();
            }
        }
    }

    /**
     * Whether a boss slot (kinds 5 to 9) of the map is not beaten yet.
     */
    private boolean bossesLeft() {
        for (int i = 0; i < GameConfig.slotCount; i++) {
            if (GameMap.eventSlots[i] >= 5 && monsters.getHealth(i) > 0) {
                return true;
            }
        }
        return false;
    }

    private void openSection() {
        entries = cut(sections[mapIndex], "*");
        entry = resumeEntry - 1;
        nextEntry();
    }

    /**
     * Shows the next entry that has text. An entry starting with '>' closes the box and fights
     * the map's boss first; after the last entry the box closes and mapIndex moves on.
     */
    private void nextEntry() {
        while (++entry < entries.length) {
            // The '>' index is kept for strike to reopen on. Only slot 0 is fought, so if bosses
            // remain but slot 0 is beaten, the box just closes.
            if (entries[entry].startsWith(">") && bossesLeft()) {
                resumeEntry = entry;
                entries = null;
                if (monsters.getHealth(0) > 0) {
                    startFight(0);
                }
                return;
            }
            wrap(entries[entry]);
            if (lines.size() > 0) {
                return;
            }
        }
        // Past the last entry the next section becomes current: section 0 ends with mapIndex 1,
        // also on map 1, so FIRE there opens section 1 at once.
        entries = null;
        resumeEntry = 0;
        mapIndex++;
    }

    /**
     * Wraps an entry, without its markers, to the view's width; no lines for a blank entry.
     */
    private void wrap(String text) {
        lines.removeAllElements();
        line = 0;
        StringBuffer row = new StringBuffer();
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c != '%' && c != '>' && c != '|') {
                // A row breaks before whichever character would pass 120 px, not at spaces; with
                // paint's 4-px margin text ends by x 124.
                if (width + font.charWidth(c) > 120) {
                    lines.addElement(row.toString());
                    row.setLength(0);
                    width = 0;
                }
                row.append(c);
                width += font.charWidth(c);
            }
        }
        if (row.toString().trim().length() > 0) {
            lines.addElement(row.toString());
        }
    }

    protected void paint(Graphics g) {
        g.setClip(0, 0, getWidth(), getHeight());
        g.setColor(0);
        g.fillRect(0, 0, getWidth(), getHeight());
        if (player.state == 253) {
            player.render(g);
            return;
        }
        map.drawMap(g);
        monsters.paint(g);
        player.render(g);
        map.drawOverlay(g);
        if (entries != null) {
            // The box sits at the bottom, three lines plus 6 px tall; with a 12-px font in the
            // 128-px view its top is 128 - 36 - 6 = 86.
            int top = config.screenHeight - pageLines * font.getHeight() - 6;
            g.setClip(0, 0, config.screenWidth, config.screenHeight);
            g.setColor(0xFFFFFF);
            g.fillRect(0, top, config.screenWidth, config.screenHeight - top);
            g.setColor(0);
            g.drawRect(0, top, config.screenWidth - 1, config.screenHeight - top - 1);
            g.setFont(font);
            for (int i = line; i < lines.size() && i < line + pageLines; i++) {
                g.drawString((String) lines.elementAt(i), 4, top + 3 + (i - line) * font.getHeight(), 0);
            }
        }
    }

    protected void keyPressed(int keyCode) {
        if (keyCode == KEY_POUND) {
            GameConfig.paused = !GameConfig.paused;
            return;
        }
        if (GameConfig.paused) {
            return;
        }
        // Any key pages here, star and 0 included: with seven lines pages start at 0, 3 and 6, and
        // at 6, 6 + 3 < 7 fails so the next entry shows.
        if (entries != null) {
            // any key shows the next page, else the next entry
            if (line + pageLines < lines.size()) {
                line += pageLines;
            } else {
                nextEntry();
            }
            return;
        }
        if (keyCode == KEY_STAR) {
            map.releaseImages();
            map.releaseMapData();
            rpgMIDlet.shutdown();
            return;
        }
        if (keyCode == KEY_NUM0) {
            // 0 toggles the stats view: event 1 from state 253, else 13; StatsTest sees 253, then
            // 250.
            player.handleEvent(player.state == 253 ? 1 : 13, 0);
            return;
        }
        if (player.state == 253) {
            return;
        }
        int action = getGameAction(keyCode);
        if (action == FIRE) {
            if (fightSlot >= 0) {
                strike();
            } else if (mapIndex < sectionMaps.length && sectionMaps[mapIndex] == GameConfig.mapNumber) {
                openSection();
            }
        } else if (fightSlot < 0) {
            if (action == UP) {
                player.handleEvent(20, 0);
            } else if (action == DOWN) {
                player.handleEvent(21, 0);
            } else if (action == LEFT) {
                player.handleEvent(22, 0);
            } else if (action == RIGHT) {
                player.handleEvent(23, 0);
            }
        }
    }
}
