/*
 * Declares a level setter, a readiness check and a sound-enabled query.
 */
package com.e.a.b.planeselect;

public interface Switchable {
	public void setLevel(int level);
	
	public boolean isReady();

	public boolean isSoundEnabled();
}
