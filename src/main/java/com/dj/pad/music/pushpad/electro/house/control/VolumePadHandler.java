/*
 * Pairs a press state and a release state for one volume pad; lastIndex stays -1 until a press is
 * accepted.
 */
package com.dj.pad.music.pushpad.electro.house.control;

import com.dj.pad.music.pushpad.electro.house.pads.PadShape;
import com.dj.pad.music.pushpad.electro.house.main.MusicPadView;
import com.dj.pad.music.pushpad.electro.house.mapping.PadEvent;

public class VolumePadHandler extends ControllerBase {
	
	long lastIndex = -1;
	
	/**
	 * Built before the constructor sets host and machine, so the states must defer reading them.
	 */
	public Matcher<Object, PadEvent>.EventState pressHandler = new VolumePressState(this);
	
	public Matcher<Object, PadEvent>.EventState releaseHandler = new VolumeReleaseState(this);
	
	MusicPadView host;
	public VolumePadHandler(MusicPadView host, PadShape machine)
	{
		this.host = host;
		this.machine = machine;
	}

}
