/*
 * Runs a volume gesture on one pad as two states. A select state captures the first touch, then a
 * fade state changes the volume with each later matching event of that touch until release.
 */
package com.dj.pad.music.pushpad.electro.house.control;

import com.dj.pad.music.pushpad.electro.house.pads.Pad;
import com.dj.pad.music.pushpad.electro.house.pads.PadShape;
import com.dj.pad.music.pushpad.electro.house.main.MusicPadView;
import com.dj.pad.music.pushpad.electro.house.mapping.PadEvent;

public class VolumeControl extends ControllerBase
{
	MusicPadView view;
	long lastIndex = -1;
	
	public VolumeControl(MusicPadView view, PadShape machine)
	{
		super();
		this.view = view;
		this.machine = machine;
	}

	// --- adjust the volume of a pad's sound by the distance moved -----------------------

	Pad lastTouch = null;

	public Matcher<Object, PadEvent>.EventState selectListener = new VolumeSelectState(this);
	public Matcher<Object, PadEvent>.EventState fadeListener = new VolumeFadeState(this);

	void redraw()
	{
		view.invalidate();
	}
}
