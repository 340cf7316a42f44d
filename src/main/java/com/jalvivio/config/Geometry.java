/*
 * Gives static 2D helpers for the scene graph: the angle of a vector in degrees, segment
 * intersection, mapping a point or a rectangle from an actor's local space into its parent's
 * coordinates, and parsing integer lists. The point methods share one static touchPoint buffer. A
 * caller fills it with setTouchPoint or a successful segmentsIntersect, then may call
 * transformPoint, which overwrites that same buffer and returns it. transformQuad also reuses
 * static scratch arrays, so the methods hold state between calls.
 */
package com.jalvivio.config;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.game.app.gameplay.entities.common.PoolableActor;

public final class Geometry
{
  /**
   * Shared point: set by setTouchPoint, written by segmentsIntersect on a hit, and read then
   * overwritten by transformPoint.
   */
  private static final float[] touchPoint = new float[2];
  
  private static final float[] quadCorners = new float[8];
  /**
   * Scratch space for transformQuad's four corners, overwritten on every call.
   */
  private static float[] localX = new float[4];
  private static float[] localY = new float[4];
  private static float[] offsetX = new float[4];
  private static float[] offsetY = new float[4];
  
  public static float angleBetween(float x1, float y1, float x2, float y2)
  {
    float angle = 0.0F;
    // Equal points return 0 and skip a division by a zero length.
    if ((x1 != x2) || (y1 != y2))
    {
      float dx = x2 - x1;
      float dy = y2 - y1;
      float length = (float)Math.sqrt(dx * dx + dy * dy);
      // acos alone spans only 0 to 180, so a positive dy is mirrored into 180..360; (0,0) to (0,1)
      // gives acos(0) = 90 and then 270, while (0,0) to (-1,0) gives 180.
      float radians = (float)Math.acos(dx / length);
      angle = radians * MathUtils.radiansToDegrees;
      if (dy > 0.0F) {
        angle = 360.0F - angle;
      }
    }
    return angle;
  }
  
  public static float getTouchX()
  {
    return touchPoint[0];
  }
  
  public static float getTouchY()
  {
    return touchPoint[1];
  }
  
  public static void setTouchPoint(float x, float y)
  {
    touchPoint[0] = x;
    touchPoint[1] = y;
  }
  
  public static boolean segmentsIntersect(float ax1, float ay1, float ax2, float ay2, float bx1, float by1, float bx2, float by2)
  {
    // each segment's endpoints are swapped whole so that the first x is the larger one, keeping
    // each slope
    if (!(ax1 > ax2))
    {
      float temp = ax2;
      ax2 = ax1;
      ax1 = temp;
      temp = ay2;
      ay2 = ay1;
      ay1 = temp;
    }
    if (!(bx1 > bx2))
    {
      float temp = bx2;
      bx2 = bx1;
      bx1 = temp;
      temp = by2;
      by2 = by1;
      by1 = temp;
    }
    float deltaAx = ax2 - ax1;
    float deltaBx = bx2 - bx1;
    float deltaAy = ay2 - ay1;
    float deltaBy = by2 - by1;
    float denominator = deltaAy * deltaBx - deltaBy * deltaAx;
    boolean intersects = true;
    // Parallel or collinear segments give a zero denominator and count as not meeting, even when
    // they overlap.
    if (denominator == 0.0F) {
      intersects = false;
    } else {
      float crossX = ((by2 - ay2) * deltaAx * deltaBx + deltaAy * deltaBx * ax2 - deltaBy * deltaAx * bx2) / denominator;
      float crossY;
      // If segment A is vertical, B cannot also be vertical because the denominator would then be
      // zero, so B's slope is safe to use.
      if (deltaAx != 0.0F) {
        crossY = (crossX - ax2) * deltaAy / deltaAx + ay2;
      } else {
        crossY = (crossX - bx2) * deltaBy / deltaBx + by2;
      }
      // After the swaps each x range runs from the second x to the first; every bound allows one
      // unit of slack, so a crossing just past an endpoint still counts.
      if ((ax2 - crossX > 1.0F) || (crossX - ax1 > 1.0F) || (Math.min(ay1, ay2) - crossY > 1.0F) || (crossY - Math.max(ay1, ay2) > 1.0F) || (bx2 - crossX > 1.0F) || (crossX - bx1 > 1.0F) || (Math.min(by1, by2) - crossY > 1.0F) || (crossY - Math.max(by1, by2) > 1.0F)) {
        intersects = false;
      } else {
        // the intersection point is only stored when the segments meet
        touchPoint[0] = crossX;
        touchPoint[1] = crossY;
      }
    }
    return intersects;
  }
  
  /**
   * Maps the point in touchPoint from the actor's local space to its parent space: position plus
   * origin plus the scaled and rotated offset from the origin. At (10,20) with origin 0, scale 1
   * and no rotation, (5,5) becomes (15,25).
   */
  public static float[] transformPoint(Actor actor)
  {
    float scaleX, scaleY;
    
    float aox, aoy;
    
    float ax = actor.getX();
    float ay = actor.getY();
    
    aox = actor.getOriginX() - touchPoint[0];
    aoy = actor.getOriginY() - touchPoint[1];
    
    scaleX = actor.getScaleX();
    scaleY = actor.getScaleY();
    float rotation = actor.getRotation();
    
    ax = ax + touchPoint[0] + aox;
    ay = ay + touchPoint[1] + aoy;
    
    aox = -aox;
    aoy = -aoy;
    
    if ((scaleX != 1.0F) || (scaleY != 1.0F))
    {
      aox *= scaleX;
      aoy *= scaleY;
    }
    if (rotation != 0.0F)
    {
      float cos = MathUtils.cosDeg(rotation);
      float sin = MathUtils.sinDeg(rotation);
      touchPoint[0] = (cos * aox - sin * aoy + ax);
      touchPoint[1] = (cos * aoy + sin * aox + ay);
    }
    else
    {
      touchPoint[0] = (aox + ax);
      touchPoint[1] = (aoy + ay);
    }
    return touchPoint;
  }
  
  /**
   * localBox holds x, y, width and height, and worldPoints needs room for eight floats. It is
   * filled with the corners (x,y), (x+w,y), (x+w,y+h) and (x,y+h), then mapped and returned.
   */
  public static float[] transformQuad(PoolableActor object, int[] localBox, float[] worldPoints)
  {
    float ox, oy, rotation, cos, sin;
    float baseX = localBox[0];
    float baseY = localBox[1];
    
    float width = localBox[2];
    float height = localBox[3];
    
    worldPoints[0] = baseX;
    worldPoints[1] = baseY;
    worldPoints[2] = (baseX + width);
    worldPoints[3] = baseY;
    worldPoints[4] = (baseX + width);
    worldPoints[5] = (baseY + height);
    worldPoints[6] = baseX;
    worldPoints[7] = (baseY + height);
    
    ox = object.getOriginX();
    oy = object.getOriginY();
    
    // With the origin at zero, localX becomes the corner itself and offsetX the actor position, so
    // scale and rotation pivot on local (0,0). Box {0,0,10,5} at (100,50), scale 2 and no rotation
    // gives (100,50), (120,50), (120,60) and (100,60).
    object.setOrigin(0.0F, 0.0F);
    
    float scaleX = object.getScaleX();
    float scaleY = object.getScaleY();
    rotation = object.getRotation();
    
    int j;
    for (j = 0; j < 4; j++)
    {
      float x = worldPoints[(j * 2)];
      float y = worldPoints[(j * 2 + 1)];
      
      localX[j] = (x - object.getOriginX());
      localY[j] = (y - object.getOriginY());
      
      offsetX[j] = (x + object.getX() - localX[j]);
      offsetY[j] = (y + object.getY() - localY[j]);
      if ((scaleX != 1.0F) || (scaleY != 1.0F))
      {
        localX[j] *= scaleX;
        localY[j] *= scaleY;
      }
    }
    if (rotation != 0.0F)
    {
      cos = MathUtils.cosDeg(rotation);
      sin = MathUtils.sinDeg(rotation);
      for (j = 0; j < 4; j++)
      {
        worldPoints[(j * 2)] = (localX[j] * cos - localY[j] * sin + offsetX[j]);
        worldPoints[(j * 2 + 1)] = (localY[j] * cos + localX[j] * sin + offsetY[j]);
      }
    }
    else
    {
      for (j = 0; j < 4; j++)
      {
        worldPoints[(j * 2)] = (localX[j] + offsetX[j]);
        worldPoints[(j * 2 + 1)] = (localY[j] + offsetY[j]);
      }
    }
    // The actor's own origin is put back, since it was changed only for this computation.
    object.setOrigin(ox, oy);
    return worldPoints;
  }
  
  public static int[] parseInts(String[] parts)
  {
    // Every entry must be a decimal integer, or Integer.parseInt throws NumberFormatException to
    // the caller.
    return parseIntRange(parts, 0, parts.length);
  }
  
  public static int[] parseIntsFrom(String[] parts, int offset)
  {
    // Skips the first offset entries; an offset past the length gives a negative array size and
    // throws.
    return parseIntRange(parts, offset, parts.length);
  }
  
  private static int[] parseIntRange(String[] parts, int start, int end)
  {
    int[] result = new int[end - start];
    for (int i = 0; i < result.length; i++) {
      result[i] = Integer.parseInt(parts[(i + start)]);
    }
    return result;
  }
}
