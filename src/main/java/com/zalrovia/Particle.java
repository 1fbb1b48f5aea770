package com.zalrovia;

import com.badlogic.gdx.math.Vector2;

public class Particle {
	public Vector2 play;

	public Particle() {
		play = new Vector2();
	}

	public float getX() {
		return play.x;
	}

	public float getY() {
		return play.y;
	}

	public void setX(float num) {
		play.x = num;
	}

	public void setY(float num) {
		play.y = num;
	}
}
