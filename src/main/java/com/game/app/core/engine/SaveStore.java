/*
 * Reads and writes the single local save file, streaming the GameState, Achievement, Upgrade and
 * RewardManager sections in that fixed order, which load and save must keep in step.
 */
package com.game.app.core.engine;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StreamUtils;
import com.jalvivio.config.Achievement;
import com.jalvivio.config.GameState;
import com.jalvivio.config.Upgrade;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

public final class SaveStore {

	/**
	 * Returns true when no save was loaded, either because the file is missing or because a read
	 * failed; sections read before a failure stay applied.
	 */
	public static boolean load(){
		
		boolean noSaveMark = true;
		
		FileHandle handle ;
		
		handle = Gdx.files.local("sg_game_ld2015_" + 0);
		
		if (handle.exists()) {
			
			DataInputStream dataInput = new DataInputStream(handle.read());
			
			try {
				
				GameState.load(dataInput);
				
				Achievement.loadState(dataInput);
				
				Upgrade.loadLevels(dataInput);
				
				RewardManager.readState(dataInput);
				
				dataInput.close();
				
				noSaveMark = false;
				
			} catch (IOException e) {
				
				System.out.println("read record: " + 0 + " error !");
				
				e.printStackTrace();
			} finally {
				StreamUtils.closeQuietly(dataInput);
			}
			
		}else{
			
			handle = new FileHandle(new File(Gdx.files.getLocalStoragePath(), "sg_game_ld2015_" + 0));
		}
		
		return noSaveMark;
	}
	
	public static void save(){
		
		DataOutputStream dataOutput;
		
		// write(false) truncates, so each save replaces the whole file.
		dataOutput = new DataOutputStream(Gdx.files.local("sg_game_ld2015_" + 0).write(false));
		
		try {
			
			GameState.save(dataOutput);
			
			Achievement.save(dataOutput);
			
			Upgrade.save(dataOutput);
			
			RewardManager.writeState(dataOutput);
			
			dataOutput.close();
			
		} catch (IOException e) {
			
			System.out.println("write record: " + 0 + " error !");
			
			e.printStackTrace();
		} finally {
			// closeQuietly after the explicit close also releases the stream when a write throws.
			StreamUtils.closeQuietly(dataOutput);
		}
	}
}
