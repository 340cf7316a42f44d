/*
 * Supplies the atlas pack name used for every image element of an actor.
 */
package com.game.app.core.anim;

public interface NameResolver {
	public String resolve();
}
