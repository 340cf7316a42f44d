/*
 * An empty interface that declares no methods, usable as a type tag.
 */
package com.game.app.core.engine;

public interface Marker {
}
