/*
 * Fade state of the volume gesture, with two listeners tied to the same touch index. NoteOffEvent
 * events adjust the volume, and a PadPressEvent ends the gesture and returns to selection.
 */
package com.dj.pad.music.pushpad.electro.house.control;

import com.dj.pad.music.pushpad.electro.house.mapping.NoteOffEvent;
import com.dj.pad.music.pushpad.electro.house.mapping.PadEvent;
import com.dj.pad.music.pushpad.electro.house.mapping.PadPressEvent;

class VolumeFadeState extends Matcher<Object, PadEvent>.EventState
{
	final VolumeControl owner;

	VolumeFadeState(VolumeControl owner)
	{
		owner.super();
		this.owner = owner;

	}

	Matcher<Object, PadEvent>.EventState.EventListener fadeListener = new VolumeFadeListener(this, NoteOffEvent.class);

	Matcher<Object, PadEvent>.EventState.EventListener releaseListener = new VolumeFadeReleaseListener(this, PadPressEvent.class);
}
