/*
 * Tracks one press on a given source bar through two states and toggles the host's menu when the
 * press ends. startHandler takes a NoteOnEvent on activeSource, stores its pad, touch index and
 * volume, marks the source pressed and names stopHandler next. In stopHandler, NoteOffEvents with
 * that index refresh the stored pad and volume. A PadPressEvent with that index clears pressed,
 * calls host.toggleMenu and names startHandler next.
 */
package com.dj.pad.music.pushpad.electro.house.control;

import com.dj.pad.music.pushpad.electro.house.main.MusicPadView;
import com.dj.pad.music.pushpad.electro.house.pads.Pad;
import com.dj.pad.music.pushpad.electro.house.pads.PadShape;
import com.dj.pad.music.pushpad.electro.house.mapping.NoteOffEvent;
import com.dj.pad.music.pushpad.electro.house.mapping.NoteOnEvent;
import com.dj.pad.music.pushpad.electro.house.mapping.PadEvent;
import com.dj.pad.music.pushpad.electro.house.mapping.PadPressEvent;

public class PadStateController extends ControllerBase {

    PadShape activeSource;
    /**
     * Touch index of the press being tracked, -1 until one starts; both HeldState listeners accept
     * only this index.
     */
    long activeId = -1;
    long pendingId = -1;
    MusicPadView host;
    /**
     * Latest pad of the tracked touch; level holds the volume from the same event.
     */
    Pad effect;
    float level;
    final int delayMs = 1000;
    class StartState extends Matcher<Object, PadEvent>.EventState {
        class NoteOnListener extends EventListener {
            public EventState nextState() {
                return stopHandler;
            }

            public boolean accepts(final PadEvent evt) {
                // Only the source bar given to the constructor is accepted, so onEvent stores that
                // same object back into activeSource.
                return evt.getTrack() == activeSource;
            }

            public void onEvent(final PadEvent evt) {
                activeSource = evt.getTrack();
                effect = evt.getPad();
                activeId = evt.getIndex();
                level = evt.getVolume();
                activeSource.pressed = true;
            }

            public NoteOnListener(Object type) {
                super(type);
            }
        }

        public StartState() {
            super();
        }

        EventListener listener = new NoteOnListener(
                NoteOnEvent.class);
    }

    class HeldState extends Matcher<Object, PadEvent>.EventState {
        class ReleaseListener extends EventListener {

            public boolean accepts(final PadEvent evt) {
                return evt.getIndex() == activeId;
            }

            public void onEvent(final PadEvent evt) {
                Pad touch = evt.getPad();
                // copyPad receives the new touch and the stored pad while effect still points to
                // the older one. effect is repointed to the new touch only afterwards, so the
                // latest pad is kept for the next event.
                Pad.copyPad(touch, effect);
                effect = touch;
                level = evt.getVolume();

            }

            public ReleaseListener(Object evtType) {
                super(evtType);
            }
        }

        class PressListener extends EventListener {

            public EventState nextState() {
                return startHandler;
            }

            public boolean accepts(final PadEvent evt) {
                return evt.getIndex() == activeId;
            }

            public void onEvent(final PadEvent evt) {
                // pressed is cleared before the menu toggles, and naming startHandler next lets a
                // later NoteOnEvent on the same source start over.
                activeSource.pressed = false;
                host.toggleMenu();
            }

            public PressListener(Object evtType) {
                super(evtType);
            }
        }

        public HeldState() {
            super();
        }

        EventListener releaseListener = new ReleaseListener(
                NoteOffEvent.class);

        EventListener pressListener = new PressListener(
                PadPressEvent.class);
    }

    public EventState startHandler = new StartState();
    public EventState stopHandler = new HeldState();

    /**
     * activeSource must be non-null, because the start listener accepts only events whose track is
     * this object and then writes its pressed flag.
     */
    public PadStateController(MusicPadView host, PadShape activeSource) {
        this.host = host;
        this.activeSource = activeSource;
    }
}
