/*
 * Drives one pad shape through a two-state press/release cycle for the Matcher. The press state
 * accepts a matching note-on, remembers the start pad and event index, and in modes 1 to 4 records
 * and plays the loop. It then hands over to the release state, which accepts only an event with
 * the remembered index and stops the loop. The two states name each other as next state, so the
 * matcher alternates between them. Both states share lastKey, startPoint, endPoint and the machine
 * set in the constructor.
 */
package com.dj.pad.music.pushpad.electro.house.control;

import com.dj.pad.music.pushpad.electro.house.activity.MTCursor;
import com.dj.pad.music.pushpad.electro.house.main.MusicPadView;
import com.dj.pad.music.pushpad.electro.house.mapping.NoteOnEvent;
import com.dj.pad.music.pushpad.electro.house.mapping.PadEvent;
import com.dj.pad.music.pushpad.electro.house.mapping.PadPressEvent;
import com.dj.pad.music.pushpad.electro.house.pads.Pad;
import com.dj.pad.music.pushpad.electro.house.pads.PadShape;

/**
 * Creates press and release states in the Matcher. On press the pad's loop is started; on
 * release it is stopped, in modes 2 and 3 only after swiping away from the pad.
 */
public class PadTrigger extends ControllerBase {
    /**
     * Starts at -1 and then holds the index of the last accepted press; the release state matches
     * only that index.
     */
    long lastKey = -1;
    /**
     * Set on press and compared with endPoint on release to measure how far the touch travelled in
     * modes 2 and 3.
     */
    Pad startPoint = null;
    Pad endPoint = null;
    MTCursor cursor;
    MusicPadView controller;


    public PadTrigger(MusicPadView controller, MTCursor cursor, PadShape machine) {
        this.cursor = cursor;
        this.controller = controller;
        this.machine = machine;
    }


    /**
     * nextState is only called after construction, so its reference to releaseHandler, declared
     * later, resolves to the built state.
     */
    public Matcher<Object, PadEvent>.EventState pressHandler =
            new Matcher<Object, PadEvent>.EventState() {

                EventListener matcher = new EventListener(NoteOnEvent.class) {

                    @Override
                    public Matcher<Object, PadEvent>.EventState nextState() {
                        return releaseHandler;
                    }

                    @Override
                    public void onEvent(PadEvent event) {
                        applyEvent(event);
                    }

                    @Override
                    public boolean accepts(PadEvent event) {
                        return isMatch(event);
                    }

                    public boolean isMatch(PadEvent event) {
                        // A press on a machine with loadResult 0 is not accepted, so the matcher stays
                        // in the press state.
                        return event.getTrack() == machine &&
                                machine.loadResult > 0;
                    }


                    // startPoint and lastKey are stored in every mode, even modes outside 1 to 4,
                    // where nothing is started.
                    public void applyEvent(PadEvent event) {
                        startPoint = event.getPad();
                        lastKey = event.getIndex();


                        if (machine.mode == 1
                                || machine.mode == 2
                                || machine.mode == 3
                                || machine.mode == 4) {
                            // The loop is recorded and flagged first, and similar machines are
                            // muted before play(false) starts this one.
                            controller.recordLoopAdd(machine);
                            machine.pressed = true;
                            machine.touched = true;
                            controller.muteSimilarMachines(machine);
                            machine.play(false);


                        }

                    }


                };


            };


    /**
     * Returning pressHandler as next state lets the following press be matched again.
     */
    public Matcher<Object, PadEvent>.EventState releaseHandler =
            new Matcher<Object, PadEvent>.EventState() {

                EventListener matcher = new EventListener(PadPressEvent.class) {

                    @Override
                    public Matcher<Object, PadEvent>.EventState nextState() {
                        return pressHandler;
                    }

                    @Override
                    public void onEvent(PadEvent event) {
                        applyEvent(event);
                    }

                    @Override
                    public boolean accepts(PadEvent event) {
                        return isMatch(event);
                    }

                    public boolean isMatch(PadEvent event) {
                        // Only the index is compared, not the track or machine.
                        return event.getIndex() == lastKey;
                    }


                    public void applyEvent(PadEvent event) {
                        // Modes 1 and 4 stop on any release; here recordLoopRemove runs before
                        // stop, the reverse of the order used in modes 2 and 3.
                        if (machine.mode == 1
                                || machine.mode == 4) {
                            controller.recordLoopRemove(machine);
                            machine.pressed = false;
                            machine.touched = false;
                            machine.stop();
                        }


                        // stop only once the touch has moved further than the pad's size
                        if (machine.mode == 2
                                || machine.mode == 3) {
                            // The flags are cleared even when the distance check below leaves the
                            // loop playing.
                            machine.pressed = false;
                            machine.touched = false;
                            endPoint = event.getPad();
                            // With radius 10 the threshold is 20: a distance of 25 stops and
                            // removes the loop, while 15 leaves it playing.
                            if (Pad.distance(startPoint, endPoint)
                                    > machine.radius * 2) {
                                machine.stop();
                                controller.recordLoopRemove(machine);
                            }
                        }


                    }


                };


            };

}
