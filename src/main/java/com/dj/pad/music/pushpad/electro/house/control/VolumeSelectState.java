/*
 * Select state of the volume gesture, listening for NoteOnEvent events that its listener limits to
 * the owner's pad while its sound is loaded.
 */
package com.dj.pad.music.pushpad.electro.house.control;

import com.dj.pad.music.pushpad.electro.house.mapping.NoteOnEvent;
import com.dj.pad.music.pushpad.electro.house.mapping.PadEvent;

class VolumeSelectState extends Matcher<Object, PadEvent>.EventState
{
	final VolumeControl owner;

	VolumeSelectState(VolumeControl owner)
	{
		owner.super();
		this.owner = owner;
	}

	Matcher<Object, PadEvent>.EventState.EventListener listener = new VolumeSelectListener(this, NoteOnEvent.class);

}
