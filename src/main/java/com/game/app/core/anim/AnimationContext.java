/*
 * Empty type returned by AnimationLibrary's primary and secondary references.
 */
package com.game.app.core.anim;

public interface AnimationContext {
}
