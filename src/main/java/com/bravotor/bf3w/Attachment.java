/*
 * Holds one weapon attachment's name, kill text and image, and maps an unlock position to its
 * kill-count label.
 */
package com.bravotor.bf3w;

import android.graphics.Bitmap;
import android.util.Log;

public class Attachment
{
    private String name = null;
    private Bitmap image = null;
    private String kills = null;
    
    public Attachment(String aName, String aKills, Bitmap aImage)
    {
        name = aName;
        image = aImage;
        kills = aKills;
    }
    
    public String getName()
    {
        return name;
    }
    
    public Bitmap getImage()
    {
        return image;
    }

    public String getKills()
    {
        return kills;
    }
    
    public static String getAttachmentKillsByPosition(int pos)
    {
        String[] sKills = {"10", "20", "30", "40", "50", "60", "70", "80", "90", "100", "125", "150", "175", "200", "235", "270", "300", "350", "400"};
        Log.d("Attachment.getAttachmentKillsByPosition()", "requested pos: " + Integer.toString(pos));
        // Valid positions run 0 to 18: pos 10 gives "125 kills", and any position outside that
        // range throws ArrayIndexOutOfBoundsException.
        return sKills[pos] + " kills";
    }
}
