package app;

import javax.microedition.lcdui.Graphics;

/**
 * A shot that waits its turn, then flies in a straight line from an origin point to the top-left
 * corner of a board cell.
 */
public final class Shot
{

    /**
     * startX and startY are the origin, and targetX and targetY the target corner. From an origin
     * of (0, 0) to a target of (30, 40) the distance is 50.
     */
    Shot(int r, int c, int startX, int startY, float speed, int color, int cellCode, boolean startFlying)
    {
        this.hit = false;
        this.finished = false;
        this.traveled = 0;
        this.row = r;
        this.col = c;
        this.originX = startX;
        this.originY = startY;
        this.speed = speed;
        this.flying = startFlying;
        this.targetX = PuzzleBoard.boardX + this.col * GameCanvas.cellHeight;
        this.targetY = PuzzleBoard.boardY + (this.row - PuzzleBoard.rows/2) *GameCanvas.cellHeight;
        this.x  = startX;
        this.y  = startY;
        this.angle = FloatingScore.computeAngle(startX, startY, this.targetX, this.targetY);
        // computeAngle also returns 0 when it finds no angle. In that case the shot goes straight
        // down, since screen y grows downwards.
        if(this.angle == 0.0) this.angle = 90.0;
        this.distance = (int)Math.sqrt((this.targetX - startX)*(this.targetX - startX) + (this.targetY - startY)*(this.targetY - startY));
    }

    public final void draw(Graphics gg)
    {
        if(this.flying){

            GameCanvas.cursorSprite.setRefPixelPosition(this.x, this.y);
            GameCanvas.cursorSprite.nextFrame();
            GameCanvas.cursorSprite.paint(gg);
        }
    }

    public final void update()
    {
        if(!this.flying)
        {
            // The counter is static, so waiting shots launch one at a time, one for every 11
            // updates.
            if(Shot.waitCounter < 10)
            {
                Shot.waitCounter++;
                return;
            }
            int blockCount = GameCanvas.countFlyers();
            // Once the level is over with nothing left flying, each launch turns one remaining move,
            // or divisor units of time, into 100 points. With divisor 10 and 35 time left, 35
            // becomes 25, 15 and 5 for 100 points each, and then 5 drops to 0 with no points.
            if(GameCanvas.levelOver && blockCount==0){
                if(GameCanvas.modeType==1 && GameCanvas.movesLeft>0){
                    GameCanvas.movesLeft = GameCanvas.movesLeft-1;
                    GameCanvas.score = GameCanvas.score + 100;
                }else if(GameCanvas.modeType==2 && GameCanvas.timeLeft>0){
                    if(GameCanvas.timeLeft >= GameCanvas.divisor){
                        GameCanvas.timeLeft = GameCanvas.timeLeft-GameCanvas.divisor;
                        GameCanvas.score = GameCanvas.score + 100;
                    }else {
                        GameCanvas.timeLeft =0;
                    }
                }
            }
            Shot.waitCounter = 0;
            this.flying = true;
            return;
        }
        // The position is recomputed from the origin each time, so rounding does not build up. The
        // += onto an int truncates, so a speed of 2.7 advances 2 pixels per update.
        this.rad = Math.toRadians(this.angle);
        this.x = (int)(this.originX + this.traveled * Math.cos(this.rad));
        this.y = (int)(this.originY + this.traveled * Math.sin(this.rad));
        if(this.traveled < this.distance)
        {
            this.traveled +=this.speed;
            return;
        }
        // On arrival after the level is over, a shot reports a hit; otherwise it just finishes.
        if(GameCanvas.levelOver)
            this.hit = true;
        else
            this.finished = true;
    }

    public int row;
    public int col;
    private boolean flying;
    public boolean hit;
    public boolean finished;
    private static int waitCounter = 0;
    private int x;
    private int y;
    private int originX;
    private int originY;
    private int targetX;
    private int targetY;
    private int distance;
    private float speed;
    private double angle;
    private double rad;
    private int traveled;
}
