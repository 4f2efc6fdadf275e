/*
 * A piece that slides away from a cell centre in one of four directions, 10 pixels per draw, and
 * sets off the cells in its row or column. draw paints the image for its direction, moves it, and
 * sets finished once it is past a fixed 240 by 320 area. processCells walks
 * GameCanvas.cellSprites. For each sprite in the piece's row or column that is neither pending nor
 * animating, it acts on that cell's PuzzleBoard.cellValues code through the GameCanvas board, then
 * marks the sprite pending so it is handled once. nextAnimFrame separately steps a frame counter.
 */
package app;

import javax.microedition.lcdui.Graphics;

public final class MovingPiece {

    /**
     * Starts at the centre of cell (r, c); row rows/2 maps to PuzzleBoard.boardY. Column width also
     * uses cellHeight, so cells are square: with cellHeight 20, column 3 gives x = boardX +
     * 70.
     */
    MovingPiece(GameCanvas board, int r, int c, int steps, int dir, int index) {
        // The frame starts at START_FRAME, the bottom of the 5 to 9 range used by nextAnimFrame.
        this.animFrame = 5;
        this.frameTimer = 0;
        this.board = board;
        this.row = r;
        this.col = c;
        this.speed = 10;
        this.direction = dir;
        this.imageIndex = index;
        this.x = PuzzleBoard.boardX + (this.col * GameCanvas.cellHeight) + GameCanvas.cellHeight / 2;
        this.y = PuzzleBoard.boardY + (this.row - PuzzleBoard.rows / 2) * GameCanvas.cellHeight + GameCanvas.cellHeight / 2;

    }

    /**
     * Direction 0 moves down, 1 up, 2 right and 3 left. Any other value draws nothing and never
     * sets finished.
     */
    public final void draw(Graphics graphics) {
        if (this.direction == 0) {
            graphics.drawImage(ImageBank.circleDownFrames[this.imageIndex], this.x, this.y, Graphics.VCENTER | Graphics.HCENTER);
            this.y += this.speed;
            // The piece finishes only once it is fully past the edge: with a 20-pixel image moving
            // down, that happens after y exceeds 340.
            if (this.y > SCREEN_HEIGHT + ImageBank.circleDownFrames[this.imageIndex].getHeight()) this.finished = true;
        } else if (this.direction == 1) {
            graphics.drawImage(ImageBank.circleUpFrames[this.imageIndex], this.x, this.y, Graphics.VCENTER | Graphics.HCENTER);
            this.y -= this.speed;
            if (this.y < -ImageBank.circleUpFrames[this.imageIndex].getHeight()) this.finished = true;
        } else if (this.direction == 2) {
            graphics.drawImage(ImageBank.circleRightFrames[this.imageIndex], this.x, this.y, Graphics.VCENTER | Graphics.HCENTER);
            this.x += this.speed;
            if (this.x > SCREEN_WIDTH + ImageBank.circleRightFrames[this.imageIndex].getWidth()) this.finished = true;
        } else if (this.direction == 3) {
            graphics.drawImage(ImageBank.circleLeftFrames[this.imageIndex], this.x, this.y, Graphics.VCENTER | Graphics.HCENTER);
            this.x -= this.speed;
            if (this.x < -ImageBank.circleLeftFrames[this.imageIndex].getWidth()) this.finished = true;
        }
    }

    /**
     * frameTimer counts up to FRAME_CYCLE_LIMIT before the frame advances, so the frame changes on
     * every sixth call and wraps from 9 back to 5.
     */
    public final void nextAnimFrame() {
        if(frameTimer < FRAME_CYCLE_LIMIT) {
            frameTimer++;
            return;
        }
        frameTimer = 0;
        if(animFrame < END_FRAME) {
            animFrame++;
        } else animFrame = START_FRAME;
    }

    /**
     * The code is read from cellValues at the sprite's own row and col fields, not at the loop
     * indices.
     */
    public final void processCells() {
        for(int row = 0; row < PuzzleBoard.rows; row++) {
            for(int col = 0; col < PuzzleBoard.cols; col++) {
                if(GameCanvas.cellSprites[row][col] != null) {
                    // The row test comes first, so a sprite in both the piece's row and its column
                    // is handled once, by this branch.
                    if(this.row == GameCanvas.cellSprites[row][col].row && !GameCanvas.cellSprites[row][col].pending && !GameCanvas.cellSprites[row][col].animating) {
                        if(PuzzleBoard.cellValues[GameCanvas.cellSprites[row][col].row][GameCanvas.cellSprites[row][col].col] == 100) {
                            // Code 100 only marks the sprite pending. 600 spawns a bonus unless
                            // the level is over. 400 and 300 fire a column or row shot. 200
                            // explodes the cell. 500 launches missiles. Any other code is just
                            // marked pending.
                            GameCanvas.cellSprites[row][col].pending = true;
                        } else if(PuzzleBoard.cellValues[GameCanvas.cellSprites[row][col].row][GameCanvas.cellSprites[row][col].col] == 600 && !GameCanvas.levelOver) {
                            GameCanvas.spawnBonus(GameCanvas.cellSprites[row][col].row, GameCanvas.cellSprites[row][col].col);
                        } else if(PuzzleBoard.cellValues[GameCanvas.cellSprites[row][col].row][GameCanvas.cellSprites[row][col].col] == 400) {

                            // Skipped while a column shot already targets this cell, so one cell
                            // never gets two.
                            if(!hasColumnShotAt(GameCanvas.cellSprites[row][col].row, GameCanvas.cellSprites[row][col].col)) {
                                this.board.fireColumn(GameCanvas.cellSprites[row][col].row, GameCanvas.cellSprites[row][col].col);
                            }
                        } else if(PuzzleBoard.cellValues[GameCanvas.cellSprites[row][col].row][GameCanvas.cellSprites[row][col].col] == 300) {

                            if(!hasRowShotAt(GameCanvas.cellSprites[row][col].row, GameCanvas.cellSprites[row][col].col)) {
                                this.board.fireRow(GameCanvas.cellSprites[row][col].row, GameCanvas.cellSprites[row][col].col);
                            }
                        } else if(PuzzleBoard.cellValues[GameCanvas.cellSprites[row][col].row][GameCanvas.cellSprites[row][col].col] == 200) {
                            this.board.explodeCell(GameCanvas.cellSprites[row][col].row, GameCanvas.cellSprites[row][col].col);
                        } else if(PuzzleBoard.cellValues[GameCanvas.cellSprites[row][col].row][GameCanvas.cellSprites[row][col].col] == 500) {
                            // The missile call gets the last digit of the sprite's type. Pending
                            // is set before continue, because continue skips the shared pending
                            // line below.
                            this.board.spawnMissiles(GameCanvas.cellSprites[row][col].row, GameCanvas.cellSprites[row][col].col, GameCanvas.cellSprites[row][col].type % 10, false);
                            GameCanvas.cellSprites[row][col].pending = true;
                            GameCanvas.flyersActive = true;
                            continue;
                        } else {
                            GameCanvas.cellSprites[row][col].pending = true;
                        }
                        // Every handled sprite ends up pending, which is what keeps a later call
                        // from setting it off again.
                        GameCanvas.cellSprites[row][col].pending = true;
                    } else if(this.col == GameCanvas.cellSprites[row][col].col && !GameCanvas.cellSprites[row][col].pending && !GameCanvas.cellSprites[row][col].animating) {
                        if(PuzzleBoard.cellValues[GameCanvas.cellSprites[row][col].row][GameCanvas.cellSprites[row][col].col] == 100) {
                            GameCanvas.cellSprites[row][col].pending = true;
                            // Returning early here leaves the same outcome as the row branch's 100
                            // case.
                            continue;
                        }
                        if(PuzzleBoard.cellValues[GameCanvas.cellSprites[row][col].row][GameCanvas.cellSprites[row][col].col] == 600 && !GameCanvas.levelOver) {
                            GameCanvas.spawnBonus(GameCanvas.cellSprites[row][col].row, GameCanvas.cellSprites[row][col].col);
                        } else if(PuzzleBoard.cellValues[GameCanvas.cellSprites[row][col].row][GameCanvas.cellSprites[row][col].col] == 400) {
                            if(!hasColumnShotAt(GameCanvas.cellSprites[row][col].row, GameCanvas.cellSprites[row][col].col)) {
                                this.board.fireColumn(GameCanvas.cellSprites[row][col].row, GameCanvas.cellSprites[row][col].col);
                            }
                        } else if(PuzzleBoard.cellValues[GameCanvas.cellSprites[row][col].row][GameCanvas.cellSprites[row][col].col] == 300) {
                            if(!hasRowShotAt(GameCanvas.cellSprites[row][col].row, GameCanvas.cellSprites[row][col].col)) {
                                this.board.fireRow(GameCanvas.cellSprites[row][col].row, GameCanvas.cellSprites[row][col].col);
                            }
                        } else if(PuzzleBoard.cellValues[GameCanvas.cellSprites[row][col].row][GameCanvas.cellSprites[row][col].col] == 200) {
                            this.board.explodeCell(GameCanvas.cellSprites[row][col].row, GameCanvas.cellSprites[row][col].col);
                        } else if(PuzzleBoard.cellValues[GameCanvas.cellSprites[row][col].row][GameCanvas.cellSprites[row][col].col] == 500) {
                            this.board.spawnMissiles(GameCanvas.cellSprites[row][col].row, GameCanvas.cellSprites[row][col].col, GameCanvas.cellSprites[row][col].type % 10, false);
                            GameCanvas.cellSprites[row][col].pending = true;
                            GameCanvas.flyersActive = true;
                            continue;
                        } else {
                            GameCanvas.cellSprites[row][col].pending = true;
                        }
                        GameCanvas.cellSprites[row][col].pending = true;
                    }
                }
            }

        }
    }

    /**
     * True if any row shot is aimed at (row, col).
     */
    private static boolean hasRowShotAt(int row, int col) {
        for(int r = 0; r < PuzzleBoard.rows; r++) {
            for(int c = 0; c < PuzzleBoard.cols; c++) {
                // Shots are looked up by their target fields rather than by array slot, so the
                // whole grid is scanned.
                if(GameCanvas.rowShots[r][c] != null && GameCanvas.rowShots[r][c].row == row && GameCanvas.rowShots[r][c].col == col) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * True if any column shot is aimed at (row, col).
     */
    private static boolean hasColumnShotAt(int row, int col) {
        for(int r = 0; r < PuzzleBoard.rows; r++) {
            for(int c = 0; c < PuzzleBoard.cols; c++) {
                if(GameCanvas.columnShots[r][c] != null && GameCanvas.columnShots[r][c].row == row && GameCanvas.columnShots[r][c].col == col) {
                    return true;
                }
            }
        }

        return false;
    }

    private GameCanvas board;
    private int row;
    private int col;
    private int x;
    private int y;
    private int speed;
    private int direction;
    private int imageIndex;
    boolean finished;
    /**
     * The bounds are fixed constants, so a canvas of a different size does not change when a piece
     * counts as finished.
     */
    private static final int SCREEN_HEIGHT = 320;
    private static final int SCREEN_WIDTH = 240;
    private static final int START_FRAME = 5;
    private static final int END_FRAME = 9;
    private static final int FRAME_CYCLE_LIMIT = 5;
    private int frameTimer;
    private int animFrame;

}
