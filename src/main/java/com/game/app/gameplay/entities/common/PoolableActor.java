/*
 * Base for pooled, animated game actors such as bullets, holding weapon nodes, hitboxes, hit
 * points, motion settings and an optional label effect. create takes an instance from the pool
 * chosen for an ActorSpec and remembers that pool. release detaches the actor, returns it to that
 * pool, and stops and frees its ActionNodes and its label. setConfig builds one ActionNode per
 * BulletConfig, and startNodes, stopNodes, reloadWeapons and refreshWings drive those nodes by
 * index or all together. collidesWith tests hitbox quads through two static corner buffers shared
 * by every instance, so collision checks must not run concurrently or nest.
 */
package com.game.app.gameplay.entities.common;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;
import com.game.app.Game;
import com.game.app.core.anim.ActorCallback;
import com.game.app.core.anim.AnimatedActor;
import com.game.app.engine.actors.effects.EffectActor;
import com.game.app.core.engine.ShapeDrawing;
import com.game.app.shooter.actor.bullet.AdditiveGroup;
import com.game.hud.StageManager;
import com.jalvivio.config.BulletConfig;
import com.jalvivio.config.Geometry;
import com.jalvivio.config.ObjectPool;

public abstract class PoolableActor extends AnimatedActor implements Pool.Poolable
{
    /**
     * Scratch buffers holding four x,y corners each: collidesWith fills them through
     * Geometry.transformQuad, and polygonOverlap reads them.
     */
    protected static final float[] selfCorners;
    protected static final float[] otherCorners;
    static Pool actorPool;
    private static ActorCallback finishCallback;
    /**
     * Scratch point for containsPoint, shared by all instances.
     */
    private static Vector2 tmpPoint;
    protected float minSpeed;
    protected short layer;
    protected String pendingName;
    protected EffectActor label;
    protected float offsetX;
    protected float offsetY;
    protected short depth;
    protected float speed;
    /**
     * The pool this instance came from. create sets it and release clears it, so a second release
     * only calls reset.
     */
    private Pool ownerPool;
    protected int groupId;
    protected String deathEffect;
    protected boolean finished;
    protected int stockCount;
    protected float angle;
    protected float speedRate;
    protected boolean reverseOnLimit;
    protected String[] names;
    protected float duration;
    protected AdditiveGroup effectGroup;
    /**
     * Each box is {x, y, width, height} in local units; collidesWith skips boxes whose width or
     * height is zero or less.
     */
    protected int[][] hitboxes;
    /**
     * Centre of the last bounding-box overlap, which polygonOverlap writes onto the other actor.
     */
    protected float pivotX;
    protected float pivotY;
    protected int hp;
    protected int maxHp;
    protected boolean fixedPosition;
    protected float turnRate;
    protected float maxSpeed;
    /**
     * ActionNodes owned by this actor, one per BulletConfig from setConfig; releaseNodes frees
     * them back to ActionNode's pool.
     */
    protected Array nodes;
    /**
     * -1 means unassigned; reset restores it, and isAssigned tests for 0 or more.
     */
    protected int slotIndex;

    public PoolableActor() {
        this.nodes = new Array();
        this.slotIndex = -1;
    }

    private void releaseNodes() {
        // Stopping first removes each node's action from this actor and releases laser bullets
        // before the node goes back to its pool.
        refreshWings();
        // Walks from the end so that removeIndex never shifts an entry that has not been visited
        // yet.
        int i = this.nodes.size - 1;
        while (i >= 0) {
            ((ActionNode) this.nodes.get(i)).free();
            this.nodes.removeIndex(i);
            --i;
        }
    }

    public static PoolableActor create(final ActorSpec spec) {
        final Pool obtainPool = ObjectPool.forConfig(spec);
        final PoolableActor actor = (PoolableActor) obtainPool.obtain();
        actor.ownerPool = obtainPool;
        // Drops actions left over from the instance's previous use.
        actor.clearActions();
        return actor;
    }

    public void onCreate() {
    }

    public void onDeath() {
    }

    public void recycle() {
        // Keeps the label at the actor's position plus the offset set by setOffset.
        if (this.label != null) {
            this.label.setPosition(this.getX() + this.offsetX, this.getY() + this.offsetY);
        }
    }

    public final void setAngle(final float angle) {
        this.angle = angle;
    }

    public final void setOffset(final float offsetX, final float offsetY) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public void setLayer(final int layer) {
        this.layer = (short) layer;
    }

    public final void setFireEffect(final String effectName, final int... indices) {
        for (final int index : indices) {
            // Array.get throws for an index outside the node list; the catch skips it so the
            // remaining indices are still applied.
            try {
                ((ActionNode) this.nodes.get(index)).setFireEffect(effectName);
            } catch (final Exception ex) {
                // failures for single nodes are ignored
            }
        }
    }

    /**
     * Every index must be in range; Array.get throws otherwise. Unlike setFireEffect, nothing is
     * caught here.
     */
    public final void startNodes(final int... indices) {
        for (int length = indices.length, i = 0; i < length; ++i) {
            ((ActionNode) this.nodes.get(indices[i])).start();
        }
    }

    public final void setConfig(final BulletConfig[] configs) {
        // A null array leaves the nodes as they are; an empty array only releases the old nodes.
        if (configs != null) {
            this.releaseNodes();
            int index = 0;
            while (true) {
                final int length = configs.length;
                if (index >= length) {
                    return;
                }
                // Each node gets this owner, its config and its starting offsets, overwriting
                // whatever survived the node's pool reuse; nodes are not started here.
                final ActionNode node = ActionNode.obtain();
                node.setOwner(this);
                node.setNodeData(configs[index]);
                node.setOffsetX(configs[index].getOffsetX());
                node.setOffsetY(configs[index].getOffsetY());
                this.nodes.add(node);
                ++index;
            }
        }
    }

    public final void setNames(final String[] names) {
        this.names = names;
    }

    public final void setHitboxes(final int[][] hitboxes) {
        this.hitboxes = hitboxes;
    }

    /**
     * Tests the point in local space, with min edges inclusive and max edges exclusive. For box
     * {0, 0, 10, 5}, local x 0 is inside and local x 10 is outside.
     */
    public final boolean containsPoint(final float x, final float y, final int[] box) {
        final int boxX = box[0];
        final int boxY = box[1];
        final int boxWidth = box[2];
        final int boxHeight = box[3];
        final float originX = this.getOriginX();
        final float originY = this.getOriginY();
        // The origin is zeroed for the transform and restored afterwards, so the box is measured
        // from the actor's position rather than from its origin.
        this.setOrigin(0.0f, 0.0f);
        this.parentToLocalCoordinates(PoolableActor.tmpPoint.set(x, y));
        this.setOrigin(originX, originY);
        return !(PoolableActor.tmpPoint.x < boxX) && !(PoolableActor.tmpPoint.x >= boxX + boxWidth) && !(PoolableActor.tmpPoint.y < boxY) && !(PoolableActor.tmpPoint.y >= boxY + boxHeight);
    }

    public boolean collidesWith(final PoolableActor other) {
        // Other actors that hold a slot index are never hit.
        if (other.isAssigned()) {
            return false;
        }
        final int[][] hitboxes = this.hitboxes;
        for (int length = hitboxes.length, i = 0; i < length; ++i) {
            final int[] box = hitboxes[i];
            if (box[2] > 0 && box[3] > 0) {
                // selfCorners is filled once per own box and must stay unchanged while the inner
                // loop fills otherCorners and calls polygonOverlap.
                Geometry.transformQuad(this, box, PoolableActor.selfCorners);
                final int[][] otherHitboxes = other.hitboxes;
                for (int otherLength = otherHitboxes.length, j = 0; j < otherLength; ++j) {
                    final int[] otherBox = otherHitboxes[j];
                    if (otherBox[2] > 0 && otherBox[3] > 0) {
                        Geometry.transformQuad(other, otherBox, PoolableActor.otherCorners);
                        // Returns on the first overlapping pair; later pairs are not checked.
                        if (this.polygonOverlap(box, other)) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    protected final boolean polygonOverlap(final int[] box, final PoolableActor other) {
        // Seeds the min and max values from the first corner of each quad before scanning all four
        // corners.
        float selfMaxX = PoolableActor.selfCorners[0];
        float selfMinY = PoolableActor.selfCorners[1];
        float otherMaxX = PoolableActor.otherCorners[0];
        float otherMaxY = PoolableActor.otherCorners[1];
        float selfMinX = selfMaxX;
        float otherMinX = otherMaxX;
        float selfMaxY = selfMinY;
        float otherMinY = otherMaxY;
        for (int i = 0; i < PoolableActor.selfCorners.length; i += 2) {
            selfMinX = Math.min(selfMinX, PoolableActor.selfCorners[i]);
            selfMaxX = Math.max(selfMaxX, PoolableActor.selfCorners[i]);
            selfMinY = Math.min(selfMinY, PoolableActor.selfCorners[i + 1]);
            selfMaxY = Math.max(selfMaxY, PoolableActor.selfCorners[i + 1]);
            otherMinX = Math.min(otherMinX, PoolableActor.otherCorners[i]);
            otherMaxX = Math.max(otherMaxX, PoolableActor.otherCorners[i]);
            otherMinY = Math.min(otherMinY, PoolableActor.otherCorners[i + 1]);
            otherMaxY = Math.max(otherMaxY, PoolableActor.otherCorners[i + 1]);
        }
        // Bounding boxes are tested first; touching edges count as apart because the tests use >=
        // and <=. Past this point pivotX and pivotY are written even if the later tests return
        // false.
        if (selfMinX >= otherMaxX || selfMaxX <= otherMinX || selfMinY >= otherMaxY || selfMaxY <= otherMinY) {
            return false;
        }
        // centre of the overlapping bounding area
        other.pivotX = (Math.min(selfMaxX, otherMaxX) + Math.max(selfMinX, otherMinX)) / 2.0f;
        other.pivotY = (Math.min(selfMaxY, otherMaxY) + Math.max(selfMinY, otherMinY)) / 2.0f;
        // a corner of other inside box, or a corner of self inside box laid on other, is a hit
        boolean hit = false;
        for (int j = 0; j < PoolableActor.selfCorners.length; j += 2) {
            // Once hit is true, the OR short-circuits, so later corners skip containsPoint.
            boolean checked = hit || this.containsPoint(PoolableActor.otherCorners[j], PoolableActor.otherCorners[j + 1], box);
            if (!checked) {
                checked = other.containsPoint(PoolableActor.selfCorners[j], PoolableActor.selfCorners[j + 1], box);
            }
            hit = checked;
        }
        if (hit) {
            return true;
        }
        // intersect the lines joining midpoints of opposite edges of both quads
        for (int k = 0; k < 4; k += 2) {
            // k = 0 joins the midpoint of corners 0-1 to the midpoint of corners 2-3; k = 2 joins
            // corners 1-2 to corners 3-0, with the modulo wrapping index 8 back to 0.
            final float selfStartX = (PoolableActor.selfCorners[k] + PoolableActor.selfCorners[k + 2]) / 2.0f;
            final float selfStartY = (PoolableActor.selfCorners[k + 1] + PoolableActor.selfCorners[k + 3]) / 2.0f;
            final float selfEndX = (PoolableActor.selfCorners[(k + 4) % 8] + PoolableActor.selfCorners[(k + 6) % 8]) / 2.0f;
            final float selfEndY = (PoolableActor.selfCorners[(k + 5) % 8] + PoolableActor.selfCorners[(k + 7) % 8]) / 2.0f;
            for (int l = 0; l < 4; l += 2) {
                // A crossing counts only if Geometry's touch point, read right after
                // segmentsIntersect, lies inside box.
                if (Geometry.segmentsIntersect(selfStartX, selfStartY, selfEndX, selfEndY,
                        (PoolableActor.otherCorners[l] + PoolableActor.otherCorners[l + 2]) / 2.0f,
                        (PoolableActor.otherCorners[l + 1] + PoolableActor.otherCorners[l + 3]) / 2.0f,
                        (PoolableActor.otherCorners[(l + 4) % 8] + PoolableActor.otherCorners[(l + 6) % 8]) / 2.0f,
                        (PoolableActor.otherCorners[(l + 5) % 8] + PoolableActor.otherCorners[(l + 7) % 8]) / 2.0f)
                        && this.containsPoint(Geometry.getTouchX(), Geometry.getTouchY(), box)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final int getLayer() {
        return this.layer;
    }

    public final void setBaseAnimation(final String pendingName) {
        this.pendingName = pendingName;
    }

    public final void setFixedPosition(final boolean fixedPosition) {
        this.fixedPosition = fixedPosition;
    }

    public final void setSpeed(final float speed) {
        this.speed = speed;
    }

    /**
     * Sets localX, localY as Geometry's touch point before transforming; ActionNode.fire reads the
     * touch coordinates after calling this method.
     */
    public final float[] getCorners(final float localX, final float localY) {
        Geometry.setTouchPoint(localX, localY);
        final float originX = this.getOriginX();
        final float originY = this.getOriginY();
        this.setOrigin(0.0f, 0.0f);
        final float[] point = Geometry.transformPoint(this);
        this.setOrigin(originX, originY);
        return point;
    }

    public final void setLayerIndex(final int layer) {
        this.layer = (short) layer;
    }

    public final void stopNodes(final int... indices) {
        for (final int index : indices) {
            ((ActionNode) this.nodes.get(index)).stop();
        }
    }

    public final void setSpeedRate(final float speedRate) {
        this.speedRate = speedRate;
    }

    public final void setDeathEffect(final String deathEffect) {
        this.deathEffect = deathEffect;
    }

    public final void setReverseOnLimit(final boolean reverseOnLimit) {
        this.reverseOnLimit = reverseOnLimit;
    }

    public final void setRects(final int[] box) {
        // Replaces only the first hitbox; hitboxes must already hold at least one entry.
        this.hitboxes[0] = box;
    }

    public final boolean isFinished() {
        return this.finished;
    }

    public boolean hasHpAtMost(final int amount) {
        return this.hp <= amount;
    }

    public final void markFinished() {
        this.finished = true;
    }

    /**
     * The old label is recycled only while it still has a parent, but it is replaced in either
     * case. The new one spawns at 0,0 until recycle moves it.
     */
    public void setLabelText(final String effectName) {
        if (this.label != null) {
            if (this.label.getParent() != null) {
                this.label.recycle();
            }
        }
        this.label = StageManager.spawnParticle(effectName, StageManager.getScrollLayer(), 0.0f, 0.0f, true);
    }

    public final void setMinSpeed(final float minSpeed) {
        this.minSpeed = minSpeed;
    }

    public final void setDepth(final int depth) {
        this.depth = (short) depth;
    }

    @Override
    public void draw(final Batch spriteBatch, final float parentAlpha) {
        super.draw(spriteBatch, parentAlpha);
        // Debug view: while the game is paused, each hitbox is outlined in red, scaled and rotated
        // with the actor.
        if (Game.paused) {
            for (final int[] box : this.hitboxes) {
                final Color red = Color.RED;
                final float x = box[0] * this.getScaleX() + this.getX();
                final float y = box[1] * this.getScaleY() + this.getY();
                final float width = box[2] * this.getScaleX();
                final float height = box[3] * this.getScaleY();
                // The negated, scaled offset is passed as origin, so x plus originX equals the
                // actor's own x: with box x 4, scale 2 and actor x 100, rect x is 108 and origin
                // is -8.
                final float originX = -box[0] * this.getScaleX();
                final float originY = -box[1];
                ShapeDrawing.outlineRect(spriteBatch, red, x, y, width, height, originX, this.getScaleY() * originY, this.getRotation());
            }
        }
    }

    public final ActionNode getNode(final int index) {
        return (ActionNode) this.nodes.get(index);
    }

    public final void setMaxSpeed(final float maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public final boolean isFixedPosition() {
        return this.fixedPosition;
    }

    public final int getHp() {
        return this.hp;
    }

    public final void setTurnRate(final float turnRate) {
        this.turnRate = turnRate;
    }

    public final void setHealth(final int hp) {
        this.hp = hp;
    }

    public final int getMaxHp() {
        return this.maxHp;
    }

    public final void setDuration(final float duration) {
        this.duration = duration;
    }

    public void damage(final int amount) {
        // onDeath runs on every call that leaves hp at or below zero, including calls on an actor
        // already at zero: hp 0 hit for 5 becomes -5, and onDeath is called again.
        this.hp -= amount;
        if (this.hp <= 0) {
            this.onDeath();
        }
    }

    public final int getDepth() {
        return this.depth;
    }

    public final void setGroupId(final int groupId) {
        this.groupId = groupId;
    }

    public final float getAngle() {
        return this.angle;
    }

    public final AdditiveGroup getEffectGroup() {
        return this.effectGroup;
    }

    public boolean release() {
        this.remove();
        // With no owning pool, such as on a second release, the instance is only reset. In both
        // cases the clean-up of actions, label and nodes runs afterwards, after the pool already
        // has the instance back.
        if (this.ownerPool != null) {
            this.ownerPool.free(this);
            this.ownerPool = null;
        } else {
            this.reset();
        }
        this.clearActions();
        this.clearLabel();
        this.releaseNodes();
        return true;
    }

    public void clearLabel() {
        if (this.label != null) {
            this.label.recycle();
            this.label = null;
        }
    }

    public void reloadWeapons() {
        // start stops each node first, so this restarts every node with a fresh action.
        for (int i = 0; i < this.nodes.size; ++i) {
            ((ActionNode) this.nodes.get(i)).start();
        }
    }

    public void refreshWings() {
        for (int i = 0; i < this.nodes.size; ++i) {
            ((ActionNode) this.nodes.get(i)).stop();
        }
    }

    public final void stopFiring() {
        // With fireEffect set to null, ActionNode.tick spawns nothing for that node.
        for (int i = 0; i < this.nodes.size; ++i) {
            ((ActionNode) this.nodes.get(i)).setFireEffect(null);
        }
    }

    public final boolean isAssigned() {
        return this.slotIndex >= 0;
    }

    public final boolean isAlive() {
        return this.hp > 0;
    }

    public final int getGroupId() {
        return this.groupId;
    }

    public final int getStockCount() {
        return this.stockCount;
    }

    @Override
    public void reset() {
        // Only scale, rotation, slot and pending name are reset here; hp, nodes, hitboxes and
        // motion fields keep their values.
        super.reset();
        this.setScale(1.0f, 1.0f);
        this.setRotation(0.0f);
        this.slotIndex = -1;
        this.pendingName = null;
    }

    @Override
    public void setRotation(final float degrees) {
        // Negates the angle and wraps it into [0, 360): 90 becomes -90 and then 270, while -450
        // becomes 450 % 360 = 90.
        float normalized;
        for (normalized = -degrees % 360.0f; normalized < 0.0f; normalized += 360.0f) {
        }
        super.setRotation(normalized);
    }

    public final void applyPendingName() {
        // One-shot: the name is cleared once it has been applied.
        if (this.pendingName != null) {
            this.setAnimation(this.pendingName);
            this.pendingName = null;
        }
    }

    public final void runFinishCallback() {
        // The shared PendingNameCallback's onFinished calls refreshText, which applies
        // pendingName.
        this.setListener(PoolableActor.finishCallback);
    }

    public final void refreshText() {
        this.applyPendingName();
    }

    public final int[][] getHitboxes() {
        return this.hitboxes;
    }

    public final float getPivotX() {
        return this.pivotX;
    }

    public final float getPivotY() {
        return this.pivotY;
    }

    public void showDeathEffect() {
        StageManager.spawnParticle(this.deathEffect, StageManager.getCrystalLayer(), this.getX(), this.getY(), false);
    }

    static {
        selfCorners = new float[8];
        otherCorners = new float[8];
        PoolableActor.actorPool = Pools.get(AnimatedActor.class);
        PoolableActor.finishCallback = new PendingNameCallback();
        PoolableActor.tmpPoint = new Vector2();
    }
}
