/*
 * Pooled SequenceAction: obtain appends the given actions in argument order so they run one after
 * another, and setPool lets it return to the shared pool when removed.
 */
package com.e.a.layout.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.jalvivio.config.ObjectPool;

public class PooledSequence extends SequenceAction {
    private static ObjectPool pool = ObjectPool.forClass(PooledSequence.class, 1000);

    public static PooledSequence obtain(Action... actions) {
        PooledSequence sequence = (PooledSequence) pool.obtain();
        for (Action action : actions) {
            sequence.addAction(action);
        }
        sequence.setPool(pool);
        return sequence;
    }
}
