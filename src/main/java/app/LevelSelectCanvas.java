/*
 * Shows a paged grid of level buttons, 3 across and 4 down, for 90 levels. paint lays out the
 * current page, records each cell's level number in cellLevels, and draws locks, numbers and star
 * ratings from ProgressStore. pointerReleased relies on the grid origin and cell numbers left by
 * the last paint to turn pages, go back to the main menu or start a level on the GameCanvas. When
 * sizeChanged marks the screen as low resolution, a message replaces the grid.
 */
package app;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LevelSelectCanvas extends Canvas 
{
	    MainCanvas mainMenu; 
	 public  GameCanvas game ;
	    private int cols ; 
	    private int rows ;
	    private int spacing = 15;      
	    private int gridX ;
	    private int gridY ;
	    private int pageCount ;
	    private int levelCount ;
	    private int currentPage=1;
	    private int cellWidth ;
	    private int cellHeight ;
	    /**
	     * Filled by paint, so a tap can start a level only after at least one paint has set these
	     * numbers.
	     */
	    private int cellLevels[][];
	    private int starWidth;
	    private int starHeight;
	    private  Image starImage;
	    
	    
	    /**
	     * Needs ImageBank already loaded, because the cell size is read from unlockIcon.
	     */
	    public LevelSelectCanvas(MainCanvas canvas) 
	    { 
	        super(); 
	        this.mainMenu = canvas;
	        game = new GameCanvas(this);
	        setFullScreenMode(true);
	        try {
				starImage = Image.createImage("/smallstar.png");
			} catch (IOException e) {
				e.printStackTrace();
			}
	        cols = 3 ;
	        rows = 4 ;
	        spacing =15 ;
	        /** specifies total level in game */
	        levelCount =  90 ;
	        // With 90 levels and 12 cells per page, integer division gives 7 while f is 7.5, so
	        // pageCount becomes (int)8.5 = 8. With exactly 96 levels, f would be 8.0 and pageCount
	        // would stay 8.
	        pageCount = levelCount/(cols*rows);
	        float f = (float) levelCount/(float)(cols*rows);
	        System.out.println("SSSSSSS "+f);
	        // round the page count up when the levels do not fill the last page
	        if(f > pageCount){
	        	pageCount = (int) (f+1);
	        }else{
	        	pageCount = levelCount/(cols*rows);
	        }
	        		
	        cellWidth = ImageBank.unlockIcon.getWidth();
	        cellHeight = ImageBank.unlockIcon.getHeight();
	    	// Indexed [row][column], rows (4 down) by cols (3 across), matching the loops in paint
	    	// and pointerReleased.
	    	cellLevels = new int [rows][cols];
	    	starWidth = starImage.getWidth();
	    	starHeight = starImage.getHeight();
	    } 
	/**
	 * Dots are 8 pixels wide on an 18 pixel pitch and centred across the screen; with 8 pages on a
	 * 240 wide screen the first dot starts at 120 - 72 = 48. They sit 15 pixels above gridY, so
	 * paint must set gridY first. The current page is green and the others are red.
	 */
	private void drawPageDots(Graphics g, int pageCount,int currentPage) {
	        int x = (getWidth()/2)-(pageCount*18)/2;              
	        int dy = gridY-15;

	        for(int i =1; i <= pageCount; i++) {
	            if(i != currentPage) {
	                g.setColor(0xFF0000); //red
	            }                    
	            else {
	                g.setColor(0x00FF00); //green
	            }
	            g.fillRoundRect(x, dy, 8, 8, 8, 8);                
	            x+=18;
	        }
	    }        

	   
	    /**
	     * Draws numStars copies from left to right, starWidth apart; a count of zero or less draws
	     * nothing.
	     */
	    private void drawStars(Graphics g, int x, int y, int numStars) {
		  System.out.println("star==="+numStars); 
	   	   	 for(int j= 0;j<numStars;j++){   
	   	   		g.drawImage(starImage,x+j*starWidth,y,Graphics.TOP| Graphics.LEFT);
	   	   	 }
	    }
	   
		 protected final void paint(Graphics g)
		    {
		    	g.setColor(0xFFFFFF);
		    	g.setClip(0, 0, getWidth(), getHeight());
		    	g.fillRect(0, 0, getWidth(), getHeight());
		    	
		        if(!lowRes)
		    	{
		        	
		    	if(ImageBank.levelBackground!=null)
		    	 g.drawImage(ImageBank.levelBackground,getWidth()/2,getHeight()/2,Graphics.VCENTER | Graphics.HCENTER);
		         if(pageCount>1){
		        	 if(currentPage>1)
		        		 g.drawImage(ImageBank.leftArrow,0,getHeight()/2,Graphics.VCENTER | Graphics.LEFT);
		        	 if(currentPage<pageCount)
		        		 g.drawImage(ImageBank.rightArrow,getWidth()-ImageBank.rightArrow.getWidth(),getHeight()/2,Graphics.VCENTER | Graphics.LEFT);
		         }
	        // Index of the first level on this page: page 2 starts at index 12, which is shown as
	        // level 13.
	        int levelCounter = cols*rows*(currentPage-1);
	        // Centres the grid. The total width is cols cells plus cols spacings, and half a
	        // spacing is added back so the left and right margins come out nearly equal.
	        gridX = ((getWidth()-(cellWidth+spacing)*cols)/2)+spacing/2;
	        gridY = ((getHeight()-(cellHeight+spacing)*rows)/2)+spacing/2;
	       
	        for ( int irow = 0; irow < rows; irow++){
	            for ( int icol = 0; icol < cols; icol++){
	            	g.setColor(0x000000);
			    	g.setFont(TextResources.titleFont);
			    	// This is written before the levelCount check, and levelCounter advances only
			    	// inside that check. On the last page, every cell after level 90 therefore
			    	// stores 91, which the tap code rejects.
			    	cellLevels[irow][icol]=levelCounter+1;
			    	int x = gridX+ (cellWidth+spacing)*icol;
			    	int y = gridY+ (cellHeight+spacing)*irow;
	            	if(levelCounter<levelCount){
	            	   // The ProgressStore arrays are zero-based, so level n is at index n-1.
	            	   if(ProgressStore.levelUnlocked[levelCounter]){
	            		
	            		 g.drawImage(ImageBank.unlockIcon,gridX+ (cellWidth+spacing)*icol,gridY+ (cellHeight+spacing)*irow,Graphics.TOP| Graphics.LEFT);
	            		 g.drawString((levelCounter+1)+"",(gridX+ (cellWidth+spacing)*icol) +(ImageBank.unlockIcon.getWidth()/2)-(TextResources.titleFont.stringWidth((levelCounter+1)+""))/2, ((gridY+ (cellHeight+spacing)*irow)+(ImageBank.unlockIcon.getHeight()/2)-(TextResources.titleFont.getHeight()/2)), Graphics.TOP | Graphics.LEFT );
	            	  System.out.println("star======="+ProgressStore.levelStars[levelCounter]+"  lvl=="+levelCounter);
	            	   if(ProgressStore.levelStars[levelCounter]>0){
	            	      // Centres the row of stars on the cell. Its top is placed half a star
	            	      // height above the cell's bottom edge, so the row straddles that edge.
	            	      drawStars(g,x+(cellWidth/2-(starWidth*ProgressStore.levelStars[levelCounter])/2),y+cellHeight-starHeight/2,ProgressStore.levelStars[levelCounter]);
	            	   }
					} else{
						g.drawImage(ImageBank.lockIcon,gridX+ (cellWidth+spacing)*icol,gridY+ (cellHeight+spacing)*irow,Graphics.TOP| Graphics.LEFT);
					}
	            	
	                    levelCounter++;
	                    
	                }
	             }
	           
	        }
	        drawPageDots(g,pageCount,currentPage);

	        // back button in the bottom-right corner
	        if(ImageBank.backButton!=null)
	        	g.drawImage(ImageBank.backButton,this.getWidth(),this.getHeight(),Graphics.BOTTOM | Graphics.RIGHT);
	      
		}
		 else
	    	{
	    		g.setFont(TextResources.boldFont);
	    		g.setColor(0);

	    		g.fillRect(0, 0, getWidth(), getHeight());

	    		g.setColor(0xffffffff);

	    		g.drawString("Not supported in this mode", getWidth()/2, getHeight()/2 - TextResources.boldFont.getHeight(), Graphics.TOP | Graphics.HCENTER);
	    		g.drawString("Please turn into Normal mode", getWidth()/2, getHeight()/2, Graphics.TOP | Graphics.HCENTER);
	    	}
		}
		 
		 
		 /**
		  * Static, so every LevelSelectCanvas shares the flag that sizeChanged sets.
		  */
		 private static boolean lowRes = false;
		   /**
		    * Sets the flag only when neither dimension matches. For example, 320x240 sets it,
		    * while 240x400 or 480x320 clear it.
		    */
		   protected final void sizeChanged(int w, int h)
		   {
			  
			   if ( w != 240 && h != 320 )
			   {
				   lowRes = true;
			   }
			   else
			   {
				   lowRes = false;
			   }

		   }
		
		 protected final void pointerPressed(int x, int y)
		    {
			
		    }
		    /**
		     * The page arrows are tested only when there is more than one page. The comparisons
		     * are strict, so a tap exactly on a rectangle's edge misses it.
		     */
		    protected final void pointerReleased(int x, int y)
		    { 
		    	if(pageCount>1){
		    	     if(x>0&&x<ImageBank.leftArrow.getWidth()
		    	    		 &&y>(getHeight()/2)-(ImageBank.leftArrow.getHeight()/2)&&y<(getHeight()/2)+(ImageBank.leftArrow.getHeight()/2))
		    	     {
		                	if(currentPage>1){
		                		currentPage--;
		                	}
		              
		               }
		           else  if(x<getWidth()&&x>getWidth()-ImageBank.rightArrow.getWidth()
		    	    		 &&y>(getHeight()/2)-(ImageBank.rightArrow.getHeight()/2)&&y<(getHeight()/2)+(ImageBank.rightArrow.getHeight()/2))
		    	     {
		    	    	   if(currentPage<pageCount){
		    	    			currentPage++;
		    	    			
		    	    	   }
		    	    	 
		    	    	   
		    	      }
		    	     
		         }
		    	// A release inside a bottom-right rectangle the size of sheetFrames[0] resets the
		    	// page to 1 and returns to the main menu. Any other release is tested against the
		    	// grid cells.
		    	if(x>getWidth()-ImageBank.sheetFrames[0].getWidth()&&x<getWidth()&&y<getHeight()&&y>getHeight() - ImageBank.sheetFrames[0].getHeight())
		    	{
		    		currentPage = 1;
		    		mainMenu.showMainMenu();
		    		
		    	}else{
		 
	            for ( int irow = 0; irow < rows; irow++){
	                for ( int icol = 0; icol < cols; icol++){
	                	
	                	// Uses the gridX and gridY computed by the last paint.
	                	if(x>gridX+ (cellWidth+spacing)*icol&&x<gridX+ (cellWidth+spacing)*icol+cellWidth
	         		    			&&y>gridY+ (cellHeight+spacing)*irow&&y<gridY+ (cellHeight+spacing)*irow+cellHeight){
	         		    		
	                		// Rejects empty cells, whose stored number is above levelCount, and
	                		// cells never painted, whose number is still 0.
	                		if(cellLevels[irow][icol]>0&&cellLevels[irow][icol]<=levelCount){
	               			if(ProgressStore.levelUnlocked[cellLevels[irow][icol]-1]){
	                			// levelNumber is one-based, like the numbers in cellLevels. Score
	                			// is cleared and the sound setting loaded before startLevel
	                			// and startTimer run, and the page resets to 1 for the next visit.
	                			GameCanvas.levelNumber = cellLevels[irow][icol];
	                			game.score = 0;
	                			game.sound.load();
	                			game.startLevel();
	                			game.startTimer();
	                			currentPage = 1;
	                			mainMenu.splash.midlet.showScreen(game);
	                			System.out.println("inside loadlevel");
	                			}
	               		}
	                	System.out.println("TotalScreen "+pageCount);
		    		    System.out.println("currentScreen "+currentPage);
		    		    System.out.println("CurentIndex "+cellLevels[irow][icol]);
		    		    System.out.println("---------------------");
             	    	  }
	                	
	                }
	            }
	        }
	        
		        // Repaints after every release so that page changes show at once.
		        repaint();
		    }
		   
 }
