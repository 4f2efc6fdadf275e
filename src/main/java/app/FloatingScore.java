/*
 * Draws a score number that flies away from its start point, moving further each frame along a
 * direction fixed at creation. The constructor turns the last digit of val into the shown value
 * and a colour choice, and aims the number using computeAngle toward (0, 0). computeAngle finds a
 * whole-degree angle by matching a sine ratio against a table.
 */
package app;

import javax.microedition.lcdui.Graphics;

public final class FloatingScore
{

    FloatingScore(int x, int y, int val)
    {
        this.step = 0;
        this.baseX = x;
        this.baseY = y;
        // Only the last digit is used: val 23 shows 30, and val 20 gives 0, which becomes 10.
        this.value = val % 10 * 10;
        if(this.value == 0) this.value = 10;
		// Digits 8 and 9 match no branch in draw, so those numbers keep whatever colour the
		// Graphics already has.
		this.colorIndex = val % 10;
        this.x = x;
        this.y = y;
        this.angleDeg = computeAngle(x, y, 0, 0);
    }

    public final void draw(Graphics graphics)
    {
        graphics.setFont(TextResources.boldFont);
        if(this.colorIndex == 0){
			graphics.setColor(0x00FF0000);
		}else if(this.colorIndex == 1){
			graphics.setColor(0x00848482);
		}else if(this.colorIndex == 2){
			graphics.setColor(0x00FF00FF);
		}else if(this.colorIndex == 3){
			graphics.setColor(0x0043C6DB);
		}else if(this.colorIndex == 4){
			graphics.setColor(0x009F000F);
		}else if(this.colorIndex == 5){
			graphics.setColor(0x0041A317);
		}else if(this.colorIndex == 6){
			graphics.setColor(0x002B65EC);
		}else if(this.colorIndex == 7){
			graphics.setColor(0x00FBB117);
		}
        graphics.drawString((new StringBuffer()).append(this.value).toString(), this.x, this.y, Graphics.TOP | Graphics.LEFT);
        graphics.drawString((new StringBuffer()).append(this.value).toString(), this.x, this.y, Graphics.TOP | Graphics.LEFT);
        // The position is moved after drawing, by a distance that grows 10 pixels per call, so
        // each call to draw is one animation step.
        this.radians = Math.toRadians(this.angleDeg);
        this.x = (int)(this.baseX + this.step * Math.cos(this.radians));
        this.y = (int)(this.baseY + this.step * Math.sin(this.radians));
        this.step += 10;
    }

    /**
     * Matches (y2 - y1) / distance against sin of each whole degree. A ratio of about 0.6 falls
     * between sin 36 (0.588) and sin 37 (0.602), giving 36. Identical points give a NaN ratio,
     * nothing matches, and the result is 0.
     */
    public static double computeAngle(int x1, int y1, int x2, int y2)
    {
        double angle = 0.0D;
        // The flag is static and is cleared only in the branch it selects, so it never carries
        // over to the next call.
        if(x2 - x1 < 0) wrapped = true;
        double dist = Math.sqrt((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
        double direction = ((double) (y2 - y1)) / dist;
        double func[] = new double[361];
        boolean foundAngle = false;
        for(int i = 0; i <= 360; i++)
        {
            func[i] = Math.sin(Math.toRadians(i));
        }

        if(wrapped)
        {
            // When the target lies to the left, the search runs over 90 to 269 degrees, where the
            // sine is falling. Otherwise it runs over 0 to 359 with a rising sine.
            for(int i = 90; i < 270; i++)
            {
                if(direction<=func[i] && direction>func[i+1])
                {
                    foundAngle = true;
                    angle = i;
                    break;
                }
            }
            wrapped = false;
        } else
        {
            for(int i = 0; i < 360; i++)
            {
                if(direction>=func[i] && direction<func[i+1])
                {
                    foundAngle = true;
                    angle = i;
                    break;
                }
            }
        }
        if(!foundAngle) angle = 0.0D;
        return angle;
    }

    private double angleDeg;
    private int colorIndex;
    private double radians;
    private double baseX;
    private double baseY;
	int x;
    int y;
    int value;
    private int step;
    private static boolean wrapped = false;
}
