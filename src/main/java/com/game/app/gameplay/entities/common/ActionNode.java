/*
 * Wraps one weapon mount of a PoolableActor: a BulletConfig, a local offset on the owner, an
 * action built from that config, and an optional fire effect. PoolableActor.setConfig takes nodes
 * from the shared pool and fills in owner, data and offsets. start installs the config's action on
 * the owner, fire spawns a bullet at the offset, tick emits fire-effect particles, and stop
 * removes the action. A laser node keeps one bullet across fires until stop releases it.
 */
package com.game.app.gameplay.entities.common;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Pool;
import com.e.a.layout.actions.OrbitAction;
import com.game.app.shooter.actor.bullet.AdditiveGroup;
import com.game.app.shooter.actor.bullet.BaseActor;
import com.game.app.shooter.actor.bullet.BulletType;
import com.talvodor.ui.plane.PlayerPlane;
import com.game.hud.StageManager;
import com.jalvivio.config.BulletConfig;
import com.jalvivio.config.Geometry;
import com.jalvivio.config.ObjectPool;

public class ActionNode implements Pool.Poolable
{
    /**
     * Shared by all nodes; obtain and free must be paired so that nodes go back to it.
     */
    static ObjectPool pool;
    protected OrbitAction action;
    protected BulletConfig nodeData;
    protected String fireEffect;
    protected float timer;
    protected PoolableActor owner;
    /**
     * The most recently fired bullet; fire reuses it and stop releases it only for lasers.
     */
    protected BaseActor bullet;
    protected float offsetX;
    protected float offsetY;

    public static ActionNode obtain() {
        return (ActionNode)ActionNode.pool.obtain();
    }

    public final PoolableActor getOwner() {
        return this.owner;
    }

    public final void setOffsetX(final float offsetX) {
        this.offsetX = offsetX;
    }

    public final void translate(final float deltaX, final float deltaY) {
        this.offsetX += deltaX;
        this.offsetY += deltaY;
    }

    public final void setOwner(final PoolableActor owner) {
        this.owner = owner;
    }

    public final void setNodeData(final BulletConfig nodeData) {
        this.nodeData = nodeData;
    }

    public final void setFireEffect(final String fireEffect) {
        this.fireEffect = fireEffect;
    }

    public final float getOffsetX() {
        return this.offsetX;
    }

    public final void setOffsetY(final float offsetY) {
        this.offsetY = offsetY;
    }

    public final void fire(final float angle, final float speed) {
        final BulletType type = this.nodeData.getBulletType();
        // a laser keeps using its existing bullet
        if (type != BulletType.laser || this.bullet == null) {
            // BulletType is passed as the ActorSpec, so each bullet comes from that type's pool.
            this.bullet = (BaseActor)PoolableActor.create(type);
        }
        this.bullet.setLayer(this.nodeData.getLayer());
        this.bullet.setFixedPosition(this.owner.isFixedPosition());
        // getCorners maps the offset into the owner's parent space through Geometry's touch point,
        // and the next line reads that touch point instead of the returned array.
        this.owner.getCorners(this.offsetX, this.offsetY);
        this.bullet.setPosition(Geometry.getTouchX(), Geometry.getTouchY());
        // This is integer arithmetic: groupId 3 with depth 50 gives 3 * 50 / 100 = 1.
        this.bullet.setGroupId(this.owner.getGroupId() * this.bullet.getDepth() / 100);
        this.bullet.setSpeed(speed);
        this.bullet.setAngle(angle);
        this.bullet.faceMoveDirection();
        this.bullet.applyNode(this);
        this.bullet.launch();
        this.bullet.playFireSound();
        StageManager.addBullet(this.bullet);
    }

    public final float getOffsetY() {
        return this.offsetY;
    }

    public final BulletConfig getNodeData() {
        return this.nodeData;
    }

    public final void clearAction() {
        this.action = null;
    }

    public final void start() {
        // Stopping first removes any running action, releases a laser bullet and zeroes timer, so
        // calling start twice leaves one action on the owner.
        this.stop();
        // Needs owner and nodeData to be set, as setConfig does.
        this.owner.addAction(this.action = this.nodeData.createAction(this));
    }

    public final void stop() {
        if (this.action != null) {
            this.owner.removeAction(this.action);
            this.action = null;
        }
        // nodeData must be non-null here; only laser bullets are released, and other bullets stay
        // where fire added them.
        if (this.nodeData.getBulletType() == BulletType.laser && this.bullet != null) {
            this.bullet.release();
            this.bullet = null;
        }
        this.timer = 0.0f;
    }

    /**
     * Returns the angle in degrees from the offset point to the player. acos gives 0 to 180 from
     * the x difference, and a player with a larger y is mapped to 360 minus that. With the player
     * straight above (dx 0, y greater), acos(0) is 90, which gives 270; a player straight to the
     * right gives 0. A distance of zero returns 0 instead of dividing by zero.
     */
    public final float angleToTarget() {
        float angle = 0.0f;
        final PlayerPlane player = StageManager.getPlayer();
        final float[] corners = this.owner.getCorners(this.offsetX, this.offsetY);
        final float fromX = corners[0];
        final float fromY = corners[1];
        final float x = player.getX();
        final float y = player.getY();
        final float distance = (float)Math.sqrt((fromX - x) * (fromX - x) + (fromY - y) * (fromY - y));
        if (distance != 0.0f) {
            angle = (float)(Math.acos((x - fromX) / distance) * MathUtils.radiansToDegrees);
            if (y > fromY) {
                angle = 360.0f - angle;
            }
        }
        return angle;
    }

    /**
     * While fireEffect is set, a particle spawns every 0.05 s. Because timer starts at 0, the first one
     * appears on the first tick.
     */
    public final void tick() {
        if (this.fireEffect != null) {
            // Delta time comes from the engine StageManager, not from the hud StageManager
            // imported above.
            this.timer -= com.game.app.core.engine.StageManager.getDeltaTime();
            if (this.timer <= 0.0f) {
                this.timer = 0.05f;
                final AdditiveGroup group = this.owner.getEffectGroup();
                // Fixed-position owners get the particle at 0,0; other owners pass the node
                // offset.
                if (this.owner.fixedPosition) {
                    StageManager.spawnParticle(this.fireEffect, group, 0.0f, 0.0f, false);
                }
                else {
                    StageManager.spawnParticle(this.fireEffect, group, this.offsetX, this.offsetY, false, true);
                }
            }
        }
    }

    public final void free() {
        ActionNode.pool.free(this);
    }

    /**
     * nodeData and offsets survive reuse; setConfig overwrites them. The bullet reference is
     * dropped without releasing it.
     */
    @Override
    public void reset() {
        this.owner = null;
        this.fireEffect = null;
        this.timer = 0.0f;
        this.bullet = null;
        this.action = null;
    }

    static {
        ActionNode.pool = ObjectPool.getOrCreate(ActionNode.class, 150, false);
    }
}
