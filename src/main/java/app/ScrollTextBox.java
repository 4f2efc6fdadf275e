package app;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * Multi-line text box with a right-hand scroller, tag-wrapped paragraphs and
 * keypad scrolling. The text is set once when the box is constructed.
 */
final class ScrollTextBox {
    private int barWidth;
    private int thumbHeight;
    /**
     * thumbY and scrollY are static, so all boxes share one scroll position. The constructor
     * resets both.
     */
    public static int thumbY;
    private int inset;
    private Font font;
    private int textPadding;
    private int lineGap;
    private int width;
    private int height;
    private int textWidth;
    private int viewHeight;
    public static int scrollY;
    private int contentHeight;
    private int pendingScroll;
    private String[] lines;

    /** Create a scrolling text box */
    public ScrollTextBox(String text, int boxWidth, int boxHeight) {
    	barWidth = 4;
    	thumbHeight = 0;
    	inset = 1;
    	textPadding = 1;
    	lineGap = 2;
    	width = 0;
    	height = 0;
    	textWidth = 0;
    	viewHeight = 0;
    	contentHeight = 0;
    	pendingScroll = 0;
        lines = null;
    	width = boxWidth; height = boxHeight;
    	font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
    	inset = 0;
    	pendingScroll = 0;
        // Reserve room for the scroll bar.
        textWidth = width - 5;
        // Two font heights are left below the text area. With height 320 and a 12 px font, the
        // text area is 296 px high.
        viewHeight = (height - (font.getHeight() << 1));

        try {
			
		
    	lines = wrapText(text, font, textWidth);
        // Each line takes the font height plus lineGap. For example, 40 lines * (12 + 2) = 560 px.
        contentHeight = lines.length * (lineGap + font.getHeight());

        // The thumb is proportional to the visible share of the text: 296 * 296 / 560 = 156 px,
        // capped at viewHeight for short or empty text.
        thumbHeight = Math.min(viewHeight, (viewHeight * viewHeight) / Math.max(1, contentHeight));
        thumbY = 0;
        scrollY = 0;
        } catch (Exception e) {
            System.out.println("Exception in SetText = " + e);
        }
    }

    /**
     * scrollY is kept within [0, max(0, contentHeight - viewHeight)]. With the numbers above,
     * scrollY 264 gives thumbY = 296 * 264 / 560 = 139.
     */
    private void scrollBy(int n) {
        scrollY += n;
        if (scrollY < 0) {
        	scrollY = 0;
        } else if (scrollY > contentHeight - viewHeight) {
        	scrollY = Math.max(0, contentHeight - viewHeight);
        }
        thumbY = (viewHeight * scrollY) / Math.max(1, contentHeight);
    }

    /**
     * Words are split on single spaces. A word wider than fitWidth is never split and takes a line
     * of its own.
     */
    private static String[] wrapText(String text, Font fnt, int fitWidth) {
        Vector vLines = new Vector();
        StringBuffer sb = new StringBuffer();
        int end = 0;
        int start;
        if ((end = text.indexOf(' ')) == -1) {
            end = text.length();
        }
        start = 0;
        int wordWidth;
        int lineWidth = 0;
        int spaceWidth = fnt.stringWidth(" ");

        while (end != -1) {
            String word = text.substring(start, end);
            wordWidth = fnt.stringWidth(word);

            // A lone ">" word closes the current line and is not drawn. Moving end on by 3 also
            // skips the three characters after it.
            if (word.equals(">")) {
                word = text.substring(start + 1, end);
                end += 3;
                vLines.addElement(sb.toString());
                sb.delete(0, sb.length());
                sb.setLength(0);
                lineWidth = 0;
            }
            lineWidth += wordWidth;

            // The space width is counted only between words, never before the first word of a
            // line.
            if (sb.length() > 0) {
                lineWidth += spaceWidth;
            }

            if ((sb.length() > 0) && (lineWidth > fitWidth)) {
                vLines.addElement(sb.toString());
                sb.setLength(0);
                sb.append(word);
                lineWidth = wordWidth;
            } else {
                if (sb.length() > 0) {
                    sb.append(' ');
                }
                sb.append(word);
            }

            // This exit is required. After the last word, or a ">" that skips past the end, start
            // would pass the text length.
            if (end >= text.length()) {
                break;
            }

            start = end + 1;

            if ((end = text.indexOf(' ', start)) == -1) {
                end = text.length();
            }
        }

        if (sb.length() > 0) {
            vLines.addElement(sb.toString());
        }
        String[] strs = new String[vLines.size()];
        vLines.copyInto(strs);
        return strs;
    }

    /** Paint background, optional labels and scrollable text */
    public final void paint(Graphics g) {
        g.setColor(13408512); 	// whole box background
        g.fillRect(0, 0, width, height);
        g.setColor(0, 0, 0); 	// inset box background
        g.fillRect(inset, inset, width - (2 * inset), height - (2 * inset));
        // The image's bottom-right corner sits at (240, 320). It is drawn before the translate
        // and is not clipped.
        g.drawImage(ImageBank.backButton, 240, 320, Graphics.RIGHT | Graphics.BOTTOM);

        g.setColor(0xFF, 0xFF, 0xFF);
        g.setFont(font);

        g.translate(inset + textPadding, inset + textPadding); 		// within the inset
        // The clip keeps scrolled lines inside the text area.
        g.setClip(0, 0, textWidth+5, viewHeight); 					/* set the clip region */

        if (lines != null) {
            for (int i = 0; i < lines.length; i++) {
                g.drawString(lines[i], 0, (i * (font.getHeight() + lineGap)) - scrollY, Graphics.TOP | Graphics.LEFT);
            }
        }

        /* Reset the clip and draw the scroll bar */
        g.setClip(0, 0, width, height); 							/* reset the clip region */
        g.setColor(0x3090C7);
        g.fillRect(textWidth, thumbY, barWidth, thumbHeight);

        // This undoes the translate so the caller's origin is restored.
        g.translate(-(inset + textPadding), -(inset + textPadding)); /* translate back */
    }

    /**
     * Only key codes -1 and -2 scroll, 25 px per press. Other keys are ignored.
     */
    protected final void handleKey(int keyCode) {
    	
    	
        switch (keyCode) {
        case -1: //UP
        	scrollBy(-25);
            
            break;

        case -2: //DOWN
        	scrollBy(25);
            break;
        }
        
    }

}
