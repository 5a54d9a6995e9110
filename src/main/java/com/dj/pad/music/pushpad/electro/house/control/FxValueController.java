/*
 * Turns a touch position along a bar into an effect amount or a pitch, depending on mode. A
 * NoteOnEvent on the held bar records the touch index and names fxHandler next. In fxHandler, each
 * NoteOffEvent with that index computes the value again, and a PadPressEvent with that index
 * clears pressed and names bindHandler next. Both value steps store x / width in machine.value.
 * Mode 1 sends that value as a percent to the cursor's audio engine, and mode 2 passes it to
 * host.setPitchToAll.
 */
package com.dj.pad.music.pushpad.electro.house.control;

import com.dj.pad.music.pushpad.electro.house.activity.MTCursor;
import com.dj.pad.music.pushpad.electro.house.main.MusicPadView;
import com.dj.pad.music.pushpad.electro.house.pads.Pad;
import com.dj.pad.music.pushpad.electro.house.pads.PadShape;
import com.dj.pad.music.pushpad.electro.house.mapping.NoteOffEvent;
import com.dj.pad.music.pushpad.electro.house.mapping.NoteOnEvent;
import com.dj.pad.music.pushpad.electro.house.mapping.PadEvent;
import com.dj.pad.music.pushpad.electro.house.mapping.PadPressEvent;

public class FxValueController extends ControllerBase {

    public FxValueController(MusicPadView host, MTCursor cursor,
                             PadShape machine, int mode) {
        this.cursor = cursor;
        this.host = host;
        this.machine = machine;
        this.mode = mode;
    }

    /**
     * Ratio of the touch's x to the bar's width, for example 30 / 120 = 0.25. A zero width gives an
     * infinite or NaN float, not an exception.
     */
    private Float computeRatio(Pad pad, float width) {
        return pad.x / width;
    }

    class BindState extends Matcher<Object, PadEvent>.EventState {
        class NoteOnListener extends EventListener {
            public boolean accepts(final PadEvent evt) {
                return evt.getTrack() == machine;
            }

            public void onEvent(final PadEvent evt) {
                machine.pressed = true;
                activeId = evt.getIndex();
                machine.value = computeRatio(evt.getPad(),
                        machine.width);

                // The cast truncates toward zero, so a ratio of 0.257 gives 25; a NaN ratio from a
                // zero width gives 0.
                int percent = (int) (machine.value * 100);
                if (mode == 1) {
                    // The raw percent is sent first, and only then does a value below 0.1 snap to
                    // 0 and switch the effect off. A touch at 0.07 therefore sends 7 and then
                    // onFxOff.
                    notifyFxValue(percent);
                    if (machine.value < .1f) {
                        machine.value = 0.f;
                        notifyFxOff();
                    }
                }

                // In any mode other than 1 or 2, only machine.value changes and nothing is sent.
                if (mode == 2) {
                    host.setPitchToAll(percent);
                    // Dead zone around the centre with exclusive bounds. A ratio of 0.48 first
                    // sets pitch 48, then snaps value to 0.5 and sets pitch 50.
                    if ((machine.value > .45f) && (machine.value < .55f)) {
                        machine.value = .5f;
                        host.setPitchToAll(50.0F);
                    }
                }
            }

            public NoteOnListener(Object type) {
                super(type);
            }

            public EventState nextState() {
                return fxHandler;
            }
        }

        public BindState() {
            super();
        }

        EventListener listener = new FxValueController.BindState.NoteOnListener(
                NoteOnEvent.class);
    }

    class FxState extends Matcher<Object, PadEvent>.EventState {
        class PressListener extends EventListener {
            public EventState nextState() {
                return bindHandler;
            }

            public boolean accepts(final PadEvent evt) {
                return evt.getIndex() == activeId;
            }

            public void onEvent(final PadEvent evt) {
                // Only pressed is cleared; machine.value and any effect value or pitch already
                // sent stay as they are.
                machine.pressed = false;
            }

            public PressListener(Object evtType) {
                super(evtType);
            }
        }

        class ReleaseListener extends EventListener {
            public boolean accepts(final PadEvent evt) {
                return evt.getIndex() == activeId;
            }

            /**
             * Repeats the bind-step computation for each NoteOffEvent on the bound index, keeping
             * activeId and staying in fxHandler.
             */
            public void onEvent(final PadEvent evt) {
                machine.value = computeRatio(evt.getPad(),
                        machine.width);

                int percent = (int) (machine.value * 100);
                if (mode == 1) {
                    notifyFxValue(percent);
                    if (machine.value < .1f) {
                        machine.value = 0.f;
                        notifyFxOff();
                    }
                }

                if (mode == 2) {
                    host.setPitchToAll(percent);
                    if ((machine.value > .45f) && (machine.value < .55f)) {
                        machine.value = .5f;
                        host.setPitchToAll(50.0F);
                    }
                }

            }

            public EventState nextState() {
                return fxHandler;
            }

            public ReleaseListener(Object evtType) {
                super(evtType);
            }
        }

        public FxState() {
            super();
        }

        EventListener releaseListener = new FxValueController.FxState.ReleaseListener(
                NoteOffEvent.class);
        EventListener pressListener = new FxValueController.FxState.PressListener(
                PadPressEvent.class);
    }

    /**
     * Both notify helpers return quietly when the cursor has no audio engine, but the value stored
     * on the bar has already changed by then.
     */
    final void notifyFxOff() {
        if (cursor.audioEngine == null) {
            return;
        }
        cursor.audioEngine.onFxOff();
    }

    final void notifyFxValue(int percent) {
        if (cursor.audioEngine == null) {
            return;
        }
        cursor.audioEngine.onFxValue(percent);
    }

    /**
     * -1 until a bind records a touch index; FxState listeners accept only events with this index.
     */
    long activeId = -1;
    /**
     * 1 drives the effect amount and 2 drives the pitch; any other value only moves the bar's
     * value.
     */
    int mode;
    MTCursor cursor;
    public EventState bindHandler = new FxValueController.BindState();
    MusicPadView host;
    public EventState fxHandler = new FxValueController.FxState();
}
