package com.dj.pad.music.pushpad.electro.house.pads;

/**
 * A ball rolled by the device's tilt: the accelerometer reading (m/s^2) accelerates it, and it
 * stops at the edges of its range (metres from the centre, each way).
 */
public class TiltState {

    /**
     * Longest time step integrated at once, in seconds, so a late frame does not fling the ball.
     */
    private static final float MAX_STEP = 0.1F;

    private final float rangeX, rangeY;
    private float positionX, positionY, velocityX, velocityY;
    private long lastNanos = -1;

    public TiltState(float rangeX, float rangeY) {
        this.rangeX = rangeX;
        this.rangeY = rangeY;
    }

    /**
     * Advances the ball to nowNanos. Tilting the device to the right (negative x reading) rolls
     * it right.
     */
    public void update(float tiltX, float tiltY, long nowNanos) {
        if (lastNanos < 0 || nowNanos <= lastNanos) {
            lastNanos = nowNanos;
            return;
        }
        float dt = Math.min((nowNanos - lastNanos) / 1e9F, MAX_STEP);
        lastNanos = nowNanos;
        velocityX -= tiltX * dt;
        velocityY += tiltY * dt;
        positionX += velocityX * dt;
        positionY += velocityY * dt;
        if (Math.abs(positionX) > rangeX) {
            positionX = Math.signum(positionX) * rangeX;
            velocityX = 0;
        }
        if (Math.abs(positionY) > rangeY) {
            positionY = Math.signum(positionY) * rangeY;
            velocityY = 0;
        }
    }

    public int getBallCount() {
        return 1;
    }

    public float getBallX(int index) {
        return positionX;
    }
}
