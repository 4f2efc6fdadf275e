/*
 * Holds a Sprite cut from an image strip of equal-width frames, plus a frame index, the frame
 * count and an x, y position.
 */
package app;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class AnimatedSprite
{

    AnimatedSprite(int frames, int x, int y, Image image)
    {
        frameIndex = 0;
        this.x = x;
        this.y = y;
        this.frameCount = frames;
        sprite = new Sprite(image, image.getWidth()/frames, image.getHeight());
    }

    Sprite sprite;
    int frameIndex;
    int frameCount;
    int x;
    int y;
}
