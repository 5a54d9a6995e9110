package com.dj.pad.music.pushpad.electro.house.utilities;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;

/**
 * Small view animations used by the loading dialog. Every method does nothing for a null view.
 */
public class ViewAnimator {

    private ViewAnimator() {
    }

    /**
     * Spins the view endlessly around its centre, one turn per durationMs. reverse = false turns
     * clockwise, true counter-clockwise.
     */
    public static void start(View v, int durationMs, boolean reverse) {
        if (v == null) {
            return;
        }
        RotateAnimation rotate = new RotateAnimation(0f, reverse ? -360f : 360f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(durationMs);
        rotate.setRepeatCount(Animation.INFINITE);
        rotate.setRepeatMode(Animation.RESTART);
        rotate.setInterpolator(new LinearInterpolator());
        v.startAnimation(rotate);
    }

    /**
     * Fades the view in from transparent over durationMs, after startOffsetMs.
     */
    public static void start(View v, int durationMs, int startOffsetMs) {
        if (v == null) {
            return;
        }
        AlphaAnimation fade = new AlphaAnimation(0f, 1f);
        fade.setDuration(durationMs);
        fade.setStartOffset(startOffsetMs);
        fade.setFillBefore(true);
        v.startAnimation(fade);
    }

    /**
     * Pulses the view endlessly between 90% and 100% of its size, around its centre. If the view
     * already runs an animation (the spinner's rotation), both are combined so the rotation keeps
     * going instead of being replaced.
     */
    public static void start(View v, int durationMs) {
        if (v == null) {
            return;
        }
        ScaleAnimation pulse = new ScaleAnimation(0.9f, 1f, 0.9f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(durationMs);
        pulse.setRepeatCount(Animation.INFINITE);
        pulse.setRepeatMode(Animation.REVERSE);

        Animation current = v.getAnimation();
        if (current != null && !current.hasEnded()) {
            // Each child keeps its own interpolator and repeat settings.
            AnimationSet set = new AnimationSet(false);
            set.addAnimation(current);
            set.addAnimation(pulse);
            v.startAnimation(set);
        } else {
            v.startAnimation(pulse);
        }
    }
}
