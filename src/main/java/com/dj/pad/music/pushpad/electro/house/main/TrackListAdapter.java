/*
 * Binds a list of TrackScheduler tracks to rows with white label text wrapped over up to three
 * 30-character lines, plus play, remove and add buttons. A track of kind 0 is started and stopped
 * by the row itself through play and cancel, and its repeating flag records which state it is in.
 * A track of kind 1 is played by handing its sourceId to MTCursor.playSource. The remove button
 * edits the backing list directly, and the add button stops any kind-0 playback before passing the
 * track to MTCursor.addTrack.
 */
package com.dj.pad.music.pushpad.electro.house.main;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dj.pad.music.pushpad.electro.house.R;
import com.dj.pad.music.pushpad.electro.house.pads.TrackScheduler;
import com.dj.pad.music.pushpad.electro.house.activity.MTCursor;

import java.util.List;

public class TrackListAdapter extends ArrayAdapter {

	/**
	 * This is the list object given to the constructor, not a copy, so the remove button also
	 * shrinks the caller's list.
	 */
	private List<TrackScheduler> items;
	private Context context;
	public static class ViewHolder {
		public TextView firstLine;
		public TextView secondLine;
		public TextView thirdLine;
		public TextView unitText;
	}
	
	private MTCursor cursor;
	
	public TrackListAdapter(List<TrackScheduler> values, Context context,MTCursor cursor) {
		super(context, R.layout.screen_slider_menu_element2, values);
		this.items = values;
		this.context = context;
		this.cursor = cursor;
	}
	
	public TrackScheduler getEntry(int position) {
		return items.get(position);
	}
	
	@Override
	public int getCount() {
		return this.items.size();
	}
	
	@Override
	public Object getItem(int position) {
		return this.getEntry(position);
	}
	
	
	@Override
	public long getItemId(int position) {
		return this.items.get(position).hashCode();
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = new ViewHolder();
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.screen_slider_menu_element2, null);
			// The background is set only when a row is inflated, and recycled rows keep it.
			convertView.setBackgroundColor(Color.BLACK);
			TextView firstLine = (TextView) convertView.findViewById(R.id.name);
			TextView secondLine = (TextView) convertView.findViewById(R.id.name2);
			TextView thirdLine = (TextView) convertView.findViewById(R.id.name3);
			TextView unitText = (TextView) convertView.findViewById(R.id.unit);

			viewHolder.firstLine = firstLine;
			viewHolder.secondLine = secondLine;
			viewHolder.thirdLine = thirdLine;
			viewHolder.unitText = unitText;

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		final TrackScheduler track = items.get(position);
		
			viewHolder.firstLine.setTextColor(Color.WHITE);
			viewHolder.secondLine.setTextColor(Color.WHITE);
			viewHolder.unitText.setTextColor(Color.WHITE);

		// The label is split the same way as song titles, so a 61-character label fills all three
		// lines.
		String text = track.label;
		if (text.length() <= 30) {
			viewHolder.firstLine.setText(text);
			viewHolder.secondLine.setText("");
			viewHolder.thirdLine.setText("");
		} else if (text.length() > 60) {
			viewHolder.firstLine.setText(text.substring(0, 30));
			viewHolder.secondLine.setText(text.substring(30, 60));
			viewHolder.thirdLine.setText(text.substring(60, text.length()));
		} else {
			viewHolder.firstLine.setText(text.substring(0, 30));
			viewHolder.secondLine.setText(text.substring(30, text.length()));
			viewHolder.thirdLine.setText("");
		}

		//Play/Pause Button
		final ImageButton playButton = (ImageButton) convertView.findViewById(R.id.button1);
		playButton.setBackgroundColor(Color.TRANSPARENT);
		playButton.setBackgroundResource(R.drawable.playsmall);
		playButton.setSoundEffectsEnabled(false);  
		playButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				 // For kind 0, repeating false plays the track and shows the pause icon, and
				 // repeating true cancels it and shows the play icon. A kind-1 track is marked
				 // repeating and played through the cursor, and its icon is left unchanged. Any
				 // other kind does nothing here.
				 if(track.kind == 0 && !track.repeating) {
					track.repeating=true;
					track.play();
					playButton.setBackgroundResource(R.drawable.pause);
				} else if(track.kind == 0 && track.repeating)
				{
					track.repeating=false;
					track.cancel();
					playButton.setBackgroundResource(R.drawable.playsmall);
				}
				if(track.kind == 1) {
					track.repeating=true;
					TrackListAdapter.this.cursor.playSource(track.sourceId);
				}
						
			}
		});
		
		//Remove Track Button
		final ImageButton removeButton= (ImageButton) convertView.findViewById(R.id.button2);
		removeButton.setBackgroundColor(Color.TRANSPARENT);
		removeButton.setBackgroundResource(R.drawable.basket2);
		
		removeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A kind-0 track is stopped with cancel and any other kind is released. The track
				// is then removed and the adapter notified so the row disappears.
				if(track.kind == 0) {
					track.repeating=false;
					track.cancel();
				}
				else
				{
					track.release();
				}
				items.remove(track);
				TrackListAdapter.this.notifyDataSetChanged();
			}
		});
		
		//Add Song Button
		final ImageButton addButton = (ImageButton) convertView.findViewById(R.id.button3);
		addButton.setBackgroundColor(Color.TRANSPARENT);
		addButton.setBackgroundResource(R.drawable.add);
		
		addButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Playback of a kind-0 track is stopped and its play icon reset before the
				// handoff, so the row never shows pause for a track it no longer plays. The
				// track's sourceId and kind are passed along with it.
				addButton.setBackgroundResource(R.drawable.add2);
				playButton.setBackgroundResource(R.drawable.playsmall);
				if(track.kind == 0) {
					track.repeating=false;
					track.cancel();
				}
				TrackListAdapter.this.cursor.addTrack(track,track.sourceId,track.kind);					
						
			}
		});	
  
		return convertView;
	}

}
