/*
 * Turns pad note-on, note-off and press events into panning and zooming of a PadShape, and
 * repaints the MusicPadView after each change. Each state is a set of listeners: accepts filters
 * events, onEvent updates the shared fields, and nextState names the state that follows. All
 * states share the pointer ids and four Pad fields, so each state reads the positions that the
 * previous one left. In moveRoute and pinchRoute a move counts only once a pointer has gone
 * minDistance from its last committed position. After that, one pointer translates the canvas, and
 * two pointers scale it around the pointer that stayed still.
 */
package com.dj.pad.music.pushpad.electro.house.control;

import com.dj.pad.music.pushpad.electro.house.pads.Pad;
import com.dj.pad.music.pushpad.electro.house.pads.PadShape;
import com.dj.pad.music.pushpad.electro.house.main.MusicPadView;
import com.dj.pad.music.pushpad.electro.house.mapping.NoteOffEvent;
import com.dj.pad.music.pushpad.electro.house.mapping.NoteOnEvent;
import com.dj.pad.music.pushpad.electro.house.mapping.PadEvent;
import com.dj.pad.music.pushpad.electro.house.mapping.PadPressEvent;

/**
 * Gesture state machine over pad events: downRoute waits for a pointer, moveRoute and dragRoute
 * track one pointer, and pinchRoute and zoomRoute track two. firstPointerId and secondPointerId pick
 * which events belong to the gesture.
 */
public class PadDragHandler extends ControllerBase {

	/**
	 * Set from the volume of the events taken in downRoute and dragRoute.
	 */
	float scale;
	
	/**
	 * The shape being moved; the note-on listeners accept only events whose track is this same
	 * object, compared by reference.
	 */
	PadShape canvas = null;

	/**
	 * -1 until downRoute sees a pointer; when the first pointer lifts during a two-pointer state,
	 * it takes the second pointer's id.
	 */
	long firstPointerId = -1;

	long secondPointerId = -1;

	/**
	 * Threshold for Pad.dragLength in moveRoute and pinchRoute: a length of 999 is rejected and
	 * the state stays, while 1000 or more is accepted.
	 */
	final int minDistance = 1000;
	
	/**
	 * currentPoint is the first pointer's last committed position and nextPoint its latest
	 * reported one; previousPoint and lastPoint hold the same pair for the second pointer.
	 */
	Pad currentPoint = null;

	Pad previousPoint = null;

	Pad nextPoint = null;
	
	Pad lastPoint = null;
	
	float lastX = Float.NaN;

	MusicPadView view;

	public PadDragHandler(MusicPadView view, PadShape canvas) {
		this.view = view;
		this.canvas = canvas;
	}

	void invalidateView() {
		view.invalidate();
	}

	// Scales the shape around the anchor by the change of the moving point's distance to it.
	boolean applyZoom(PadShape padShape, Pad start, Pad old, Pad moved) {
				
		double newDistance = Pad.distance(start,moved);
		double oldDistance = Pad.distance(start, old);
		// E.g. an anchor-to-old distance of 100 and an anchor-to-moved distance of 150 give 1.5;
		// an old point on the anchor gives a zero divisor and an infinite or NaN factor.
		double factor = newDistance / oldDistance;
		
		// Within 70 of the bottom but not of the right edge, only scale runs and zoom is skipped;
		// e.g. height 800 with start.y 750 takes this branch.
		if (start.y > padShape.height - 70 && start.x < padShape.width - 70) {
			padShape.scale((float) factor, start, true);
			return true;
		} else if (start.x > padShape.width - 70 && start.y < padShape.height - 70) {
			// only the bounded zoom below applies here
		} else {
			padShape.scale((float)factor, start, true);
		}

		// Reached from the right-edge case and the general case, so the general case applies both
		// scale and zoom with the same factor.
		padShape.zoom((float) factor, start, true, 1.0f);

		// Always true, so zoomRoute always commits the new pointer positions.
		return true;
	}

	// Idle: waits for the first pointer on the canvas.
	public EventState downRoute = new EventState() {
		
		EventListener onListener = new EventListener(NoteOnEvent.class) {

			@Override
			public void onEvent(PadEvent event) {
				// accepts has already checked that the track equals canvas, so this keeps the same
				// shape.
				canvas = event.getTrack();
				currentPoint = event.getPad();
				firstPointerId = event.getIndex();
				scale = event.getVolume();
				lastX = event.getPad().x;
			}

			@Override
			public boolean accepts(PadEvent event) {
				return event.getTrack() == canvas;
			}

			@Override
			public Matcher<Object, PadEvent>.EventState nextState() {
				return moveRoute;
			}
		};
	};

	// One pointer down, not moved past the threshold yet.
	public EventState moveRoute = new EventState() {

		EventListener offListener = new EventListener(NoteOffEvent.class) {

			@Override
			public void onEvent(PadEvent event) {
				// nextPoint was stored by accepts for this event, so the shift covers the whole
				// way from the last committed position.
				Pad direction = Pad.subtract(nextPoint,currentPoint);
				canvas.translate(direction.x, direction.y, true);
				currentPoint = nextPoint;
				invalidateView();
			}

			@Override
			public boolean accepts(PadEvent event) {
				long index = event.getIndex();
				if (index != firstPointerId) {
					return false;
				}
				// Stored even when the move is rejected, so nextPoint always holds the first
				// pointer's latest position.
				nextPoint = event.getPad();
				float length = Pad.dragLength(currentPoint,nextPoint);
				return !(length < minDistance);
			}

			@Override
			public Matcher<Object, PadEvent>.EventState nextState() {
				return dragRoute;
			}
		};

		EventListener onListener = new EventListener(NoteOnEvent.class) {

			@Override
			public void onEvent(PadEvent event) {
				// Both second-pointer fields start at the touch point, so pinchRoute measures the
				// second pointer's travel from here.
				previousPoint = event.getPad();
				lastPoint = previousPoint;
				secondPointerId = event.getIndex();
			}

			@Override
			public boolean accepts(PadEvent event) {
				return event.getTrack() == canvas;
			}

			@Override
			public Matcher<Object, PadEvent>.EventState nextState() {
				return pinchRoute;
			}
		};

		EventListener pressListener = new EventListener(PadPressEvent.class) {

			@Override
			public void onEvent(PadEvent event) {
			}

			@Override
			public boolean accepts(PadEvent event) {
				// A press from the first pointer ends the gesture and returns to idle without
				// resetting any field.
				return event.getIndex() == firstPointerId;
			}

			@Override
			public Matcher<Object, PadEvent>.EventState nextState() {
				return downRoute;
			}
		};
	};

	// One pointer dragging the canvas.
	public EventState dragRoute = new EventState() {

		EventListener offListener = new EventListener(NoteOffEvent.class) {

			@Override
			public void onEvent(PadEvent event) {

				// No threshold here: each move of the first pointer pans by its change from
				// currentPoint.
				Pad point = event.getPad();
				Pad direction = Pad.subtract(point, currentPoint);

				canvas.translate(direction.x, direction.y, true);

				currentPoint = point;
				scale = event.getVolume();

				invalidateView();
			}

			@Override
			public boolean accepts(PadEvent event) {
				return event.getIndex() == firstPointerId;
			}
		};

		EventListener onListener = new EventListener(NoteOnEvent.class) {

			@Override
			public void onEvent(PadEvent event) {
				secondPointerId = event.getIndex();
				// lastPoint is not set here; zoomRoute reads only currentPoint and previousPoint.
				previousPoint = event.getPad();
			}

			@Override
			public boolean accepts(PadEvent event) {
				return event.getTrack() == canvas;
			}

			@Override
			public Matcher<Object, PadEvent>.EventState nextState() {
				return zoomRoute;
			}
		};

		EventListener pressListener = new EventListener(PadPressEvent.class) {

			@Override
			public void onEvent(PadEvent event) {
			}

			@Override
			public boolean accepts(PadEvent event) {
				return event.getIndex() == firstPointerId;
			}

			@Override
			public Matcher<Object, PadEvent>.EventState nextState() {
				return downRoute;
			}
		};
	};

	// Two pointers down, neither moved past the threshold yet.
	public EventState pinchRoute = new EventState() {

		EventListener firstOffListener = new EventListener(NoteOffEvent.class) {
			@Override
			public void onEvent(PadEvent event) {

				// The first zoom anchors on the first pointer and uses the second pointer's
				// travel; the second zoom anchors on the second pointer's new spot and uses the
				// first pointer's travel.
				applyZoom(canvas, currentPoint, previousPoint, lastPoint);

				applyZoom(canvas, lastPoint, currentPoint, nextPoint);

				invalidateView();

				// Commits both pointers, so zoomRoute measures its next step from these positions.
				currentPoint = nextPoint;
				previousPoint = lastPoint;
			}

			@Override
			public Matcher<Object, PadEvent>.EventState nextState() {
				return zoomRoute;
			}

			@Override
			public boolean accepts(PadEvent event) {
				long index = event.getIndex();
				if (index != firstPointerId) {
					return false;
				}
				nextPoint = event.getPad();
				float length = Pad.dragLength(currentPoint,nextPoint);
                return !(length < minDistance);
		    }
		};

        EventListener secondOffListener = new EventListener(NoteOffEvent.class) {

			@Override
			public void onEvent(PadEvent event) {

				// Same two zooms as firstOffListener; nextPoint is whatever the first pointer's
				// accepts calls last stored.
				applyZoom(canvas, currentPoint, previousPoint, lastPoint);

				applyZoom(canvas, lastPoint, currentPoint, nextPoint);

				invalidateView();

				currentPoint = nextPoint;
				previousPoint = lastPoint;
			}

			@Override
			public Matcher<Object, PadEvent>.EventState nextState() {
				return zoomRoute;
			}

			@Override
			public boolean accepts(PadEvent event) {
				long index = event.getIndex();
				if (index != secondPointerId) {
					return false;
				}
				// Stored even when the move is below minDistance, like nextPoint for the first
				// pointer.
				lastPoint = event.getPad();
				float length = Pad.dragLength(previousPoint, lastPoint);
				return !(length < minDistance);
			}
		};

		EventListener pressListener = new EventListener(PadPressEvent.class) {

			@Override
			public boolean accepts(PadEvent event) {
				return (event.getIndex() == firstPointerId || event.getIndex() == secondPointerId);
			}

			@Override
			public void onEvent(PadEvent event) {
				// If the first pointer lifts, the second takes over its id and positions so that
				// moveRoute keeps tracking it; if the second lifts, the fields already describe
				// the first, and secondPointerId keeps its old value.
				if (event.getIndex() == firstPointerId) {

					firstPointerId = secondPointerId;
					currentPoint = previousPoint;
					nextPoint = lastPoint;
				}
			}

			@Override
			public Matcher<Object, PadEvent>.EventState nextState() {
				return moveRoute;
			}
		};
	};

	// Two pointers zooming the canvas.
	public EventState zoomRoute = new EventState() {

		EventListener pressListener = new EventListener(PadPressEvent.class) {

			@Override
			public boolean accepts(PadEvent event) {
				return (event.getIndex() == firstPointerId || event.getIndex() == secondPointerId);
			}

			@Override
			public void onEvent(PadEvent event) {
				// Same hand-over as in pinchRoute, but nextPoint is left as it is, since dragRoute
				// reads only currentPoint.
				if (event.getIndex() == firstPointerId) {
					firstPointerId = secondPointerId;
					currentPoint = previousPoint;
				}
			}

			@Override
			public Matcher<Object, PadEvent>.EventState nextState() {
				// Goes to dragRoute, so the remaining pointer keeps dragging without a new
				// threshold.
				return dragRoute;
			}
		};

		EventListener offListener = new EventListener(NoteOffEvent.class) {

			@Override
			public void onEvent(PadEvent event) {

				// Starts from both committed points and replaces only the one for the pointer that
				// moved.
				Pad newCurrent = currentPoint;

				Pad newPrevious = previousPoint;

				Pad moved = event.getPad();

				Pad old;

				Pad anchor;

				// The pointer that did not move is the zoom anchor.
				if (event.getIndex() == firstPointerId) {
					newCurrent = event.getPad();
					old = currentPoint;
					anchor = previousPoint;
				} else {
					newPrevious = event.getPad();
					old = previousPoint;
					anchor = currentPoint;
				}

				// E.g. first at (100,100) and second at (300,100), with the second moving to
				// (400,100): the anchor is (100,100) and the distances go from 200 to 300, a
				// factor of 1.5.
				if (applyZoom(canvas, anchor, old, moved)) {
					invalidateView();
					currentPoint = newCurrent;
					previousPoint = newPrevious;
				}

			}

			@Override
			public boolean accepts(PadEvent event) {
				// A move from either pointer is taken, with no minDistance check.
				return event.getIndex() == firstPointerId || event.getIndex() == secondPointerId;
			}
		};
	};

}
