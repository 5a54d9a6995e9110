package com.dj.pad.music.pushpad.electro.house.control;

import com.dj.pad.music.pushpad.electro.house.pads.PadShape;
import com.dj.pad.music.pushpad.electro.house.main.MusicPadView;
import com.dj.pad.music.pushpad.electro.house.mapping.PadEvent;

/**
 * Cycles the play state of a pad each time the pad is pressed.
 */
public class PlayStateCycler extends ControllerBase 
{
	/**
	 * -1 until the first start. The stop state only accepts an event whose index equals the value
	 * recorded here.
	 */
	long lastIndex = -1;
	MusicPadView view;

	public PlayStateCycler(MusicPadView view, PadShape machine)
	{
		super();
		this.view = view;
		this.machine = machine;
	}

	public Matcher<Object,PadEvent>.EventState startListener = new PlayStartState(this); 
	public Matcher<Object,PadEvent>.EventState stopListener = new PlayStopState(this); 
	
}
