/*
 * Moves one treasure frame in a straight line outward from a board cell's top-left corner. The
 * constructor fixes the corner and a direction angle in degrees. Each draw call paints the frame
 * and then steps the position 10 px further along that angle.
 */
package app;

import javax.microedition.lcdui.Graphics;

public final class OrbitSprite {
    private int row;
    private int column;
    int variant;
    int drawX;
    int drawY;
    private int originX;
    private int originY;
    private int radius;
    private double angleDeg;
    private double angleRad;

    OrbitSprite(int r, int c, int variantIndex) {
    	radius = 0;
        this.row = r;
        this.column = c;
        this.variant = variantIndex;
        this.originX = PuzzleBoard.boardX + this.column * GameCanvas.cellHeight;
        this.originY = PuzzleBoard.boardY + (this.row - PuzzleBoard.rows / 2) * GameCanvas.cellHeight;
        this.drawX = this.originX;
        this.drawY = this.originY;
        if (variantIndex == 0) {
            // Variant 0 takes its angle from computeAngle with the fixed point (170, 10); any
            // other variant uses (205, 10).
            this.angleDeg = FloatingScore.computeAngle(
                    PuzzleBoard.boardX + this.column * GameCanvas.cellHeight,
                    PuzzleBoard.boardY + (this.row - PuzzleBoard.rows / 2) * GameCanvas.cellHeight, 170, 10);
        } else {
            this.angleDeg = FloatingScore.computeAngle(
                    PuzzleBoard.boardX + this.column * GameCanvas.cellHeight,
                    PuzzleBoard.boardY + (this.row - PuzzleBoard.rows / 2) * GameCanvas.cellHeight, 205, 10);
        }
    }

    public final void draw(Graphics g) {
        g.setFont(TextResources.boldFont);
        g.drawImage(ImageBank.treasureFrames[GameCanvas.iconFrames[variant]], drawX, drawY,
                Graphics.TOP | Graphics.LEFT);
        // The position is advanced after drawing, so each call paints where the previous call left
        // it. With angle 0 and origin (50, 60), the frame appears at (50, 60), (50, 60), (60, 60),
        // then (70, 60).
        angleRad = (Math.PI / 180) * angleDeg;
        drawX = (int) (originX + radius * Math.cos(angleRad));
        drawY = (int) (originY + radius * Math.sin(angleRad));
        radius += 10;
    }
}
