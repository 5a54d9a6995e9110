/*
 * Pairs a pitch-raising press handler with a release handler for one pad, and the matcher moves
 * between the two states. The start state records the event index in lastIndex, so the stop state
 * reacts only to that same touch.
 */
package com.dj.pad.music.pushpad.electro.house.control;

import com.dj.pad.music.pushpad.electro.house.pads.PadShape;
import com.dj.pad.music.pushpad.electro.house.activity.MTCursor;
import com.dj.pad.music.pushpad.electro.house.main.MusicPadView;
import com.dj.pad.music.pushpad.electro.house.mapping.PadEvent;

public class PitchControl extends ControllerBase
{
	MTCursor cursor;
	MusicPadView view;
	long lastIndex = -1;

	public PitchControl(MusicPadView view, MTCursor cursor, PadShape machine)
	{
		super();
		this.cursor = cursor;
		this.view = view;
		this.machine = machine;
	}

	// --- raise the pitch of a pad's sound on each press -----------------------

	public Matcher<Object, PadEvent>.EventState startListener = new PitchStartState(this);
	public Matcher<Object, PadEvent>.EventState stopListener = new PitchStopState(this);
}
