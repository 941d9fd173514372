/*
 * Self-reposting step that moves the activity's battery layout through a cycle of stages. Each run
 * advances the stage, resets it to 1 once it passes 4, moves the layout, logs an error-level
 * message, and posts itself again on the activity's handler. Stages 1 and 3 repost after 5 seconds
 * and stages 2 and 4 after 7 seconds, so once started it keeps rescheduling itself.
 */
package app.core;

import android.util.Log;

import com.zebra.backsafe.android.screenSaver.ScreenSaverActivity;

public class ScreenSaverTask implements Runnable
  {
	public final ScreenSaverActivity activity;
	
    public ScreenSaverTask(ScreenSaverActivity ca){ activity = ca; }
    

    	@Override
    	public void run()
    	{
		      ScreenSaverActivity.nextMoveStage(activity);
		     
		      // If advancing pushed the stage above 4, it is reset to 1, so the branches below see
		      // values from 1 to 4.
		      if (ScreenSaverActivity.getMoveStage(activity) > 4) {
		    	  ScreenSaverActivity.setMoveStage(activity, 1);
		      }
		      activity.move(ScreenSaverActivity.getBatteryLayout(activity));
		      
		      int stage = ScreenSaverActivity.getMoveStage(activity);
		      // The log tag is decoded on each run with two keys derived from the
		      // SecureRandomSource seed.
		      String str = ReflectionUtil.decryptString("", (short) (SecureRandomSource.getSeedInt() ^ 0xe0c), (short) (SecureRandomSource.getSeedInt() ^ 0x58cd));
		      
		      // A stage of 0 or below matches neither branch, so nothing is logged or reposted and
		      // the cycle stops.
		      if ((stage == 1) || (ScreenSaverActivity.getMoveStage(activity) == 3))
		      {
		    	short key = (short) (KeyProviderB.keyValue() ^ 0xffffd9e5);
		    	int[] chars = new int["".length()];
		    	CodePointIterator iterator = new CodePointIterator("");
		    	int length = 0;
		    	while (iterator.hasNextCodePoint())
		    	{
		    		int codePoint = iterator.nextCodePoint();
		    		CharCodec codec = CharCodec.forCodePoint(codePoint);
		    		chars[length] = codec.toChar((key ^ length) + codec.offsetOf(codePoint));
		    		length++;
		    	}
		    	Log.e(str, new String(chars, 0, length));
		        // Reposting this same instance keeps the cycle going; odd stages wait 5000 ms.
		        ScreenSaverActivity.getHandler(activity).postDelayed(this, 5000L);
		      }
		      else if ((ScreenSaverActivity.getMoveStage(activity) == 2) || (ScreenSaverActivity.getMoveStage(activity) == 4))
		      {
		    	// The even-stage message uses a different key, and each code point's offset is
		    	// reduced by the key plus the index.
		    	short key = (short) (KeyProviderB.keyValue() ^ 0xffffe0a8);
		    	int[] chars = new int["".length()];
		    	CodePointIterator iterator = new CodePointIterator("");
		    	int length = 0;
		    	while (iterator.hasNextCodePoint())
		    	{
		    		int codePoint = iterator.nextCodePoint();
		    		CharCodec codec = CharCodec.forCodePoint(codePoint);
		    		chars[length] = codec.toChar(codec.offsetOf(codePoint) - (key + length));
		    		length++;
		    	}
		        
		        Log.e(str, new String(chars, 0, length));
		        
		        // Even stages wait 7000 ms before the next step.
		        ScreenSaverActivity.getHandler(activity).postDelayed(this, 7000L);
		      }
	    }
  }
