/*
 * A libGDX Pool with one instance per class, registered in a static map so getOrCreate returns the
 * existing pool and builds one only on the first request. Objects are made reflectively through a
 * no-arg constructor. With tracking on, each object handed out is recorded in created, free drops
 * it, and freeAllTracked returns every object still out, across all pools. Freed actors lose their
 * actions and listeners before they go back.
 */
package com.jalvivio.config;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.Pool;
import com.game.app.gameplay.entities.common.ActorSpec;

import java.lang.reflect.Constructor;
import java.util.Iterator;

public final class ObjectPool extends Pool
{
  private static final ObjectMap instancesByClass = new ObjectMap();
  private final Class objectClass;
  private boolean trackInstances = true;
  /**
   * Low-water mark of the free count seen in obtain, which dumpPoolInfo reports against max.
   */
  private int availableCount = 0;
  
  Array created = new Array();
  
  private ObjectPool(Class objectClass, int size, boolean track)
  {
    // The initial capacity and the maximum are both size; the libGDX Pool drops freed objects
    // beyond the maximum.
    super(size, size);
    availableCount = size;
    this.objectClass = objectClass;
    trackInstances = track;
    instancesByClass.put(objectClass, this);
    // Prefills half the capacity; newObject tracks each object and free untracks it again, so
    // prefilled objects start untracked.
    for (int i = 0; i < size / 2; i++) {
      free(newObject());
    }
  }
  
  public static ObjectPool forConfig(ActorSpec config)
  {
    return getOrCreate(config.getActorClass(), config.getPoolSize(), false);
  }
  
  public static ObjectPool forClass(Class objectClass, int size)
  {
    return getOrCreate(objectClass, size, false);
  }
  
  public static ObjectPool getOrCreate(Class objectClass, int size, boolean track)
  {
    // The size and tracking flag of the first request win, and later calls with other values get
    // the existing pool unchanged.
    ObjectPool pool = (ObjectPool)instancesByClass.get(objectClass);
    if (pool == null)
    {
      System.err.println("Get GPool Is Null _______  " + objectClass.getName());
      
      pool = new ObjectPool(objectClass, size, track);
      instancesByClass.put(objectClass, pool);
    }
    return pool;
  }
  
  public static void dumpPoolInfo()
  {
    FileHandle file = Gdx.files.local("GPoolInfo.txt");
    Iterator<ObjectPool> values = instancesByClass.values();
    file.writeString("\r\n_________GPool__________\r\n\r\n", false);
    while (values.hasNext())
    {
      ObjectPool pool = values.next();
      // Reverse lookup by identity recovers the class that owns this pool.
      Class key = (Class)instancesByClass.findKey(pool, true);
      String line = key.getName() + "  ___  " + pool.availableCount + " / " + pool.max;
      file.writeString(line + "\r\n", true);
    }
  }
  
  private void track(Object object)
  {
    if (trackInstances) {
      created.add(object);
    }
  }
  
  public static void freeAllTracked()
  {
    Iterator<ObjectPool> pools = instancesByClass.values();
    while (pools.hasNext())
    {
      ObjectPool pool = pools.next();
      Array created = pool.created;
      // Walks backward because each free removes the object from created, shrinking the array
      // under the loop.
      for (int i = created.size - 1; i >= 0; i--) {
        pool.free(created.get(i));
      }
    }
  }
  
  @Override
  public final void free(Object object)
  {
    if ((object instanceof Actor))
    {
      Actor actor = (Actor)object;
      // Actions and listeners are cleared so a reused actor keeps no behaviour from its last use.
      actor.clearActions();
      actor.clearListeners();
    }
    super.free(object);
    created.removeValue(object, true);
  }
  
  @Override
  protected final Object newObject()
  {
    try
    {
      Object instance = objectClass.newInstance();
      track(instance);
      return instance;
    }
    catch (Exception ex)
    {
      // Falls back to the public no-arg constructor, then the declared one made accessible;
      // without either, creation fails with a RuntimeException.
      Constructor constructor = null;
      try
      {
        constructor = objectClass.getConstructor(new Class[0]);
      }
      catch (Exception exx)
      {
        try
        {
          constructor = objectClass.getDeclaredConstructor(new Class[0]);
          constructor.setAccessible(true);
        }
        catch (NoSuchMethodException ee)
        {
          throw new RuntimeException("Class cannot be created (missing no-arg constructor): " + objectClass.getName());
        }
      }
      try
      {
        Object instance = constructor.newInstance();
        track(instance);
        return instance;
      }
      catch (Exception eee)
      {
        throw new GdxRuntimeException("Unable to create new instance: " + objectClass.getName(), eee);
      }
    }
  }
  
  @Override
  public final Object obtain()
  {
    // The free count is read before super.obtain, because a zero means the pool will call
    // newObject.
    int free = getFree();
    if (free == 0) {
      System.err.println("obtain  _______  " + objectClass.getName());
    }
    availableCount = Math.min(free, availableCount);
    Object instance = super.obtain();
    // A fresh object was already tracked by newObject.
    if (free > 0) {
      track(instance);
    }
    return instance;
  }
}
