/*
 * Carries one pad event's index, pad, PadShape track and volume; the constructor is
 * package-private, so code outside this package creates events through the public subclasses.
 */
package com.dj.pad.music.pushpad.electro.house.mapping;

import com.dj.pad.music.pushpad.electro.house.pads.Pad;
import com.dj.pad.music.pushpad.electro.house.pads.PadShape;

public class PadEvent {

	Pad pad;
	PadShape track;
	/**
	 * Handlers store this on press and compare it on release to pair the two events.
	 */
	int index;
	float volume;
	
	PadEvent(int index, Pad pad, PadShape track, float volume)
	{
		this.index = index;
		this.pad = pad;
		this.track = track;
		this.volume = volume;
	}
	
	public Pad getPad()
	{
		return pad;
	}
	
	public PadShape getTrack()
	{
		return track;
	}
	
	public int getIndex()
	{
		return index;
	}
	
	public float getVolume()
	{
		return volume;
	}
}
