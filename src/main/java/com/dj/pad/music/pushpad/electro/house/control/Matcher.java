/*
 * A small state machine that routes events by type to listeners grouped under states. Each
 * EventState registers its listeners into its own map as they are constructed. handle passes an
 * event to the current state, which runs the first listener of that type that accepts it. It then
 * switches to the state that listener names, calling onExit on the old state and onEnter on the
 * new one. The first EventState constructed becomes both the starting and the current state, so
 * handle must not be called before one exists.
 */
package com.dj.pad.music.pushpad.electro.house.control;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class Matcher<EventType, Event> {

    protected EventState first = null;
    protected EventState current = null;

    private void switchTo(EventState s) {
        current.onExit();
        current = s;
        current.onEnter();
    }
    public void handle(EventType eventType, Event event) {
        current.handle(eventType, event);
    }

    public class EventState {

        Map<EventType, Vector<EventListener>> listenersByType = new HashMap();


        public EventState() {
            if (first == null) {
                first = this;
                current = first;
            }
        }


        public class EventListener {
            public EventListener(EventType eventType) {
                Vector<EventListener> eventTypeListeners = listenersByType.get(eventType);
                if (eventTypeListeners == null) {
                    eventTypeListeners = new Vector();
                    eventTypeListeners.add(this);
                    listenersByType.put(eventType, eventTypeListeners);
                }
                else {
                    eventTypeListeners.add(this);
                }
            }


            protected boolean accepts(Event event) {
                return true;
            }


            protected void onEvent(Event event) {

            }


            /**
             * Returning current keeps the same state, though switchTo still runs onExit and
             * onEnter on it.
             */
            protected EventState nextState() {
                return current;
            }

        }

        protected void onEnter() {

        }

        protected void onExit() {

        }

        public void handle(EventType eventType, Event event) {
            Vector<EventListener> listeners = listenersByType.get(eventType);
            if (listeners == null)
                return;
            for (EventListener listener : listeners) {
                if (listener.accepts(event)) {
                    listener.onEvent(event);
                    switchTo(listener.nextState());
                    // Only one listener reacts to each event, taken in registration order.
                    break;
                }
            }
        }

    }
}
