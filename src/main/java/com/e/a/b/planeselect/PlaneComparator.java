/*
 * Orders actors by ascending horizontal scale. PlaneWheelScreen.rotateWheel sorts the wheel's
 * children with it, so larger, nearer planes come later.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.scenes.scene2d.Actor;

import java.util.Comparator;

final class PlaneComparator implements Comparator {
	final PlaneWheelScreen screen;

	PlaneComparator(PlaneWheelScreen screen) {
		this.screen = screen;
	}

	@Override
	public final int compare(Object first, Object second) {
		Actor img1 = (Actor)first;
		Actor img2 = (Actor)second;
		return img1.getScaleX() < img2.getScaleX() ? -1 : (img1.getScaleX() > img2.getScaleX() ? 1 : 0);
	}
}
