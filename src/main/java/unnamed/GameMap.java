/*
 * Loads a tile map from a resource into ground, signed raw and object layers, draws it in two
 * passes with a few fixed sprites, and polls the cells around the player for neighbour tiles and
 * door tiles. loadMap parses the header and cell bytes and records marker positions in xset and
 * yset and event codes in eventSlots. drawMap paints ground tiles, a fixed set of object tiles and
 * the per-map sprites, and drawOverlay paints the remaining object tiles. A thread started by the
 * constructor wakes every 30 ms and, while GameConfig.busy is false and a map is loaded, refreshes
 * the neighbour tiles and checks for a door under the player. A door changes GameConfig.mapNumber
 * and sets stateChanged, which stops door checks until syncCamera clears it.
 */
package unnamed;

import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Draws and polls one tile map read from a resource, plus the fixed sprites of some maps. Cell
 * arrays are indexed [row][column].
 */
public class GameMap {

    private GameConfig game;
    private GameScreen screen;
    private InputStream mapStream;
    /**
     * Ground tile index per cell, the absolute value of the cell's first byte; zero means nothing
     * is drawn for that cell.
     */
    private int[][] groundLayer;
    /**
     * First cell byte with its sign kept, unlike groundLayer; static, and updateNeighbors copies
     * its values into GameConfig.
     */
    public static int[][] rawLayer;
    /**
     * Object tile index per cell, the absolute value of the second byte; it drives the split
     * drawing, the marker scan and door detection.
     */
    public int[][] objectLayer;
    public int columns;
    public int rows;
    private int tileWidth;
    private int tileHeight;
    public Image mapImage = null;
    private Image npcImage;
    private Image oldManImage;
    private Image moonImage;
    public int speed = 0;
    /**
     * Map size in pixels, columns times tile size, e.g. 20 columns of 16-pixel tiles give 320.
     */
    public int pixelWidth;
    public int pixelHeight;
    /**
     * Object tiles of the four cells around the player, refreshed by updateNeighbors on the
     * polling thread.
     */
    public int northTile;
    public int southTile;
    public int westTile;
    public int eastTile;
    /**
     * Set by updateMapState when a door tile is found; while true the thread skips door checks,
     * and syncCamera clears it.
     */
    public boolean stateChanged = false;
    private int spareCount = 9;
    private String spareText = "";
    /**
     * Pixel positions of marker cells in row-major scan order, with room for ten per map.
     */
    public static int[] xset;
    public static int[] yset;
    /**
     * Event codes written by loadMap at GameConfig.slotCount; static, so they outlive a single map
     * load.
     */
    public static int[] eventSlots = new int[11];

    /**
     * Stores the config and screen, sets speed to 8, starts the polling thread and then aligns the
     * camera.
     */
    public GameMap(GameConfig config, GameScreen gs) {
        this.game = config;
        this.speed = 8;
        this.screen = gs;
        // The loop has no exit condition, so the thread runs for the life of the program; each
        // pass sleeps first, so the first check also waits 30 ms.
        new Thread() {
            public void run() {
                while(true) {
                    try {
                        Thread.sleep(30);
                    } catch(Exception e) {
                        System.out.println(e + "error in NPCThread SLEEP");
                    }

                    // loadMap and releaseMapData null groundLayer, so polling pauses from that
                    // point until a parse completes and allocates the layers again.
                    if(!GameConfig.busy && mapImage != null && mapStream != null && groundLayer != null) {
                        try {
                            // The neighbour lookup runs on every pass, even after a door has set
                            // stateChanged, so the neighbour fields keep tracking the player.
                            GameMap.this.updateNeighbors();
                        } catch(Exception e) {
                            System.out.println(e + " sd adas");
                        }

                        // Once a door has fired, later passes skip this check until syncCamera
                        // runs, so standing on the door tile does not switch maps again every 30
                        // ms.
                        if(!GameMap.this.stateChanged) {
                            GameMap.this.updateMapState();
                        }
                    }
                }
            }
        }.start();
        // Aligning the camera here also clears stateChanged before the thread's first check.
        this.syncCamera();
    }

    /**
     * Snaps the camera to the configured view start and re-arms door polling by clearing
     * stateChanged.
     */
    public void syncCamera() {
        this.game.cameraX = this.game.viewStartX;
        this.game.cameraY = this.game.viewStartY;
        this.stateChanged = false;
    }

    /**
     * Does nothing until loadMap has set a stream; the tile sheet is loaded on first use.
     */
    public void drawMap(Graphics g) {
        if(this.mapStream != null) {
            if(this.mapImage == null) {
                this.mapImage = this.game.loadImage("/images/ditu.png");
            }

            try {
                long totalTime = System.currentTimeMillis();

                for(int i = 0; i < this.rows; ++i) {
                    for(int j = 0; j < this.columns; ++j) {
                        int canvasX = j * 16 - this.game.cameraX;
                        int canvasY = i * 16 - this.game.cameraY;
                        // A cell is drawn only if its 16x16 square overlaps the screen, e.g. with
                        // cameraX 100 column 5 sits at canvasX -20 and is skipped, while column 6
                        // at -4 is drawn.
                        if(canvasX > -16 && canvasX < this.game.screenWidth && canvasY > -16 && canvasY < this.game.screenHeight) {
                            g.setClip(j * 16 - this.game.cameraX, i * 16 - this.game.cameraY, 16, 16);
                            // tile index selects a 16x16 cell in the 7-column tile sheet
                            if(this.groundLayer[i][j] != 0) {
                                // Tile 9 gives 9 % 7 - 1 = 1 and 9 / 7 = 1, so the sheet is placed
                                // 16 px left and 16 px up and the clip shows its cell at (16, 16).
                                // Multiples of 7, such as the marker and door tiles, give -16,
                                // which places the sheet right of the clip, so nothing shows.
                                int wx = canvasX - (this.groundLayer[i][j] % 7 - 1) * 16;
                                int wy = canvasY - this.groundLayer[i][j] / 7 * 16;
                                g.drawImage(this.mapImage, wx, wy, 0);
                            }

                            // Only these seven object tiles are painted in this pass; drawOverlay
                            // paints every other non-zero object tile, so the two methods split
                            // the object layer between them.
                            if(this.objectLayer[i][j] != 0 && (this.objectLayer[i][j] == 47 || this.objectLayer[i][j] == 27 || this.objectLayer[i][j] == 17 || this.objectLayer[i][j] == 29 || this.objectLayer[i][j] == 45 || this.objectLayer[i][j] == 44 || this.objectLayer[i][j] == 20)) {
                                int wx = canvasX - (this.objectLayer[i][j] % 7 - 1) * 16;
                                int wy = canvasY - this.objectLayer[i][j] / 7 * 16;
                                g.drawImage(this.mapImage, wx, wy, 0);
                            }
                        }
                    }
                }

                // Resets the clip to the full screen so the debug text and the sprites below are
                // not cut to the last cell's square.
                g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
                // With GameConfig.paused set, the time spent in the tile loop is shown as text.
                if(GameConfig.paused) {
                    g.drawString("map1time" + (System.currentTimeMillis() - totalTime), 40, 40, 0);
                }

                // The npc2 branch runs for map 1, and for map 16 only once mapIndex
                // is 9 or more.
                if(GameConfig.mapNumber != 1 && (GameConfig.mapNumber != 16 || this.screen.mapIndex < 9)) {
                    // Map 6 shows yuehua.png at (170, 175) through drawSprite, which caches it in
                    // oldManImage.
                    if(GameConfig.mapNumber == 6) {
                        this.drawSprite(g, "/images/yuehua.png", 170, 175);
                    } else if(GameConfig.mapNumber == 10 || GameConfig.mapNumber == 13 || GameConfig.mapNumber == 16) {
                        // Maps 10, 13 and 16 (the last only below mapIndex 9) use laotou.png; map
                        // 13 keeps the default (200, 140), map 10 uses (100, 132) and map 16 uses
                        // (140, 145).
                        int x = 200;
                        int y = 140;
                        if(GameConfig.mapNumber == 10) {
                            x = 100;
                            y = 132;
                        } else if(GameConfig.mapNumber == 16) {
                            x = 140;
                            y = 145;
                        }

                        this.drawSprite(g, "/images/laotou.png", x, y);
                    } else {
                        // Other maps drop the cached sprite images, but only when npcImage is set,
                        // that is after the npc2 branch has loaded it.
                        if(this.npcImage != null) {
                            this.npcImage = null;
                            this.oldManImage = null;
                            this.moonImage = null;
                        }

                    }
                } else {
                    // npc2.png is loaded once and kept until this map branch or releaseImages
                    // clears it.
                    if(this.npcImage == null) {
                        this.npcImage = this.game.loadImage("/images/npc2.png");
                    }

                    // DirectGraphics supplies the flipped draw used for the right half of each
                    // pair below.
                    DirectGraphics dg = DirectUtils.getDirectGraphics(g);
                    // First pair sits at (74, 196) on map 1 and at (170, 110) on map 16.
                    int px = 74;
                    int py = 196;
                    if(GameConfig.mapNumber == 16) {
                        px = 170;
                        py = 110;
                    }

                    // the sprite is drawn twice: mirrored (8192) on the right and plain on the left
                    if(this.npcImage != null) {
                        // The clip spans one image width on each side of px but only half the
                        // image height, so just the upper half of npc2.png shows.
                        g.setClip(px - this.npcImage.getWidth() - this.game.cameraX, py - this.game.cameraY, this.npcImage.getWidth() * 2, this.npcImage.getHeight() / 2);
                        dg.drawImage(this.npcImage, px - this.game.cameraX, py - this.game.cameraY, 0, 8192);
                        g.drawImage(this.npcImage, px - this.npcImage.getWidth() - this.game.cameraX, py - this.game.cameraY, 0);
                    }

                    // Second pair sits at (112, 85) on map 1 and at (140, 110) on map 16.
                    px = 112;
                    py = 85;
                    if(GameConfig.mapNumber == 10) {
                        px = 70;
                        py = 110;
                    } else if(GameConfig.mapNumber == 16) {
                        px = 140;
                        py = 110;
                    }

                    if(this.npcImage != null) {
                        g.setClip(px - this.npcImage.getWidth() - this.game.cameraX, py - this.game.cameraY, this.npcImage.getWidth() * 2, this.npcImage.getHeight() / 2);
                        // Drawing 26 px above py while the clip still starts at py shifts the
                        // visible strip, so image rows 26 to 26 + height / 2 show instead of the
                        // top half.
                        dg.drawImage(this.npcImage, px - this.game.cameraX, py - this.game.cameraY - 26, 0, 8192);
                        g.drawImage(this.npcImage, px - this.npcImage.getWidth() - this.game.cameraX, py - this.game.cameraY - 26, 0);
                    }

                    // Map 16 here also draws two copies of the cached drawSprite image at x 140
                    // and 100, then the moon pair at x 170.
                    if(GameConfig.mapNumber == 16) {
                        this.drawSprite(g, "/images/laotou.png", 140, 140);
                        this.drawSprite(g, "/images/laotou.png", 100, 140);
                        // The moon image is loaded on the first frame and drawn only from the next
                        // frame on.
                        if(this.moonImage == null) {
                            this.moonImage = this.game.loadImage("/images/yuehua.png");
                        } else {
                            g.setClip(170 - this.moonImage.getWidth() - this.game.cameraX, 140 - this.game.cameraY, this.moonImage.getWidth() * 2, this.moonImage.getHeight());
                            dg.drawImage(this.moonImage, 170 - this.game.cameraX, 140 - this.game.cameraY, 0, 8192);
                            g.drawImage(this.moonImage, 170 - this.moonImage.getWidth() - this.game.cameraX, 140 - this.game.cameraY, 0);
                        }
                    }

                }
            } catch(Exception e) {
                // Any exception from the tile or sprite drawing is printed and the rest of this
                // frame's map drawing is skipped.
                System.out.println(e.toString() + "error int drawmap");
            }
        }

    }

    /**
     * Draws an image unflipped to the left of px and flipped to the right of it. The first loaded
     * image is kept in oldManImage and reused for later calls whatever resource is passed, until
     * releaseImages or the other-map branch of drawMap clears it.
     */
    private void drawSprite(Graphics g, String resource, int px, int py) {
        if(this.oldManImage == null) {
            this.oldManImage = this.game.loadImage(resource);
        }

        DirectGraphics dg = DirectUtils.getDirectGraphics(g);
        // The clip is two image widths wide, centred on px, so the plain copy fills px - w to px
        // and the flipped copy px to px + w, a mirrored pair around px.
        g.setClip(px - this.oldManImage.getWidth() - this.game.cameraX, py - this.game.cameraY, this.oldManImage.getWidth() * 2, this.oldManImage.getHeight());
        dg.drawImage(this.oldManImage, px - this.game.cameraX, py - this.game.cameraY, 0, 8192);
        g.drawImage(this.oldManImage, px - this.oldManImage.getWidth() - this.game.cameraX, py - this.game.cameraY, 0);
    }

    /**
     * Second pass: draws the object tiles drawMap leaves out, with the same screen culling and
     * tile sheet lookup.
     */
    public void drawOverlay(Graphics g) {
        if(this.mapStream != null) {
            long totalTime = System.currentTimeMillis();
            if(this.mapImage == null) {
                this.mapImage = this.game.loadImage("/images/ditu.png");
            }

            for(int i = 0; i < this.rows; ++i) {
                for(int j = 0; j < this.columns; ++j) {
                    int canvasX = j * 16 - this.game.cameraX;
                    int canvasY = i * 16 - this.game.cameraY;
                    if(this.objectLayer[i][j] != 0 && canvasX > -16 && canvasX < this.game.screenWidth && canvasY > -16 && canvasY < this.game.screenHeight) {
                        g.setClip(j * 16 - this.game.cameraX, i * 16 - this.game.cameraY, 16, 16);
                        // Inverse of drawMap's list, e.g. tile 47 is skipped here and tile 48 is
                        // drawn here.
                        if(this.objectLayer[i][j] != 47 && this.objectLayer[i][j] != 27 && this.objectLayer[i][j] != 17 && this.objectLayer[i][j] != 20 && this.objectLayer[i][j] != 29 && this.objectLayer[i][j] != 45 && this.objectLayer[i][j] != 44) {
                            int wx = canvasX - (this.objectLayer[i][j] % 7 - 1) * 16;
                            int wy = canvasY - this.objectLayer[i][j] / 7 * 16;
                            g.drawImage(this.mapImage, wx, wy, 0);
                        }
                    }
                }
            }

            // Unlike drawMap, the clip is reset only when the debug text is drawn, so otherwise
            // the last cell's clip stays set on g.
            if(GameConfig.paused) {
                g.setClip(0, 0, this.game.screenWidth, this.game.screenHeight);
                g.drawString("map2time" + (System.currentTimeMillis() - totalTime), 40, 60, 0);
            }

        }
    }

    /**
     * Reads a map: four signed header bytes (columns, rows, tile width, tile height), then two
     * bytes per cell, row by row. A missing resource leaves mapStream null, so the read fails, the
     * catch below handles it, and drawing is skipped.
     */
    public void loadMap(String sourcePath, String mapName) {
        try {
            this.mapStream = this.getClass().getResourceAsStream(sourcePath);
            if(this.mapImage == null) {
                this.mapImage = this.game.loadImage("/images/ditu.png");
            }
        } catch(Exception e) {
            System.out.println(e + "  error in get map in CLASS loadmap");
        }

        // Layers and marker arrays are cleared before parsing, so a failed parse leaves them null
        // and the polling thread, which tests groundLayer, stays idle.
        this.groundLayer = null;
        rawLayer = null;
        this.objectLayer = null;
        xset = null;
        yset = null;

        try {
            DataInputStream is = new DataInputStream(this.mapStream);
            // readByte is signed, so each header value lies in -128 to 127; a negative size makes
            // the array allocation throw, which the outer catch prints.
            this.columns = is.readByte();
            this.rows = is.readByte();
            this.tileWidth = is.readByte();
            this.tileHeight = is.readByte();
            // E.g. 40 columns of 16-pixel tiles give pixelWidth 640.
            this.pixelWidth = this.columns * this.tileWidth;
            this.pixelHeight = this.rows * this.tileHeight;
            this.groundLayer = new int[this.rows][this.columns];
            rawLayer = new int[this.rows][this.columns];
            this.objectLayer = new int[this.rows][this.columns];
            xset = new int[10];
            yset = new int[10];
            // Counts the markers found on this map and indexes xset and yset.
            int pointNum = 0;
            // two bytes per cell: ground tile, then object tile
            byte[] mapDataBuffer = new byte[this.columns * this.rows * 2];
            // readFully throws EOFException if fewer than columns * rows * 2 cell bytes remain,
            // e.g. 2400 for a 40 x 30 map.
            is.readFully(mapDataBuffer);

            try {
                // The stream is closed once all bytes are read, but the field keeps its reference,
                // and drawMap, drawOverlay and the polling thread test only that it is non-null.
                this.mapStream.close();
            } catch(IOException e) {
                System.out.println("error in close " + e);
            }

            // c counts cells in row-major order, so cell c owns bytes 2c and 2c + 1.
            int c = 0;

            for(int i = 0; i < this.rows; ++i) {
                for(int j = 0; j < this.columns; ++j) {
                    // The byte is widened to int before Math.abs, so -5 becomes 5 and -128 becomes
                    // 128, while rawLayer keeps -5.
                    this.groundLayer[i][j] = Math.abs(mapDataBuffer[2 * c]);
                    this.objectLayer[i][j] = Math.abs(mapDataBuffer[2 * c + 1]);
                    rawLayer[i][j] = mapDataBuffer[2 * c];
                    // Marker tiles 7, 14, 21 and 28 store event codes 1 to 4 at
                    // eventSlots[GameConfig.slotCount] and advance it. It is not reset here, so
                    // codes follow whatever count the caller left. An eleventh marker overflows
                    // xset and the outer catch stops the parse.
                    if(this.objectLayer[i][j] == 7) {
                        eventSlots[GameConfig.slotCount] = 1;
                        ++GameConfig.slotCount;
                        // The marker's top-left pixel is stored, e.g. column 3, row 2 with
                        // 16-pixel tiles gives (48, 32).
                        xset[pointNum] = j * this.tileWidth;
                        yset[pointNum] = i * this.tileHeight;
                        ++pointNum;
                    } else if(this.objectLayer[i][j] == 14) {
                        eventSlots[GameConfig.slotCount] = 2;
                        ++GameConfig.slotCount;
                        xset[pointNum] = j * this.tileWidth;
                        yset[pointNum] = i * this.tileHeight;
                        ++pointNum;
                    } else if(this.objectLayer[i][j] == 21) {
                        eventSlots[GameConfig.slotCount] = 3;
                        ++GameConfig.slotCount;
                        xset[pointNum] = j * this.tileWidth;
                        yset[pointNum] = i * this.tileHeight;
                        ++pointNum;
                    } else if(this.objectLayer[i][j] == 28) {
                        eventSlots[GameConfig.slotCount] = 4;
                        ++GameConfig.slotCount;
                        xset[pointNum] = j * this.tileWidth;
                        yset[pointNum] = i * this.tileHeight;
                        ++pointNum;
                    }

                    ++c;
                }
            }

            mapDataBuffer = null;
            // These maps overwrite slot 0 and the slot count after the scan, whatever markers were
            // counted.
            if(GameConfig.mapNumber == 6) {
                eventSlots[0] = 5;
                GameConfig.slotCount = 1;
            } else if(GameConfig.mapNumber == 10) {
                eventSlots[0] = 6;
                GameConfig.slotCount = 1;
            } else if(GameConfig.mapNumber == 13) {
                eventSlots[0] = 7;
                GameConfig.slotCount = 1;
            } else if(GameConfig.mapNumber == 16 && this.screen.mapIndex == 7) {
                eventSlots[0] = 8;
                GameConfig.slotCount = 1;
            } else if(GameConfig.mapNumber == 16 && this.screen.mapIndex == 9) {
                // Fills slots 0 to 7 with code 9 and sets the slot count to 8.
                for(int i = 0; i < 8; ++i) {
                    eventSlots[i] = 9;
                }

                GameConfig.slotCount = 8;
            }

        } catch(Exception e) {
            // A short read, a bad size or a marker overflow ends up here; the layers may then be
            // partly filled.
            System.out.println(e + "Error in create map");
        }
    }

    /**
     * Copies the four cells around the player's centre: signed ground values into GameConfig and
     * object tiles into the north, south, west and east fields. It divides by a fixed 16, the same
     * grid drawMap uses, not by the tile size from the header.
     */
    private synchronized void updateNeighbors() {
        int row = this.game.centerY / 16;
        int col = this.game.centerX / 16;
        // Clamps col to [1, columns - 2] and row to [1, rows - 2] so every neighbour index is in
        // range, e.g. centerX = 8 gives col 0, raised to 1. A map under three cells in either
        // direction still indexes out of range, and the catch below prints it.
        if(col < 2) {
            col = 1;
        }

        if(row < 2) {
            row = 1;
        }

        if(col > this.columns - 2) {
            col = this.columns - 2;
        }

        if(row > this.rows - 2) {
            row = this.rows - 2;
        }

        try {
            // North is row - 1 because rows grow downward, matching canvasY = row * 16 in drawMap.
            GameConfig.northGround = rawLayer[row - 1][col];
            GameConfig.southGround = rawLayer[row + 1][col];
            GameConfig.westGround = rawLayer[row][col - 1];
            GameConfig.eastGround = rawLayer[row][col + 1];
            this.northTile = this.objectLayer[row - 1][col];
            this.southTile = this.objectLayer[row + 1][col];
            this.westTile = this.objectLayer[row][col - 1];
            this.eastTile = this.objectLayer[row][col + 1];
        } catch(Exception e) {
            System.out.println(row + "and" + col + "in loadMap CheckPass" + e);
        }

    }

    /**
     * Drops every cached image; drawMap, drawOverlay and loadMap reload the tile sheet when next
     * needed, and drawMap reloads sprites the same way.
     */
    public void releaseImages() {
        this.mapImage = null;

        this.npcImage = null;
        this.oldManImage = null;
        this.moonImage = null;
    }

    /**
     * Nulls the three layers, which pauses the polling thread because it checks groundLayer; xset,
     * yset and eventSlots are kept.
     */
    public void releaseMapData() {
        this.groundLayer = null;
        rawLayer = null;
        this.objectLayer = null;
    }

    // switches to the neighbouring map when the player stands on a door tile
    private synchronized void updateMapState() {
        // GameConfig.mapNumber is the current map. Each door tile (35, 42, 49 or 56)
        // under the player's centre sets the next map and records the tile in GameConfig.doorTile.
        if(this.mapStream != null && this.game != null) {
            try {
                // Uses the tile size from the map header; a tile size of 0 makes the division
                // throw, which the catch prints.
                int row = this.game.centerY / this.tileHeight;
                int col = this.game.centerX / this.tileWidth;
                // Clamps to the grid, e.g. centerX 500 on a 20-column map of 16-pixel tiles gives
                // col 31, lowered to 19.
                if(row <= 0) {
                    row = 0;
                }

                if(col <= 0) {
                    col = 0;
                }

                if(row >= this.rows) {
                    row = this.rows - 1;
                }

                if(col >= this.columns) {
                    col = this.columns - 1;
                }

                // Every door has a return door on its target map: tile 35 is undone by 49 and tile
                // 56 by 42, e.g. map 1 tile 49 leads to 2 and map 2 tile 35 leads back. Only
                // mapNumber, doorTile and stateChanged change; no map is loaded here.
                if(GameConfig.mapNumber == 1) {
                    if(this.objectLayer[row][col] == 49) {
                        GameConfig.mapNumber = 2;
                        this.stateChanged = true;
                        GameConfig.doorTile = 49;
                    }
                } else if(GameConfig.mapNumber == 2) {
                    if(this.objectLayer[row][col] == 35) {
                        GameConfig.mapNumber = 1;
                        this.stateChanged = true;
                        GameConfig.doorTile = 35;
                    } else if(this.objectLayer[row][col] == 49) {
                        GameConfig.mapNumber = 3;
                        this.stateChanged = true;
                        GameConfig.doorTile = 49;
                    }
                } else if(GameConfig.mapNumber == 3) {
                    if(this.objectLayer[row][col] == 35) {
                        GameConfig.mapNumber = 2;
                        this.stateChanged = true;
                        GameConfig.doorTile = 35;
                    } else if(this.objectLayer[row][col] == 56) {
                        GameConfig.mapNumber = 4;
                        this.stateChanged = true;
                        GameConfig.doorTile = 56;
                    }
                } else if(GameConfig.mapNumber == 4) {
                    if(this.objectLayer[row][col] == 35) {
                        GameConfig.mapNumber = 5;
                        this.stateChanged = true;
                        GameConfig.doorTile = 35;
                    } else if(this.objectLayer[row][col] == 56) {
                        GameConfig.mapNumber = 7;
                        this.stateChanged = true;
                        GameConfig.doorTile = 56;
                    } else if(this.objectLayer[row][col] == 42) {
                        GameConfig.mapNumber = 3;
                        this.stateChanged = true;
                        GameConfig.doorTile = 42;
                    }
                } else if(GameConfig.mapNumber == 5) {
                    if(this.objectLayer[row][col] == 35) {
                        GameConfig.mapNumber = 6;
                        this.stateChanged = true;
                        GameConfig.doorTile = 35;
                    } else if(this.objectLayer[row][col] == 49) {
                        GameConfig.mapNumber = 4;
                        this.stateChanged = true;
                        GameConfig.doorTile = 49;
                    }
                } else if(GameConfig.mapNumber == 6) {
                    if(this.objectLayer[row][col] == 49) {
                        GameConfig.mapNumber = 5;
                        this.stateChanged = true;
                        GameConfig.doorTile = 49;
                    }
                } else if(GameConfig.mapNumber == 7) {
                    if(this.objectLayer[row][col] == 35) {
                        GameConfig.mapNumber = 8;
                        this.stateChanged = true;
                        GameConfig.doorTile = 35;
                    } else if(this.objectLayer[row][col] == 42) {
                        GameConfig.mapNumber = 4;
                        this.stateChanged = true;
                        GameConfig.doorTile = 42;
                    }
                } else if(GameConfig.mapNumber == 8) {
                    if(this.objectLayer[row][col] == 49) {
                        GameConfig.mapNumber = 7;
                        this.stateChanged = true;
                        GameConfig.doorTile = 49;
                    } else if(this.objectLayer[row][col] == 56) {
                        GameConfig.mapNumber = 9;
                        this.stateChanged = true;
                        GameConfig.doorTile = 56;
                    } else if(this.objectLayer[row][col] == 35) {
                        GameConfig.mapNumber = 11;
                        this.stateChanged = true;
                        GameConfig.doorTile = 35;
                    }
                } else if(GameConfig.mapNumber == 9) {
                    if(this.objectLayer[row][col] == 56) {
                        GameConfig.mapNumber = 10;
                        this.stateChanged = true;
                        GameConfig.doorTile = 56;
                    } else if(this.objectLayer[row][col] == 42) {
                        GameConfig.mapNumber = 8;
                        this.stateChanged = true;
                        GameConfig.doorTile = 42;
                    }
                } else if(GameConfig.mapNumber == 10) {
                    if(this.objectLayer[row][col] == 42) {
                        GameConfig.mapNumber = 9;
                        this.stateChanged = true;
                        GameConfig.doorTile = 42;
                    }
                } else if(GameConfig.mapNumber == 11) {
                    if(this.objectLayer[row][col] == 35) {
                        GameConfig.mapNumber = 14;
                        this.stateChanged = true;
                        GameConfig.doorTile = 35;
                    } else if(this.objectLayer[row][col] == 42) {
                        GameConfig.mapNumber = 12;
                        this.stateChanged = true;
                        GameConfig.doorTile = 42;
                    } else if(this.objectLayer[row][col] == 49) {
                        GameConfig.mapNumber = 8;
                        this.stateChanged = true;
                        GameConfig.doorTile = 49;
                    }
                } else if(GameConfig.mapNumber == 12) {
                    if(this.objectLayer[row][col] == 56) {
                        GameConfig.mapNumber = 11;
                        this.stateChanged = true;
                        GameConfig.doorTile = 56;
                    } else if(this.objectLayer[row][col] == 42) {
                        GameConfig.mapNumber = 13;
                        this.stateChanged = true;
                        GameConfig.doorTile = 42;
                    }
                } else if(GameConfig.mapNumber == 13) {
                    if(this.objectLayer[row][col] == 56) {
                        GameConfig.mapNumber = 12;
                        this.stateChanged = true;
                        GameConfig.doorTile = 56;
                    }
                } else if(GameConfig.mapNumber == 14) {
                    if(this.objectLayer[row][col] == 35) {
                        GameConfig.mapNumber = 15;
                        this.stateChanged = true;
                        GameConfig.doorTile = 35;
                    } else if(this.objectLayer[row][col] == 49) {
                        GameConfig.mapNumber = 11;
                        this.stateChanged = true;
                        GameConfig.doorTile = 49;
                    }
                } else if(GameConfig.mapNumber == 15) {
                    if(this.objectLayer[row][col] == 35) {
                        GameConfig.mapNumber = 16;
                        this.stateChanged = true;
                        GameConfig.doorTile = 35;
                    } else if(this.objectLayer[row][col] == 49) {
                        GameConfig.mapNumber = 14;
                        this.stateChanged = true;
                        GameConfig.doorTile = 49;
                    }
                } else if(GameConfig.mapNumber == 16 && this.objectLayer[row][col] == 49) {
                    GameConfig.mapNumber = 15;
                    this.stateChanged = true;
                    GameConfig.doorTile = 49;
                }
            } catch(Exception ex) {
                System.out.println(ex + "error in map thread");
            }

        }
    }

}
