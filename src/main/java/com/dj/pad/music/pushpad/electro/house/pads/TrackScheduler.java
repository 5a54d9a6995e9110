/*
 * Replays a recorded sequence of pad actions. play posts each start action and each stop action to
 * its own Handler at its recorded delay, converting nanoseconds to milliseconds, and keeps the
 * handlers in lists so cancel can drop pending ones. A last handler fires after repeatDelayMs and
 * calls play again while repeating is true, which makes the loop. cancel stops every start
 * action's pad, removes all pending callbacks and empties both lists. The entry state is set to 1
 * by play and 0 by cancel.
 */
package com.dj.pad.music.pushpad.electro.house.pads;

import android.os.Handler;

import com.dj.pad.music.pushpad.electro.house.activity.MTCursor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class TrackScheduler extends PadShape {
    public String label;
    // 0 a recorded loop of pad presses, 1 an audio recording played by sourceId
    public int kind = 0;
    public int sourceId;
    // Keys are delays in nanoseconds from the start of playback.
    public Map<Long, PadShape> startActions = new HashMap<>();
    public Map<Long, PadShape> stopActions = new HashMap<>();
    /**
     * Holds handlers whose callbacks may still be pending; each callback removes its own handler
     * when it runs.
     */
    public List<Handler> startHandlers = new ArrayList<>();
    public List<Handler> stopHandlers = new ArrayList<>();

    /**
     * Wait before the next pass while repeating. With 4000 and actions between 0 and 3.9 s, the
     * pattern restarts every 4 s. With 0, the next pass is posted at once and overlaps actions
     * still pending.
     */
    public long repeatDelayMs = 0;

    public boolean repeating = false;

    /**
     * Unlike the labelled constructor, sets neither label nor entry.
     */
    public TrackScheduler(MTCursor activity, int index) {
        super(activity, 0, 0, 0, 0, 0, 0, 10);
        this.index = index;
    }

    public TrackScheduler(MTCursor activity, int index, String label) {
        super(activity, 0, 0, 0, 0, 0, 0, 10);
        this.index = index;
        this.label = label;
        this.entry = new MediaEntry(0, label);
    }

    public void play() {
        this.entry.setState(1);
            for (Map.Entry<Long, PadShape> entry : startActions.entrySet()) {
                    final PadShape action = entry.getValue();
                    final long delayNs = entry.getKey();
                    // Example: a key of 1_500_000_000 ns gives 1500 ms. toMillis truncates, so
                    // 1_999_999 ns gives 1 ms.
                    final long delayMs = TimeUnit.NANOSECONDS.toMillis(delayNs);
                    // new Handler() binds to the calling thread's Looper, so play must run on a
                    // thread that has one, such as the main thread.
                    final Handler handler = new Handler();
                    startHandlers.add(handler);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Each handler posts once, so a handler that has run is dropped.
                            startHandlers.remove(handler);
                            // The pad view records the action as last pressed before the action
                            // starts.
                            activity.getPadView().setLastPressedShape(action);
                            action.start(false);
                        }
                    }, delayMs);

            }
            for (Map.Entry<Long, PadShape> entry : stopActions.entrySet()) {
                    final PadShape action = entry.getValue();
                    final long delayNs = entry.getKey();
                    final long delayMs = TimeUnit.NANOSECONDS.toMillis(delayNs);
                    final Handler handler = new Handler();
                    stopHandlers.add(handler);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            stopHandlers.remove(handler);
                            action.stop();
                        }
                    }, delayMs);

            }

        // Schedules the next pass while repeating is on.
        final Handler handler = new Handler();
        // The repeat handler goes in startHandlers so that cancel also removes it and ends the
        // loop.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startHandlers.remove(handler);
                if (repeating) {
                    play();
                }
            }
        }, repeatDelayMs);
        // Adding it after postDelayed is enough, since the callback cannot run until this call
        // returns to the looper.
        startHandlers.add(handler);
    }

    /**
     * A recording (kind 1) plays in the cursor's player, which this stops and frees.
     */
    @Override
    public void release() {
        if (kind == 1) {
            activity.releaseSource(sourceId);
        } else {
            super.release();
        }
    }

    public void cancel() {
        this.entry.setState(0);
            for (Map.Entry<Long, PadShape> entry : startActions.entrySet()) {
                // Stops every pad in startActions, whether or not its start has fired yet.
                entry.getValue().stop();
            }

            // repeating is left unchanged; the loop ends because the repeat handler's callback is
            // removed here.
            for (Handler h : startHandlers) {
                h.removeCallbacksAndMessages(null);
            }
            for (Handler h : stopHandlers) {
                h.removeCallbacksAndMessages(null);
            }

            // Removed callbacks never run their self-removal, so without clearing, the lists would
            // keep stale handlers.
            this.startHandlers.clear();
            this.stopHandlers.clear();

    }
}
