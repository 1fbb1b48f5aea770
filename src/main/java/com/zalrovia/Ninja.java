/*
 * Concrete game that opens on MainScreen and, before each frame, records the camera's bottom-left
 * world corner in POS_X and POS_Y.
 */
package com.zalrovia;

import com.calrinia.MainScreen;
import com.quamebex.shadow.warrior.ninja.MainActivity;

public class Ninja extends Game {

	public Ninja(MainActivity mainActivity) {
		super(mainActivity);
	}

	@Override
	public void create() {
		super.create();
	}

	@Override
	public void render() {
		POS_X = camera.position.x - camera.viewportWidth / 2;
		POS_Y = camera.position.y - camera.viewportHeight / 2;
		super.render();
	}


	@Override
	public Screen getStartScreen() {
		return new MainScreen(this);
	}

	@Override
	public void dispose() {
		// Overrides Game.dispose, so the current screen's dispose is not called on exit.
		System.out.println("exit");

	}
}
