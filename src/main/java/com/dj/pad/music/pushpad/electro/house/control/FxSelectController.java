/*
 * Runs a two-state touch machine that lets one bar pick an audio effect. In bindHandler, a
 * NoteOnEvent on the bar held in machine records the touch index in activeId, marks the bar
 * pressed and names fxHandler as the next state. In fxHandler, each NoteOffEvent with that index
 * hit-tests the pad against the sequencer layout to set the bar's fxIndex. A PadPressEvent with
 * that index clears pressed, sends the chosen effect to the cursor's audio engine and names
 * bindHandler next. Both states read and write machine and activeId, so a bind has to happen
 * before the fxHandler listeners can match.
 */
package com.dj.pad.music.pushpad.electro.house.control;

import com.dj.pad.music.pushpad.electro.house.activity.MTCursor;
import com.dj.pad.music.pushpad.electro.house.main.MusicPadView;
import com.dj.pad.music.pushpad.electro.house.pads.BarShape;
import com.dj.pad.music.pushpad.electro.house.pads.Pad;
import com.dj.pad.music.pushpad.electro.house.pads.PadShape;
import com.dj.pad.music.pushpad.electro.house.render.HitTester;
import com.dj.pad.music.pushpad.electro.house.mapping.NoteOffEvent;
import com.dj.pad.music.pushpad.electro.house.mapping.NoteOnEvent;
import com.dj.pad.music.pushpad.electro.house.mapping.PadEvent;
import com.dj.pad.music.pushpad.electro.house.mapping.PadPressEvent;

public class FxSelectController extends ControllerBase {

    /**
     * Touch index of the bound press, -1 until BindState records one; both FxState listeners
     * accept only events that carry this index.
     */
    long activeId = -1;
    public EventState bindHandler = new BindState();
    public EventState fxHandler = new FxState();
    MTCursor cursor;
    MusicPadView host;
    int mode;

    public FxSelectController(MusicPadView host, MTCursor cursor,
                              PadShape machine, int mode) {
        this.cursor = cursor;
        this.host = host;
        this.machine = machine;
        this.mode = mode;
    }

    class BindState extends Matcher<Object, PadEvent>.EventState {
        class NoteOnListener extends EventListener {
            public EventState nextState() {
                return fxHandler;
            }

            public boolean accepts(final PadEvent evt) {
                // Only events on the bar this controller already holds are accepted, so the
                // assignment to machine in onEvent stores the same object again.
                return evt.getTrack() == machine;
            }

            public void onEvent(final PadEvent evt) {
                PadShape track = evt.getTrack();

                machine = track;
                activeId = evt.getIndex();
                machine.pressed = true;
            }

            public NoteOnListener(Object type) {
                super(type);
            }
        }

        public BindState() {
            super();
        }

        EventListener listener = new NoteOnListener(NoteOnEvent.class);
    }

    class FxState extends Matcher<Object, PadEvent>.EventState {
        class ReleaseListener extends EventListener {
            public EventState nextState() {
                // Stays in fxHandler, so several of these events can move the selection before the
                // PadPressEvent arrives.
                return fxHandler;
            }

            public boolean accepts(final PadEvent evt) {
                return evt.getIndex() == activeId;
            }

            /**
             * The seven hit areas are tested in order and the first match wins, so an overlap goes
             * to the lower index. When no area matches, fxIndex keeps its earlier value. Each cast
             * needs machine to be a BarShape, or a ClassCastException is thrown.
             */
            public void onEvent(final PadEvent evt) {
                Pad pad = evt.getPad();

                // hit area n selects effect index n - 1
                if (HitTester.hitTest(pad, host.sequencerLayout.width,
                        host.sequencerLayout.height, 0, 1)) {

                    ((BarShape) machine).fxIndex = 0;
                } else if (HitTester.hitTest(pad, host.sequencerLayout.width,
                        host.sequencerLayout.height, 0, 2)) {

                    ((BarShape) machine).fxIndex = 1;
                } else if (HitTester.hitTest(pad, host.sequencerLayout.width,
                        host.sequencerLayout.height, 0, 3)) {

                    ((BarShape) machine).fxIndex = 2;
                } else if (HitTester.hitTest(pad, host.sequencerLayout.width,
                        host.sequencerLayout.height, 0, 4)) {

                    ((BarShape) machine).fxIndex = 3;
                } else if (HitTester.hitTest(pad, host.sequencerLayout.width,
                        host.sequencerLayout.height, 0, 5)) {

                    ((BarShape) machine).fxIndex = 4;
                } else if (HitTester.hitTest(pad, host.sequencerLayout.width,
                        host.sequencerLayout.height, 0, 6)) {

                    ((BarShape) machine).fxIndex = 5;
                } else if (HitTester.hitTest(pad, host.sequencerLayout.width,
                        host.sequencerLayout.height, 0, 7)) {

                    ((BarShape) machine).fxIndex = 6;
                }
            }

            public ReleaseListener(Object evtType) {
                super(evtType);
            }
        }

        class PressListener extends EventListener {
            public EventState nextState() {
                return bindHandler;
            }

            public boolean accepts(final PadEvent evt) {
                return evt.getIndex() == activeId;
            }

            public void onEvent(final PadEvent evt) {
                // pressed is cleared before the engine check, so the bar is released and the state
                // still names bindHandler even when there is no audio engine and nothing is sent.
                machine.pressed = false;

                if (cursor.audioEngine == null) {
                    return;
                }
                BarShape bar = (BarShape) machine;
                // Index 6, set by hit area 7, switches the effect off instead of selecting one;
                // indexes 0 to 5 go to onFxSelect as they are.
                if (6 == bar.fxIndex) {
                    cursor.audioEngine.onFxOff();
                } else {
                    cursor.audioEngine.onFxSelect(bar.fxIndex);
                }
            }

            public PressListener(Object evtType) {
                super(evtType);
            }
        }

        public FxState() {
            super();
        }

        EventListener releaseListener = new ReleaseListener(
                NoteOffEvent.class);
        EventListener pressListener = new PressListener(
                PadPressEvent.class);
    }
}
