/*
 * Holds four MP3 players for game sound effects, plus static helpers that play or stop a player.
 * load creates each player once and prepares it. playOnce and stopPlayer accept null and print
 * playback errors instead of throwing, so callers need no checks.
 */
package app;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

final class SoundPlayer
{
	
	protected Player matchPlayer;
	protected Player iceBreakPlayer;
	protected Player stoneBurstPlayer;
	 protected Player movesBonusPlayer;
	
	    /**
	     * The controller argument is not kept, and every player stays null until load runs.
	     */
	    public SoundPlayer(GameCanvas controller){
	    	
	    }
	    /**
	     * Stops the supplied Player and starts it again, playing it once.
	     *
	     * @param player
	     *          javax.microedition.media.Player
	     * @param cycles
	     *          not used; the player always plays once
	     */
	    public static void playOnce(Player player, int cycles)
	    {
	        // A null player returns at once, so calls made before load do nothing.
	        if (player == null)
	        {
	            return;
	        }

	        try
	        {
	            // Stopping first lets a player that is already running be started again.
	            player.stop();

	            player.setLoopCount(1);
	            player.start();
	        }
	        catch (Exception ex)
	        {
	            System.out.println("play ex ==> " + ex);
	        }
	    }
	    public static void stopPlayer(Player player)
	    {
	    	if(player!=null)
	    	{
	    		try
		        {
		            player.stop();
		           
		        }
		        catch (Exception ex)
		        {
		            System.out.println("stop ex==> " + ex);
		        }
	    		
	    	}
	    	
	    }
	 
	    /**
	     * Each player is built only while its field is null, so repeated calls reuse the existing
	     * players. realize and prefetch acquire resources up front so that a later start has less
	     * delay. All four players share one try, so a failure skips every player after it.
	     */
	    public final void load()
	    {
	    	try
	        {
	    		 // initialize with loading player objects
		        // we will be using these many times so lets
	    		//    pre-load them
		        String media = "audio/mp3";
		       
		             
	    		if (matchPlayer == null)
		        {
		            // Reads the clip from the /sound folder of the application resources as an
		            // audio/mp3 stream.
		            matchPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/sound/matching.mp3"), media);
		            if (matchPlayer != null)
		            {
		            	matchPlayer.setLoopCount(1);
		            	matchPlayer.realize();
		            	matchPlayer.prefetch();
		            }
		        }
	    		System.out.println("destro................");
	    		if (iceBreakPlayer==null)
		        {
	    			iceBreakPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/sound/icebreak.mp3"), media);
		            if (iceBreakPlayer != null)
		            {
		            	
		            	iceBreakPlayer.setLoopCount(1);
		            	iceBreakPlayer.realize();
		            	iceBreakPlayer.prefetch();
		            }
		        }
	    		if (stoneBurstPlayer==null)
		        {
	    			stoneBurstPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/sound/stonebrust.mp3"), media);
		            if (stoneBurstPlayer != null)
		            {
		            	stoneBurstPlayer.setLoopCount(1);
		            	stoneBurstPlayer.realize();
		            	stoneBurstPlayer.prefetch();
		            }
		        }
	    		
	    		 if (movesBonusPlayer==null)
		        {
	    			 movesBonusPlayer = Manager.createPlayer(this.getClass().getResourceAsStream("/sound/movesbonus.mp3"), media);
		            if (movesBonusPlayer != null)
		            {
		            	movesBonusPlayer.setLoopCount(1);
		            	movesBonusPlayer.realize();
		            	movesBonusPlayer.prefetch();
		            }
		        }
	    		 
	        }
	        catch(Exception mes)
	        {
	        	mes.printStackTrace();
	            System.out.println("MediaException in my sound ==>"+mes);
	        }
	    	
	    }
	
}
