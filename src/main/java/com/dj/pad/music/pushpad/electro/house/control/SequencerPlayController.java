/*
 * Locks the sequencer onto one machine when a NoteOnEvent arrives for it. The lock state records
 * the event index, turns on the sequencer lock, adds the machine id to the view's activated list
 * and sets lock mode for that id, then waits in the unlock state. A PadPressEvent carrying the
 * recorded index returns it to the lock state without other changes. The next note-on for the
 * machine then runs the lock steps again.
 */
package com.dj.pad.music.pushpad.electro.house.control;

import com.dj.pad.music.pushpad.electro.house.pads.PadShape;
import com.dj.pad.music.pushpad.electro.house.main.MusicPadView;
import com.dj.pad.music.pushpad.electro.house.mapping.NoteOnEvent;
import com.dj.pad.music.pushpad.electro.house.mapping.PadEvent;
import com.dj.pad.music.pushpad.electro.house.mapping.PadPressEvent;

//This class allows to lock the mode when the Track is activated
public class SequencerPlayController extends ControllerBase {

    /**
     * Holds -1 until the first lock; the unlock listener compares incoming event indexes against
     * it.
     */
    long lockId = -1;

    MusicPadView controller;

    public SequencerPlayController (MusicPadView controller, PadShape shape) {
        this.controller = controller;
        this.machine = shape;
    }

    public EventState lockState = new EventState() {
        EventListener listener = new EventListener(NoteOnEvent.class) {
            public EventState nextState() { return unlockState; }

            @Override
            public void onEvent(PadEvent e) {
                lockId = e.getIndex();

                controller.setLockSequencer(true);

                // The contains check keeps machine.getId() from appearing twice in the activated list.
                if (!controller.getListSequencerPlayersActivated().contains(machine.getId())) {
                    controller.getListSequencerPlayersActivated().add(machine.getId());
                }
                controller.setLockMode(true, machine.getId());
            }

            @Override
            public boolean accepts(PadEvent m) {
                // The comparison is by reference, so only events carrying this exact PadShape
                // instance match.
                return m.getTrack() == machine;
            }
        };
    };

    public EventState unlockState = new EventState() {
        EventListener listener = new EventListener(PadPressEvent.class) {
            public EventState nextState() { return lockState; }

            @Override
            public void onEvent(PadEvent e) {

            }

            @Override
            public boolean accepts(PadEvent m) {
                return m.getIndex() == lockId;
            }
        };
    };
}
