/*
 * Holds the animation setup for enemies and bosses, read from binary streams into two static
 * arrays that getEnemy and getBoss index directly. Each record is a run of length-prefixed UTF-8
 * strings, written as a short byte count followed by the bytes, and enemies also carry four raw
 * shorts for one rectangle. The literal text "Null" marks an absent value and leaves the matching
 * field null. readEnemies or readBosses must run before the matching getter, because the arrays
 * are only created there. A read error is printed and ends the loop, leaving the remaining slots
 * of the new array null.
 */
package com.jalvivio.config;

import com.game.app.core.engine.StringUtils;

import java.io.DataInputStream;

public final class AnimationData
{
  /**
   * Created and filled only by readBosses; each entry has its own type id, unlike enemies.
   */
  private static AnimationData[] bosses;
  private static AnimationData[] enemies;
  private String label;
  private String[] partNames;
  private int[][] frameRects;
  private int[][] hitRects;
  private String displayName;
  private String typeId;
  
  public static AnimationData getEnemy(int level)
  {
    // There is no range check, so an index at or past the loaded count throws
    // ArrayIndexOutOfBoundsException.
    return enemies[level];
  }
  
  public static void readEnemies(DataInputStream input)
  {
    try
    {
      // The count is a signed short, so a file can hold at most 32767 records here.
      int count = input.readShort();
      enemies = new AnimationData[count];
      for (int i = 0; i < count; i++)
      {
        enemies[i] = new AnimationData();
        // The enemy stream carries no type, so every enemy gets this same fixed id.
        enemies[i].typeId = "dijiall";
        
        byte[] nameBuf = new byte[input.readShort()];
        input.readFully(nameBuf);
        String name = new String(nameBuf, "UTF-8");
        enemies[i].displayName = (name.equals("Null") ? null : name);
        
        // The single rectangle is wrapped as a one-row table so enemies and bosses share the
        // int[][] shape that getFrameRects returns.
        int[][] rect = new int[1][4];
        rect[0][0] = input.readShort();
        rect[0][1] = input.readShort();
        rect[0][2] = input.readShort();
        rect[0][3] = input.readShort();
        enemies[i].frameRects = rect;
        
        byte[] labelBuf = new byte[input.readShort()];
        input.readFully(labelBuf);
        // The label has no "Null" check, so that text would be kept literally.
        enemies[i].label = new String(labelBuf, "UTF-8");
        
        byte[] partsBuf = new byte[input.readShort()];
        input.readFully(partsBuf);
        String parts = new String(partsBuf, "UTF-8");
        if (!parts.equals("Null")) {
          enemies[i].partNames = StringUtils.split(parts, ",");
        }
      }
    }
    catch (Exception e)
    {
      System.err.println("read enemyAni error!");
      e.printStackTrace();
    }
  }
  
  public static AnimationData getBoss(int type)
  {
    return bosses[type];
  }
  
  public static void readBosses(DataInputStream input)
  {
    try
    {
      int count = input.readShort();
      bosses = new AnimationData[count];
      for (int i = 0; i < count; i++)
      {
        bosses[i] = new AnimationData();
        
        byte[] typeBuf = new byte[input.readShort()];
        input.readFully(typeBuf);
        String type = new String(typeBuf, "UTF-8");
        bosses[i].typeId = (type.equals("Null") ? null : type);
        
        byte[] nameBuf = new byte[input.readShort()];
        input.readFully(nameBuf);
        String name = new String(nameBuf, "UTF-8");
        bosses[i].displayName = (name.equals("Null") ? null : name);
        
        byte[] frameBuf = new byte[input.readShort()];
        input.readFully(frameBuf);
        String frames = new String(frameBuf, "UTF-8");
        if (!frames.equals("Null"))
        {
          // Frames are groups separated by "/", each a comma list of integers;
          // "0,0,32,32/32,0,32,32" gives two rows of four, and a non-number throws
          // NumberFormatException, which is caught below and ends the read.
          String[] parts = StringUtils.split(frames, "/");
          int[][] rects = new int[parts.length][];
          for (int j = 0; j < parts.length; j++) {
            rects[j] = Geometry.parseInts(StringUtils.split(parts[j], ","));
          }
          bosses[i].frameRects = rects;
        }
        byte[] hitBuf = new byte[input.readShort()];
        input.readFully(hitBuf);
        String hits = new String(hitBuf, "UTF-8");
        if (!hits.equals("Null"))
        {
          // Hit rectangles use the same "/" and "," layout as the frames above.
          String[] parts = StringUtils.split(hits, "/");
          int[][] rects = new int[parts.length][];
          for (int j = 0; j < parts.length; j++) {
            rects[j] = Geometry.parseInts(StringUtils.split(parts[j], ","));
          }
          bosses[i].hitRects = rects;
        }
        byte[] labelBuf = new byte[input.readShort()];
        input.readFully(labelBuf);
        bosses[i].label = new String(labelBuf, "UTF-8");
        
        byte[] partsBuf = new byte[input.readShort()];
        input.readFully(partsBuf);
        String parts = new String(partsBuf, "UTF-8");
        if (!parts.equals("Null")) {
          bosses[i].partNames = StringUtils.split(parts, ",");
        }
      }
    }
    catch (Exception e)
    {
      System.err.println("read bossAni error!");
      e.printStackTrace();
    }
  }
  
  public final String getTypeId()
  {
    return typeId;
  }
  
  public final String getDisplayName()
  {
    return displayName;
  }
  
  public final int[][] getFrameRects()
  {
    // The stored array itself is returned, so a caller that edits it changes the shared
    // configuration.
    return frameRects;
  }
  
  public final int[][] getHitRects()
  {
    return hitRects;
  }
  
  public final String getLabel()
  {
    return label;
  }
  
  public final String[] getPartNames()
  {
    return partNames;
  }
}
