/*
 * Selects a level node on the rank selection screen. A click on any node other than the current
 * one stores its one-based number in the screen's static currentLevel, moves the marker to that
 * node's coordinates and rebuilds the detail panel from entry 0.
 */
package com.e.a.b.planeselect;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.game.app.engine.actors.effects.EffectActor;
import com.game.app.core.engine.SoundManager;

final  class LevelNodeListener extends ClickListener {	
	private final int level;
	final RankSelectScreen screen;
	private final EffectActor marker;
	LevelNodeListener(RankSelectScreen screen,int level,EffectActor marker){
		this.screen=screen;
		this.level=level;
		this.marker=marker;
	}
	
	public  void clicked(InputEvent event, float x, float y) {
		SoundManager.playSound("button.ogg");
				// level is zero-based and currentLevel one-based, so node 2 selects level 3 while
				// nodePositions is still read at index 2. Clicking the node already selected only
				// plays the sound.
				if(RankSelectScreen.currentLevel!=(level+1)){
					RankSelectScreen.currentLevel=level+1;
					marker.setPosition(screen.nodePositions[level][0], screen.nodePositions[level][1]);
			        screen.detailGroup.clear();
			      screen.showDetail(0);
			      super.clicked(event, x, y);
				}
				
			}
		}
