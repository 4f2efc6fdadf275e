/*
 * Moves a point along a ballistic arc. The constructor launches it at a random 60 to 120 degrees
 * with speed 15, and each update steps the position and subtracts gravity.
 */
package app;

import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class BouncingSprite
{
	int frameIndex;
    private float velocityY;
    private int speed = 15;
    private float cosAngle;
    private float angleRad;
    private float velocityX;
    private int angleDeg;
    private float sinAngle;
    public int x;
    public int y;
    private static Random random = new Random();
    private float posY;
    private float posX;
    Sprite sprite;
    BouncingSprite(Image img,int x,int y)
    {
    	frameIndex = 0;
    	sprite = new Sprite(img);
    	posX = x;
		posY = y;
		 // launch angle between 60 and 120 degrees
		 angleDeg = 60 + random.nextInt(61);
	        angleRad = (float) (Math.PI * angleDeg / 180.0);
	        cosAngle = (float) Math.cos(angleRad);
	        sinAngle = (float) Math.sin(angleRad);
		
	        // At 60 degrees velocityX is 7.5 and velocityY about 13; at 120 degrees velocityX is
	        // -7.5.
	        velocityX = cosAngle * speed;
	        velocityY = sinAngle * speed;
    }
    public void update()
    {
       
        x = (int)(posX+velocityX);
        // Screen y grows downward, so a positive velocityY moves up. Losing 2.75 per call, 15
        // turns negative on the sixth call.
        y = (int)(posY-velocityY);
		posX = x;
		posY = y;
		
		 // gravity
		 velocityY = (float)(velocityY-(2.75));
		 if(posY>320){
			 x=120;
			 y=320;
		 }
    }
}
