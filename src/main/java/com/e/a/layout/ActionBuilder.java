/*
 * Turns one parsed script command into a scene2d Action. createAction takes the command name in
 * tokens[0] and a comma-separated argument string in tokens[1], splits the arguments into the
 * shared params array, and dispatches on the name. Built-in motion comes from Actions, custom
 * motion from ArcTo, ArcMove and SetOrigin, and game behaviour is wrapped as an ActorStep inside
 * DelegateAction or as a Runnable inside Actions.run. The private parsers all read params, so they
 * only give meaningful results while createAction is handling the current command.
 */
package com.e.a.layout;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.game.app.core.engine.AssetLoader;
import com.game.app.core.engine.StringUtils;
import com.e.a.layout.actions.ArcMove;
import com.e.a.layout.actions.ArcTo;
import com.e.a.layout.actions.DelegateAction;
import com.e.a.layout.actions.PooledFlash;
import com.e.a.layout.actions.SetOrigin;
import com.jalvivio.config.Geometry;

public final class ActionBuilder {
    /**
     * Arguments of the command being built; each createAction call overwrites them, so a nested or
     * concurrent call would change what the helpers read.
     */
    private static String[] params;
    /**
     * Script interpolation codes index this public table; slot 0 and any negative code both give
     * null, which libGDX temporal actions run as linear.
     */
    public static Interpolation[] interpolations;

    static {
        // index 0 stays empty so that script indices start at 1
        ActionBuilder.interpolations = new Interpolation[] { null, Interpolation.linear, Interpolation.fade, Interpolation.pow2, Interpolation.pow2In, Interpolation.pow2Out, Interpolation.pow3, Interpolation.pow3In, Interpolation.pow3Out, Interpolation.pow4, Interpolation.pow4In, Interpolation.pow4Out, Interpolation.pow5, Interpolation.pow5In, Interpolation.pow5Out, Interpolation.sine, Interpolation.sineIn, Interpolation.sineOut, Interpolation.exp10, Interpolation.exp10In, Interpolation.exp10Out, Interpolation.exp5, Interpolation.exp5In, Interpolation.exp5Out, Interpolation.circle, Interpolation.circleIn, Interpolation.circleOut, Interpolation.elastic, Interpolation.elasticIn, Interpolation.elasticOut, Interpolation.swing, Interpolation.swingIn, Interpolation.swingOut, Interpolation.bounce, Interpolation.bounceIn, Interpolation.bounceOut };
    }

    /**
     * For example "3" gives interpolations[3], pow2, and "-1" gives null; a code past the table's
     * end throws ArrayIndexOutOfBoundsException and a non-number throws NumberFormatException.
     */
    private static Interpolation interpolationAt(int index) {
        int value = Integer.parseInt(ActionBuilder.params[index]);
        return value < 0 ? null : ActionBuilder.interpolations[value];
    }

    public static Action createAction(String[] tokens) {
        Action action;
        String name = tokens[0];
        // Every branch below indexes this array, so a command with fewer fields than its branch
        // reads fails with ArrayIndexOutOfBoundsException.
        ActionBuilder.params = StringUtils.split(tokens[1], ",");
        if(name.equals("sizeTo")) {
            // The sizeTo to scaleBy branches share one layout: two values, a duration and an
            // interpolation code, so "moveTo 10,20,0.5,3" moves to (10, 20) over 0.5 with pow2.
            action = Actions.sizeTo(ActionBuilder.floatParam(0), ActionBuilder.floatParam(1), ActionBuilder.floatParam(2), ActionBuilder.interpolationAt(3));
        }
        else if(name.equals("sizeBy")) {
            action = Actions.sizeBy(ActionBuilder.floatParam(0), ActionBuilder.floatParam(1), ActionBuilder.floatParam(2), ActionBuilder.interpolationAt(3));
        }
        else if(name.equals("moveTo")) {
            action = Actions.moveTo(ActionBuilder.floatParam(0), ActionBuilder.floatParam(1), ActionBuilder.floatParam(2), ActionBuilder.interpolationAt(3));
        }
        else if(name.equals("moveBy")) {
            action = Actions.moveBy(ActionBuilder.floatParam(0), ActionBuilder.floatParam(1), ActionBuilder.floatParam(2), ActionBuilder.interpolationAt(3));
        }
        else if(name.equals("arcMoveTo")) {
            // Arc moves take four floats before the interpolation code at field 5; arcMoveTo reads
            // field 4 as a float while arcMoveBy reads it as an int.
            action = ArcTo.create(ActionBuilder.floatParam(0), ActionBuilder.floatParam(1), ActionBuilder.floatParam(2), ActionBuilder.floatParam(3), ActionBuilder.floatParam(4), ActionBuilder.interpolationAt(5));
        }
        else if(name.equals("arcMoveBy")) {
            action = ArcMove.create(ActionBuilder.floatParam(0), ActionBuilder.floatParam(1), ActionBuilder.floatParam(2), ActionBuilder.floatParam(3), ActionBuilder.intParam(4), ActionBuilder.interpolationAt(5));
        }
        else if(name.equals("scaleTo")) {
            action = Actions.scaleTo(ActionBuilder.floatParam(0), ActionBuilder.floatParam(1), ActionBuilder.floatParam(2), ActionBuilder.interpolationAt(3));
        }
        else if(name.equals("scaleBy")) {
            action = Actions.scaleBy(ActionBuilder.floatParam(0), ActionBuilder.floatParam(1), ActionBuilder.floatParam(2), ActionBuilder.interpolationAt(3));
        }
        else if(name.equals("rotateTo")) {
            action = Actions.rotateTo(ActionBuilder.floatParam(0), ActionBuilder.floatParam(1), ActionBuilder.interpolationAt(2));
        }
        else if(name.equals("rotateBy")) {
            action = Actions.rotateBy(ActionBuilder.floatParam(0), ActionBuilder.floatParam(1), ActionBuilder.interpolationAt(2));
        }
        else if(name.equals("color")) {
            // Only the sign of the first field matters: negative tints towards white, anything
            // else towards red; duration and interpolation follow at fields 1 and 2.
            boolean negative = Integer.parseInt(ActionBuilder.params[0]) < 0;
            Color color = negative ? Color.WHITE : Color.RED;
            action = Actions.color(color, ActionBuilder.floatParam(1), ActionBuilder.interpolationAt(2));
        }
        else if(name.equals("alpha")) {
            action = Actions.alpha(ActionBuilder.floatParam(0), ActionBuilder.floatParam(1), ActionBuilder.interpolationAt(2));
        }
        else if(name.equals("delay")) {
            action = Actions.delay(ActionBuilder.floatParam(0));
        }
        else if(name.equals("touchable")) {
            // Codes 0, 1 and 2 select enabled, disabled and childrenOnly; a negative code also
            // gives disabled, and 3 or more throws.
            Touchable[] touchables = new Touchable[] { Touchable.enabled, Touchable.disabled, Touchable.childrenOnly };
            int index = Integer.parseInt(ActionBuilder.params[0]);
            Touchable touchable = index < 0 ? Touchable.disabled : touchables[index];
            action = Actions.touchable(touchable);
        }
        else if(name.equals("visible")) {
            action = Actions.visible(ActionBuilder.boolParam(0));
        }
        else if(name.equals("originTo")) {
            action = SetOrigin.createAt(ActionBuilder.floatParam(0), ActionBuilder.floatParam(1));
        }
        else if(name.equals("originToAnchor")) {
            action = SetOrigin.createAligned(ActionBuilder.intParam(0));
        }
        else if(name.equals("shoot")) {
            // Field 0 must parse as an integer; the step receives only the ids parsed from field 1
            // onward.
            ActionBuilder.intParam(0);
            action = DelegateAction.create(new StartNodesStep(Geometry.parseIntsFrom(ActionBuilder.params, 1)));
        }
        else if(name.equals("shootAll")) {
            // All fields go through Geometry.parseInts, but the step takes none of them and acts
            // on the whole actor.
            Geometry.parseInts(ActionBuilder.params);
            action = DelegateAction.create(new StartAllStep());
        }
        else if(name.equals("stop")) {
            ActionBuilder.intParam(0);
            action = DelegateAction.create(new StopNodesStep(Geometry.parseIntsFrom(ActionBuilder.params, 1)));
        }
        else if(name.equals("stopAll")) {
            Geometry.parseInts(ActionBuilder.params);
            action = DelegateAction.create(new StopAllStep());
        }
        else if(name.equals("checkHp")) {
            // HpCheckStep passes its hasHpAtMost result for this threshold back to DelegateAction
            // instead of a constant true.
            int hp = ActionBuilder.intParam(0);
            action = DelegateAction.create(new HpCheckStep(hp));
        }
        else if(name.equals("changeAnimation")) {
            ActionBuilder.intParam(0);
            String animationName = ActionBuilder.params[1];
            // The cast keeps only the low 8 bits, so 300 becomes 44 and 200 becomes -56.
            byte animationId = (byte)ActionBuilder.intParam(2);
            action = DelegateAction.create(new AnimationFlipStep(animationName, animationId));
        }
        else if(name.equals("nextAnimation")) {
            ActionBuilder.intParam(0);
            String animationName = ActionBuilder.params[1];
            action = DelegateAction.create(new NextAnimationStep(animationName));
        }
        else if(name.equals("bossAI")) {
            String aiName = ActionBuilder.params[0];
            action = DelegateAction.create(new BossAiStep(aiName));
        }
        else if(name.equals("changeHit")) {
            ActionBuilder.intParam(0);
            Geometry.parseIntsFrom(ActionBuilder.params, 1);
            action = DelegateAction.create(new NoopStep());
        }
        else if(name.equals("addEffect")) {
            String effectName = ActionBuilder.params[0];
            int offsetX = ActionBuilder.intParam(1);
            int offsetY = ActionBuilder.intParam(2);
            boolean mirror = ActionBuilder.boolParam(3);
            action = DelegateAction.create(new AddEffectStep(effectName, offsetX, offsetY, mirror));
        }
        else if(name.equals("addFollowEffect")) {
            String effectName = ActionBuilder.params[0];
            int offsetX = ActionBuilder.intParam(1);
            int offsetY = ActionBuilder.intParam(2);
            action = DelegateAction.create(new FollowEffectStep(effectName, offsetX, offsetY));
        }
        else if(name.equals("fireEffect")) {
            String effectName = ActionBuilder.params[0];
            ActionBuilder.intParam(1);
            // Field 1 must be an integer; the ids come from Geometry.parseIntsFrom starting at
            // field 2.
            action = DelegateAction.create(new FireEffectStep(effectName, Geometry.parseIntsFrom(ActionBuilder.params, 2)));
        }
        else if(name.equals("userBullet")) {
            boolean enabled = ActionBuilder.boolParam(0);
            // This runs as a plain Runnable and never sees the actor the action is attached to.
            action = Actions.run(new UserBulletStep(enabled));
        }
        else if(name.equals("moveShooter")) {
            ActionBuilder.intParam(0);
            // Field 0 must be an integer; fields 1 to 3 give the node id and its new x and y
            // offsets.
            int shooterId = ActionBuilder.intParam(1);
            int x = ActionBuilder.intParam(2);
            action = DelegateAction.create(new MoveShooterStep(shooterId, x, ActionBuilder.intParam(3)));
        }
        else if(name.equals("finish")) {
            boolean flash = ActionBuilder.boolParam(0);
            action = Actions.run(new ActionFinishLogger());
            // Actions.sequence runs its children in order, so with the flag set the flash finishes
            // before the logger prints.
            if(flash) {
                action = Actions.sequence(PooledFlash.obtain(), action);
            }
        }
        else if(name.equals("sound")) {
            String soundName = ActionBuilder.params[0];
            action = Actions.run(new PlaySoundRunnable(soundName));
        }
        else if(name.equals("music")) {
            String musicName = ActionBuilder.params[0];
            boolean loop = ActionBuilder.boolParam(1);
            boolean pauseIfPlaying = ActionBuilder.boolParam(2);
            // The music is loaded while the script is built, not when the action runs; if
            // loadMusic returns null, MusicRunnable does nothing.
            action = Actions.run(new MusicRunnable(AssetLoader.loadMusic(musicName), loop, pauseIfPlaying));
        }
        else if(name.equals("teach")) {
            int teachId = ActionBuilder.intParam(0);
            action = DelegateAction.create(new TeachStep(teachId));
        }
        else {
            // ActionProvider.buildAction skips null results, so lines with unknown names add
            // nothing to the tree.
            action = null;
        }

        return action;
    }

    private static int intParam(int index) {
        return Integer.parseInt(ActionBuilder.params[index]);
    }

    /**
     * Values other than "0" and "1" go to Boolean.parseBoolean, which gives true only for "true"
     * in any letter case.
     */
    private static boolean boolParam(int index) {
        boolean value;
        if(ActionBuilder.params[index].equals("0")) {
            value = true;
        }
        else if(ActionBuilder.params[index].equals("1")) {
            value = false;
        }
        else {
            value = Boolean.parseBoolean(ActionBuilder.params[index]);
        }

        return value;
    }

    private static float floatParam(int index) {
        return Float.parseFloat(ActionBuilder.params[index]);
    }
}
