/*
 * Lets the tween engine read and write a Particle's position: the type constant picks x, y or
 * both, getValues fills the array and returns how many slots it used, and setValues writes the
 * interpolated values back.
 */
package com.zalrovia;

import aurelienribon.tweenengine.TweenAccessor;

public class TweenParticle implements TweenAccessor<Particle> {

    public static final int POSITION_X = 1, POSITION_Y = 2, POSITION_XY = 3;

    @Override
    public int getValues(Particle target, int tweenType, float[] returnValues) {
        switch (tweenType) {
            case POSITION_X:
                returnValues[0] = target.getX();
                return 1;
            case POSITION_Y:
                returnValues[0] = target.getY();
                return 1;
            // POSITION_XY reports 2 values, so targets such as target(0, 0) in the screens supply
            // both x and y.
            case POSITION_XY:
                returnValues[0] = target.getX();
                returnValues[1] = target.getY();
                return 2;
            // Unknown types trip the assertion when assertions are enabled and otherwise return
            // -1.
            default:
                assert false;
                return -1;
        }
    }

    @Override
    public void setValues(Particle target, int tweenType, float[] newValues) {
        switch (tweenType) {
            case POSITION_X:
                target.setX(newValues[0]);
                break;
            case POSITION_Y:
                target.setY(newValues[0]);
                break;
            case POSITION_XY:
                target.setX(newValues[0]);
                target.setY(newValues[1]);
                break;
            default:
                assert false;
                break;
        }
    }
}
