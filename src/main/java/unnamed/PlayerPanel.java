package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class PlayerPanel {
    private GameMap m_map; // Map reference
    private Font m_font;   // Font reference
    private GameConfig game; // Game reference

    // Player attributes
    public int exp = 0;          // Experience points
    public int life = 200;      // Health
    public int maxLife = 200;    // Max health
    public int innerPower = 120;   // Inner power
    public int maxInnerPower = 120;  // Max inner power
    public int defense = 2;     // Defense
    public int attack = 10;    // Attack
    public int baseAttack = 10;  // Base attack
    public int silver = 0;     // Silver currency

    private int lineHeight = 16; // Line height of the stats text

    // Animation
    public Image spriteImage = null;      // Sprite sheet of the player
    private int frame;                // Animation frame index (0-1)
    private int animRow;              // Animation row (0-3)

    /**
     * 252 has no case in render, so in that state nothing is drawn.
     */
    public int state = 250; // stateSprite, stateHide, stateReserved, stateStats

    private final int stateSprite = 250;   // Draw the player sprite
    private final int stateHide = 251;      // Release the player sprite
    private final int stateReserved = 252; // Reserved state
    private final int stateStats = 253;    // Stats display state

    // Constructor
    public PlayerPanel(GameConfig game, GameMap map) {
        this.m_map = map;
        this.game = game;
        // Sets the centre before the first render.
        updateLayout();
    }

    // Update layout based on view position
    public void updateLayout() {
        game.centerX = game.viewStartX + 64;  // Center X
        game.centerY = game.viewStartY + 56;  // Center Y
    }

    // Reset player stats
    public void reset() {
        game.level = 1; // Level
        this.silver = 0;
        this.exp = 0;
        this.maxLife = 200;
        this.life = 200;
        this.innerPower = 120;
        this.maxInnerPower = 120;
        this.baseAttack = 10;
        this.attack = 10;
        this.defense = 2;
        this.state = stateSprite;
    }

    // Render player info
    public void render(Graphics graphics) {
        switch (state) {
            case stateSprite: // Draw the current frame of the player sprite
                // Loaded lazily. Event 13, event 26 and stateHide drop it, and the next sprite
                // render loads it again.
                if (spriteImage == null) {
                    spriteImage = game.loadImage("/images/44.png");
                }
                // The sheet holds 2 frames across and 4 direction rows down. The clip is one cell,
                // placed 8 px left of and 14 px above the on-screen centre.
                graphics.setClip(game.centerX - game.cameraX - 8, game.centerY - game.cameraY - 14,
                                spriteImage.getWidth() / 2, spriteImage.getHeight() / 4);
                // Shifts the whole sheet so the chosen cell falls inside the clip. With a 32x64
                // sheet, frame 1 and animRow 2 move it 16 px left and 32 px up. Anchor 0 means
                // top-left.
                graphics.drawImage(spriteImage,
                                 game.centerX - game.cameraX - frame * spriteImage.getWidth() / 2 - 8,
                                 game.centerY - game.cameraY - animRow * spriteImage.getHeight() / 4 - 14,
                                 0);
                break;
            case stateHide: // Release the sprite
                spriteImage = null;
                break;
            case stateStats: // Show stats
                m_font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
                graphics.setFont(m_font);
                String weaponName = "";
                // Only weapons 7 to 12 have a name; any other value leaves the line blank.
                if (game.weapon == 7) { // Equipped weapon
                    weaponName = "玄铁剑"; // Xuantie Sword
                } else if (game.weapon == 8) {
                    weaponName = "游龙剑"; // Youlong Sword
                } else if (game.weapon == 9) {
                    weaponName = "龙渊剑"; // Longyuan Sword
                } else if (game.weapon == 10) {
                    weaponName = "白虹剑"; // Baihong Sword
                } else if (game.weapon == 11) {
                    weaponName = "冰玄剑"; // Bingxuan Sword
                } else if (game.weapon == 12) {
                    weaponName = "无双剑"; // Wushuang Sword
                }

                graphics.setColor(0xAAAAAA); // Text color

                // Draw stats
                graphics.drawString("等级 " + game.level, 52, 10, 0); // Level display
                // Must match the level-up threshold in event 9: level L needs (5 + L) * L * 3 + 6
                // exp. At level 1 that is 24 and at level 2 it is 48. Shows 24 - exp at level 1.
                graphics.drawString("所需经验" + ((5 + game.level) * game.level * 3 + 6 - this.exp), 52, 10 + this.lineHeight, 0); // EXP required
                graphics.drawString("银两 " + this.silver, 52, 10 + 2 * this.lineHeight, 0); // Silver
                graphics.drawString("生命 " + this.life + "/" + this.maxLife, 52, 10 + 3 * this.lineHeight, 0); // Health
                graphics.drawString("内力 " + this.innerPower + "/" + this.maxInnerPower, 52, 10 + 4 * this.lineHeight, 0); // Inner power
                graphics.drawString("攻 " + this.attack + "   防 " + this.defense, 52, 10 + 5 * this.lineHeight, 0); // Attack & Defense
                graphics.drawString("武器 " + weaponName, 52, 10 + 6 * this.lineHeight, 0); // Weapon

                break;
        }
    }

    // Handle game events
    public void handleEvent(int eventType, int value) {
        switch (eventType) {
            case 1: // Show the player sprite
                state = stateSprite; // Switch to sprite state
                break;
            case 3: // Hide the player sprite
                state = stateHide; // Switch to hide state
                break;
            case 7: // Player take damage
                life -= Math.max(0, value - defense); // Reduce health (damage minus defense, at least 0)
                break;
            case 8: // Player heal
                life += value; // Increase health
                if (life > maxLife) { // Cap at max health
                    life = maxLife;
                }
                break;
            case 9: // Player gain exp/level
                this.exp += value; // Gain experience
                // Only one level is gained per event, and exp resets to 0, so any exp past the
                // threshold is dropped.
                if (this.exp >= game.level * 3 * (5 + game.level) + 6) { // Level up check
                    game.level++; // Increase level
                    this.maxLife += 30; // Increase max health
                    this.life = this.maxLife; // Restore health to max
                    this.maxInnerPower += 30; // Increase max inner power
                    this.innerPower = this.maxInnerPower; // Restore inner power to max
                    this.baseAttack += 5; // Increase base attack
                    // Keeps attack in step with baseAttack, so the equipped weapon bonus is kept.
                    this.attack += 5; // Increase current attack
                    this.defense += 2; // Increase defense
                    this.exp = 0; // Reset experience
                }
                break;
            case 10: // Player set defense
                this.defense = value; // Set defense to specific value
                break;
            case 13: // Show stats
                state = stateStats; // Switch to stats state
                // Entering stats frees the sprite; event 1 brings it back.
                this.spriteImage = null; // Clear sprite image
                break;
            case 16: // Player spend inner power
                this.innerPower -= value; // Reduce inner power
                if (this.innerPower < 0) { // Ensure inner power doesn't go negative
                    this.innerPower = 0;
                }
                break;
            case 17: // Player gain silver
                this.silver += value; // Increase silver
                break;
            case 18: // Player restore inner power
                this.innerPower += value; // Increase inner power
                if (this.innerPower > this.maxInnerPower) { // Cap at max inner power
                    this.innerPower = this.maxInnerPower;
                }
                break;
            case 19: // Player set attack based on weapon
                // Attack is rebuilt from baseAttack, so a new weapon bonus replaces the old one
                // instead of adding to it.
                this.attack = this.baseAttack + value; // Set attack with weapon bonus value
                break;
            case 20: // Player walk up
                animRow = 0; // Set animation row to walking up
                // Alternates between frames 0 and 1 on every step.
                frame++; // Increment animation frame
                if (frame > 1) {
                    frame = 0;
                }
                // Move the player or scroll the camera
                if (GameConfig.northGround >= 0 && game.centerY > 0) {
                     // Half the 128-pixel view is 64, and tiles are 16 px. A 20-tile map
                     // gives 320 - 64 = 256, so past 256 the player walks without scrolling.
                     int mapBoundaryY = m_map.rows * 16 - game.screenHeight / 2;
                     if (game.centerY > mapBoundaryY && game.centerY < m_map.rows * 16) {
                          game.centerY -= game.moveStep; // Move view center Y up
                     } else if (game.cameraY > 0) {
                          game.cameraY -= game.moveStep; // Move camera Y up
                          game.centerY -= game.moveStep; // Move view center Y up
                     } else if (game.centerY > 16) {
                          game.centerY -= game.moveStep;
                     }
                }
                break;
            case 21: // Player walk down
                animRow = 2;
                frame++;
                if (frame > 1) {
                    frame = 0;
                }
                // Move the player or scroll the camera
                 if (GameConfig.southGround >= 0 && game.centerY < m_map.rows * 16) {
                     if (game.centerY < game.screenHeight / 2 && game.centerY > 0) {
                          game.centerY += game.moveStep;
                     } else if (game.cameraY < m_map.rows * 16 - game.screenHeight) {
                          game.cameraY += game.moveStep;
                          game.centerY += game.moveStep;
                     } else if (game.centerY < m_map.rows * 16 - 16) {
                          game.centerY += game.moveStep;
                     }
                 }
                break;
            case 22: // Player walk left
                animRow = 3;
                frame++;
                if (frame > 1) {
                    frame = 0;
                }
                 // Move the player or scroll the camera
                 if (GameConfig.westGround >= 0 && game.centerX > 0) {
                     // Same scheme as walking up, on the x axis, but this lets centerX walk down
                     // to 0.
                     int mapBoundaryX = m_map.columns * 16 - game.screenWidth / 2;
                     if (game.centerX > mapBoundaryX && game.centerX < m_map.columns * 16) {
                         game.centerX -= game.moveStep;
                     } else if (game.cameraX > 0) {
                         game.cameraX -= game.moveStep;
                         game.centerX -= game.moveStep;
                     } else if (game.centerX > 0) {
                         game.centerX -= game.moveStep;
                     }
                 }
                break;
            case 23: // Player walk right
                animRow = 1;
                frame++;
                if (frame > 1) {
                    frame = 0;
                }
                 // Move the player or scroll the camera
                 if (GameConfig.eastGround >= 0 && game.centerX < m_map.columns * 16) {
                     if (game.centerX < game.screenWidth / 2 && game.centerX > 0) {
                         game.centerX += game.moveStep;
                     } else if (game.cameraX < m_map.columns * 16 - game.screenWidth) {
                         game.cameraX += game.moveStep;
                         game.centerX += game.moveStep;
                     } else if (game.centerX < m_map.columns * 16 - 16) {
                         game.centerX += game.moveStep;
                     }
                 }
                break;
            case 25: // Player increase max inner power
                this.maxInnerPower += value; // Increase max inner power
                break;
            case 26: // Release the sprite
                this.spriteImage = null; // Clear sprite image
                break;
            case 27: // Player increase max health
                this.maxLife += value; // Increase max health
                break;
            case 28: // Player increase attack
                this.baseAttack += value; // Increase base attack
                this.attack += value; // Also increase current attack
                break;
        }
    }
}
