/*
 * Detects a held pad on one machine and, after one second, asks the view to delete that machine. A
 * NoteOnEvent whose track is the machine marks the machine, records the event index, starts a
 * one-second timer and moves to the unlock state. A PadPressEvent with that same index unmarks the
 * machine, cancels the timer and returns to the lock state. If the timer fires first, the view
 * receives this controller through setDeleteMachineEvent.
 */
package com.dj.pad.music.pushpad.electro.house.control;

import java.util.Timer;
import java.util.TimerTask;

import com.dj.pad.music.pushpad.electro.house.pads.PadShape;
import com.dj.pad.music.pushpad.electro.house.main.MusicPadView;
import com.dj.pad.music.pushpad.electro.house.mapping.NoteOnEvent;
import com.dj.pad.music.pushpad.electro.house.mapping.PadEvent;
import com.dj.pad.music.pushpad.electro.house.mapping.PadPressEvent;

public class DeleteMachineTimer extends ControllerBase {

    MusicPadView controller;

    long lockId = -1;
    Timer timer;
    private TimerTask deleteTask;

    public DeleteMachineTimer(MusicPadView controller, PadShape machine){
        this.controller = controller;
        this.machine = machine;
    }


    /**
     * Declared before unlockState, so it is built first and becomes the Matcher's starting state.
     */
    public EventState lockState = new EventState() {
        EventListener listener = new EventListener(NoteOnEvent.class) {
            public EventState nextState() { return unlockState; }

            @Override
            public void onEvent(PadEvent e) {
                machine.marked = true;

                lockId = e.getIndex();

                scheduleDelete();
            }

            @Override
            public boolean accepts(PadEvent m) {
                return m.getTrack() == machine;
            }
        };
    };

    public EventState unlockState = new EventState() {
        EventListener listener = new EventListener(PadPressEvent.class) {
            public EventState nextState() { return lockState; }

            @Override
            public void onEvent(PadEvent e) {
                machine.marked = false;

                timer.cancel();
                timer.purge();
            }

            @Override
            public boolean accepts(PadEvent m) {
                return m.getIndex() == lockId;
            }
        };
    };

    public ControllerBase asBase(){
        return this;
    }

    public void scheduleDelete() {

        // A new Timer is needed for each lock, because a java.util.Timer cannot schedule again
        // once it has been cancelled.
        timer = new Timer();
        deleteTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's own background thread, not on the thread that handled the
                // pad event.
                controller.setDeleteMachineEvent(asBase());
            }
        };
        timer.schedule(deleteTask, 1000);
    }


}
