/*
 * Pooled action that calls release() on its PoolableActor each frame and ends once release returns
 * true; setPool returns it to the shared pool when removed.
 */
package com.e.a.layout.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.game.app.gameplay.entities.common.PoolableActor;
import com.jalvivio.config.ObjectPool;

public class PooledFlash extends Action {
    static ObjectPool pool = ObjectPool.forClass(PooledFlash.class, 1000);

    public static PooledFlash obtain() {
        PooledFlash action = (PooledFlash) pool.obtain();
        action.setPool(pool);
        return action;
    }

    @Override
    public boolean act(float delta) {
        return ((PoolableActor) actor).release();
    }

}
