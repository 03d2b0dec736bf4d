/*
 * Moves and draws the map's monsters. A background thread loops forever with a 120 ms sleep and
 * does nothing while busy is set or before reset has set alive. Otherwise it calls update, which
 * advances each slot's state (wander, turn toward centerX/centerY, or drop the image while
 * fighting or hurt), and then steps the animation frames and flips. paint draws the visible
 * wandering or turning slots relative to the camera, or a health bar for a fighting slot.
 * handleEvent lets other code switch states, apply damage and set or clear the shared busy flag.
 * Call reset after a map loads so positions and stats come from mapSet.
 */
package unnamed;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Holds up to ten monsters in parallel arrays indexed by slot. A slot's kind comes from
 * mapSet.eventSlots and its start position from mapSet.xset/yset. All slots share one sprite
 * image.
 */
public class MonsterSet {

    private GameConfig gameSet;
    private Random rand = new Random();
    private GameMap mapSet;
    /**
     * Arrays are sized from this initial 10, while count is later set to GameConfig.slotCount, so
     * slotCount must not exceed 10.
     */
    private int count = 10;
    public int[] posX = new int[count];
    public int[] posY = new int[count];
    private int[] hitPoints = new int[count];
    public int[] power = new int[count];
    /**
     * Subtracted from incoming damage in event 7. It is never assigned here, so it stays 0.
     */
    private int defense = 0;
    /**
     * One sheet for all slots. imageKind records the kind it was loaded for, so paint reloads
     * whenever consecutive drawn slots differ in kind.
     */
    private Image image = null;
    private int imageKind = 0;
    /**
     * Pixels moved by each walk step.
     */
    private int moveAmount = 2;
    /**
     * Sheet column, either 0 or 1, because every sheet is two frames wide.
     */
    private int currentFrame[] = new int[count];
    private int currentDir[] = new int[count];
    /**
     * Stays false until reset runs its loop, and the thread idles while it is false.
     */
    private boolean alive = false;
    private int npcState[] = new int[count];
    private final int NPC_Wander = 231, NPC_Turn = 232;
    private final int NPC_Fight = 233, NPC_Bye = 234, NPC_Hurt = 235;
    /**
     * Heading used by walk: 0 up, 1 down, 2 left, 3 right.
     */
    private int randDir[] = new int[count];
    private final int npcKindZero = 0, npcKindBee = 1, npcKindBat = 2, npcKindNian = 3;
    /**
     * Counts update calls. updateWander rerolls the heading when it reaches 40, which is roughly
     * 4.8 s at 120 ms per tick.
     */
    private int directionTick[] = new int[count];
    /**
     * Transform passed to DirectGraphics.drawImage: 0 draws the sprite as is, and 8192 is
     * DirectGraphics.FLIP_HORIZONTAL.
     */
    private int[] rot = new int[count];

    public MonsterSet(GameConfig g_config, GameMap gMap) {

        gameSet = g_config;
        mapSet = gMap;
        Thread npcTick = new Thread() {

            public void run() {
                while (true) {
                    try {
                        Thread.sleep(120);
                    } catch (Exception ex) {
                        System.out.println(ex + "error in npc");
                    }
                    if (gameSet.busy || !alive) {
                        continue;
                    }
                    update();
                    for (int i = 0; i < count; i++) {
                        // For kind 4, left and right headings fix the flip (flipped for left, not
                        // for right) and cycle currentDir through 1 and 2. Up and down instead
                        // alternate the frame and flip it on every tick.
                        if (mapSet.eventSlots[i] == 4) {
                            if ((randDir[i] == 2) || (randDir[i] == 3)) {
                                if (randDir[i] == 3) {
                                    rot[i] = 0;
                                } else {
                                    if (randDir[i] == 2) {
                                        rot[i] = 8192;
                                    }
                                }
                                currentDir[i]++;
                                if (currentDir[i] > 2) {
                                    currentDir[i] = 1;
                                }
                            } else {
                                currentFrame[i]++;
                                if (currentFrame[i] > 1) {
                                    currentFrame[i] = 0;
                                }
                                if (currentFrame[i] == 0) {
                                    rot[i] = 0;
                                } else {
                                    rot[i] = 8192;
                                }
                            }
                        } else if (mapSet.eventSlots[i] == npcKindBee) {
                            if (randDir[i] == 2) {
                                currentDir[i] = 1;
                                rot[i] = 8192;
                            } else {
                                rot[i] = 0;
                            }
                            currentFrame[i]++;
                            if (currentFrame[i] >= 2) {
                                currentFrame[i] = 0;
                            }
                        } else {
                            currentFrame[i]++;
                            if (currentFrame[i] >= 2) {
                                currentFrame[i] = 0;
                            }
                        }
                    }
                }
            }
        };
        npcTick.start();
        // The arrays were already sized with 10. count is read on every tick, so the thread sees
        // the values that reset assigns later.
        count = gameSet.slotCount;
    }

    /**
     * Reloads every slot from the loaded map. It must run before the thread moves
     * anything, since it also sets alive.
     */
    public synchronized void reset() {
        count = gameSet.slotCount;
        image = null;
        for (int j = 0; j < count; j++) {
            npcState[j] = NPC_Wander;
            randDir[j] = 0;
            posX[j] = mapSet.xset[j];
            posY[j] = mapSet.yset[j];
            directionTick[j] = 0;
            rot[j] = 0;
            // Kinds 1 to 4 scale with level. At level 1 they get 65 HP and 14 power; at level 3
            // they get 125 HP and 20 power.
            if ((mapSet.eventSlots[j] == npcKindBee) || (mapSet.eventSlots[j] == npcKindBat) || (mapSet.eventSlots[j] == npcKindNian) || (mapSet.eventSlots[j] == 4)) {
                hitPoints[j] = 65 + 30 * (gameSet.level - 1);
                power[j] = 14 + (gameSet.level - 1) * 3;
            } else if (mapSet.eventSlots[j] == 6) {
                hitPoints[j] = 1500;
                power[j] = 50;
            } else if (mapSet.eventSlots[j] == 7) {
                hitPoints[j] = 2600;
                power[j] = 55;
            } else if (mapSet.eventSlots[j] == 8 || mapSet.eventSlots[j] == 9) {
                hitPoints[j] = 3000;
                power[j] = 65;
            } else {
                hitPoints[j] = 600 + gameSet.mapNumber * 50;
                power[j] = 30 + gameSet.level * 5;
            }
            // This is set inside the loop, so with slotCount 0 alive stays false and the thread
            // keeps idling.
            alive = true;

        }
    }

    public synchronized void paint(Graphics g) {
        for (int j = 0; j < count; j++) {
            switch (npcState[j]) {
                case NPC_Wander:
                case NPC_Turn: {
                    if (!gameSet.busy) {
                        // A slot is skipped when its screen position is 16 or more pixels left of
                        // or above the view, or at or past the right or bottom edge. Skipping also
                        // drops the image, so the next visible slot reloads it.
                        if ((posX[j] - gameSet.cameraX <= -16) || (posY[j] - gameSet.cameraY >= gameSet.screenHeight) || (posX[j] - gameSet.cameraX >= gameSet.screenWidth) || (posY[j] - gameSet.cameraY <= -16)) {
                            image = null;
                            break;
                        }
                        // The sheet is loaded again when the slot's kind is not the one it was
                        // loaded for. Other kinds leave it null and draw nothing.
                        if (image == null || imageKind != mapSet.eventSlots[j]) {
                            image = null;
                            imageKind = mapSet.eventSlots[j];
                            if (mapSet.eventSlots[j] == npcKindBee) {
                                image = gameSet.loadImage("/images/bee.png");
                            } else if (mapSet.eventSlots[j] == npcKindBat) {
                                image = gameSet.loadImage("/images/bianfu.png");
                            } else if (mapSet.eventSlots[j] == npcKindNian) {
                                image = gameSet.loadImage("/images/nianguai.png");
                            } else if (mapSet.eventSlots[j] == 4) {
                                image = gameSet.loadImage("/images/duojiao.png");
                            }
                        }
                        if (image != null) {
                            DirectGraphics dg = DirectUtils.getDirectGraphics(g);
                            if (mapSet.eventSlots[j] == npcKindBee) {
                                // The bee sheet is two columns by three rows. The clip is one cell
                                // at the screen position lifted by 15 pixels, and the image is
                                // shifted so that column currentFrame and row currentDir land in
                                // the clip. With a 32 by 48 sheet, frame 1 and row 2 shift the
                                // image 16 pixels left and 32 pixels up.
                                g.setClip(posX[j] - gameSet.cameraX, posY[j] - gameSet.cameraY - 15, image.getWidth() / 2, image.getHeight() / 3);
                                dg.drawImage(image, posX[j] - gameSet.cameraX - currentFrame[j] * image.getWidth() / 2, posY[j] - gameSet.cameraY - currentDir[j] * image.getHeight() / 3 - 15, 0, rot[j]);
                            } else {
                                // Other sheets are a single row of two frames, flipped by rot.
                                g.setClip(posX[j] - gameSet.cameraX, posY[j] - gameSet.cameraY, image.getWidth() / 2, image.getHeight());
                                dg.drawImage(image, posX[j] - gameSet.cameraX - currentFrame[j] * image.getWidth() / 2, posY[j] - gameSet.cameraY, 0, rot[j]);
                            }
                        }
                    }
                    break;
                }
                case NPC_Fight: {
                    // kindHp repeats the starting HP that reset assigns for each kind, so the bar
                    // shows the fraction of health remaining.
                    int kindHp = 0;
                    if (mapSet.eventSlots[j] == npcKindBat) {
                        kindHp = 65 + 30 * (gameSet.level - 1);
                    } else if (mapSet.eventSlots[j] == npcKindBee) {
                        kindHp = 65 + 30 * (gameSet.level - 1);
                    } else if (mapSet.eventSlots[j] == npcKindNian) {
                        kindHp = 65 + 30 * (gameSet.level - 1);
                    } else if (mapSet.eventSlots[j] == 4) {
                        kindHp = 65 + 30 * (gameSet.level - 1);
                    } else if (mapSet.eventSlots[j] == 6) {
                        kindHp = 1500;
                    } else if (mapSet.eventSlots[j] == 7) {
                        kindHp = 2600;
                    } else if (mapSet.eventSlots[j] == 8) {
                        kindHp = 3000;
                    } else if (mapSet.eventSlots[j] == 9) {
                        kindHp = 3000;
                    } else {
                        kindHp = 600 + gameSet.mapNumber * 50;
                    }
                    // health bar at the bottom of the screen
                    g.setClip(0, 0, gameSet.screenWidth, gameSet.screenHeight);
                    g.setColor(200, 200, 20);
                    g.drawRect(9, gameSet.screenHeight - 11, 50, 3);
                    g.setColor(0xff0000);
                    g.fillRect(10, gameSet.screenHeight - 10, 50, 2);
                    g.setColor(0xFF);
                    // The blue fill is hitPoints*50/kindHp pixels wide. A level 1 bee at 26 of 65
                    // HP fills 20 of the 50 red pixels.
                    g.fillRect(10, gameSet.screenHeight - 10, hitPoints[j] * 50 / kindHp, 2);

                    break;
                }
            }
        }
    }

    private void updateWander(int p) {
        // This also runs on the first update after reset, because directionTick starts at 0. The
        // heading therefore starts at 0 (up) until 40 ticks have passed.
        if (directionTick[p] >= 40) {
            randomizeDirection(p);
            directionTick[p] = 0;
        }
        walk(p);
    }

    /**
     * Takes one step along randDir, but only when the neighbouring tile in rawLayer is
     * non-negative and the position stays inside the map margin.
     */
    private void walk(int p) {
        // The tile indices are clamped to 1..28, so the neighbour lookups at plus or minus 1 stay
        // within 0..29. A position of 10 gives tile 0, which is raised to 1.
        int tileX = Math.abs(posX[p]) / 16;
        int tileY = Math.abs(posY[p]) / 16;
        if (tileX > 28) {
            tileX = 28;
        }
        if (tileX < 2) {
            tileX = 1;
        }
        if (tileY > 28) {
            tileY = 28;
        }
        if (tileY < 2) {
            tileY = 1;
        }
        switch (randDir[p]) {
            case 0: {
                currentDir[p] = 0;
                // Moving up stops once posY is 20 or less.
                if ((mapSet.rawLayer[tileY - 1][tileX] >= 0) && (posY[p] > 20)) {
                    posY[p] -= moveAmount;
                }
                break;
            }
            case 1: {
                // Nian and kind 4 use row 3 when moving down; the other kinds use row 2.
                if ((mapSet.eventSlots[p] == npcKindNian) || (mapSet.eventSlots[p] == 4)) {
                    currentDir[p] = 3;
                } else {
                    currentDir[p] = 2;
                }
                // Moving down stops at (rows - 2)*16, which is 288 on a 20-row map.
                if ((mapSet.rawLayer[tileY + 1][tileX] >= 0) && (posY[p] < (mapSet.rows - 2) * 16)) {
                    posY[p] += moveAmount;
                }
                break;
            }
            case 2: {
                // Only bees and bats change row for left and right; the other kinds keep their
                // last row.
                if (mapSet.eventSlots[p] == npcKindBee) {
                    currentDir[p] = 3;
                } else if (mapSet.eventSlots[p] == npcKindBat) {
                    currentDir[p] = 3;
                }
                if (((mapSet.rawLayer[tileY][tileX - 1] >= 0)) && (posX[p] > 20)) {
                    posX[p] -= moveAmount;
                }
                break;
            }
            case 3: {
                if (mapSet.eventSlots[p] == npcKindBee) {
                    currentDir[p] = 1;
                } else if (mapSet.eventSlots[p] == npcKindBat) {
                    currentDir[p] = 1;
                }
                if (((mapSet.rawLayer[tileY][tileX + 1] >= 0)) && (posX[p] < (mapSet.columns - 2) * 16)) {
                    posX[p] += moveAmount;
                }
                break;
            }
        }
    }

    /**
     * Steers toward (centerX, centerY). The horizontal choice comes first, and an open vertical
     * move then overrides it. For example, posX 10 and posY 100 with the centre at 48,64 first
     * choose 3 (right), then 0 (up) if the tile above is open. If neither check passes, the
     * heading is left unchanged. Either way, one step is taken.
     */
    private void chooseDirection(int p) {
        int tileX = Math.abs(posX[p]) / 16;
        int tileY = Math.abs(posY[p]) / 16;
        if (tileX > 28) {
            tileX = 28;
        }
        if (tileX < 1) {
            tileX = 1;
        }
        if (tileY > 28) {
            tileY = 28;
        }
        if (tileY < 1) {
            tileY = 1;
        }
        if ((posX[p] < gameSet.centerX) && (mapSet.rawLayer[tileY][tileX + 1] >= 0)) {
            randDir[p] = 3;
        } else if ((posX[p] > gameSet.centerX) && (mapSet.rawLayer[tileY][tileX - 1] >= 0)) {
            randDir[p] = 2;
        }
        if ((posY[p] < gameSet.centerY) && (mapSet.rawLayer[tileY + 1][tileX] >= 0)) {
            randDir[p] = 1;
            walk(p);
            return;
        } else if ((posY[p] > gameSet.centerY) && (mapSet.rawLayer[tileY - 1][tileX] >= 0)) {
            randDir[p] = 0;
        }
        walk(p);
    }

    /**
     * Slots in NPC_Bye are skipped. Hurt or fighting monsters release the shared image.
     */
    public synchronized void update() {
        // directionTick also advances for hurt and fighting slots, even though they don't move.
        for (int p = 0; p < count; p++) {
            if (npcState[p] == NPC_Bye) {
                continue;
            }
            directionTick[p]++;
            switch (npcState[p]) {
                case NPC_Turn: {
                    if (!gameSet.busy) {
                        chooseDirection(p);
                    }
                    break;
                }
                case NPC_Wander: {
                    if (!gameSet.busy) {
                        updateWander(p);
                    }
                    break;
                }
                case NPC_Hurt:
                case NPC_Fight: {
                    // Clearing the image makes paint reload the sheet for the next visible slot.
                    image = null;
                }
            }
        }
    }

    /**
     * Event codes: 1 wander, 2 turn, 3 fight, 4 hurt, 5 bye, 7 damage, 13/14 all slots, 15 drop
     * image. Once a slot is in NPC_Bye, events for that slot are ignored.
     */
    public synchronized void handleEvent(int p, int event, int data) {
        if (npcState[p] == NPC_Bye) {
            return;
        }
        switch (event) {
            case 1: {
                npcState[p] = NPC_Wander;
                break;
            }
            case 2: {
                npcState[p] = NPC_Turn;
                break;
            }
            case 3: {
                npcState[p] = NPC_Fight;
                image = null;
                // Starting a fight sets the shared busy flag, which stops thread ticks, movement
                // and the drawing of wandering slots. Within this class, only event 5 clears it.
                gameSet.busy = true;
                break;
            }
            case 4: {
                npcState[p] = NPC_Hurt;
                break;
            }
            case 5: {
                npcState[p] = NPC_Bye;
                gameSet.busy = false;
                break;
            }

            // For example, data 30 against 65 HP leaves 35.
            case 7: {
                // Damage is reduced by defense before it is subtracted, and hitPoints can go
                // negative.
                hitPoints[p] -= data - defense;
                break;
            }

            // Events 13 and 14 rewrite every slot, including slots already in NPC_Bye; the Bye
            // check above covers only slot p.
            case 13: {
                for (int i = 0; i < count; i++) {
                    npcState[i] = NPC_Hurt;
                }
                break;
            }

            case 14: {
                for (int i = 0; i < count; i++) {
                    npcState[i] = NPC_Wander;
                }
                break;
            }

            case 15: {
                image = null;
                break;
            }
        }
    }

    private void randomizeDirection(int p) {
        // Math.abs of Integer.MIN_VALUE stays negative, but MIN_VALUE % 4 is 0, so the result is
        // always in 0..3.
        randDir[p] = Math.abs(rand.nextInt()) % 4;
    }

    /**
     * Returns raw hit points, which can be zero or negative after damage events.
     */
    public int getHealth(int p) {
        return hitPoints[p];
    }
}
