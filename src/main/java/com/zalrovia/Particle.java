/*
 * Mutable 2D point that tweens animate through TweenParticle; screens read its x for slide-in
 * effects.
 */
package com.zalrovia;

import com.badlogic.gdx.math.Vector2;

public class Particle {
	public Vector2 position;

	public Particle() {
		position = new Vector2();
	}

	public float getX() {
		return position.x;
	}

	public float getY() {
		return position.y;
	}

	public void setX(float num) {
		position.x = num;
	}

	public void setY(float num) {
		position.y = num;
	}
}
