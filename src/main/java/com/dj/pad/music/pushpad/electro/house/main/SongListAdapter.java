/*
 * Binds a list of MediaEntry items to rows that show each title wrapped over up to three
 * 30-character lines. Each row has a button that cycles favorite and blocked, a preview button and
 * an add button, and all of them report to the MTCursor. Two lists are kept: allItems holds every
 * entry, and items holds what is shown. ItemFilter replaces items with the entries whose name
 * matches a wildcard query, and resetItems restores the full list. getCount, getItem and getView
 * all read items, so a position always refers to the currently shown list.
 */
package com.dj.pad.music.pushpad.electro.house.main;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageButton;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.dj.pad.music.pushpad.electro.house.R;
import com.dj.pad.music.pushpad.electro.house.pads.MediaEntry;
import com.dj.pad.music.pushpad.electro.house.activity.MTCursor;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

public class SongListAdapter extends ArrayAdapter implements Filterable, SectionIndexer{

	/**
	 * Starts as the same list object as allItems, and after a non-empty filter becomes a separate
	 * list of matches.
	 */
	private List<MediaEntry> items;
	/**
	 * The unfiltered source that every filter pass searches.
	 */
	private List<MediaEntry> allItems;
	private Context context;
	public static class ViewHolder {
		public TextView firstLine;
		public TextView secondLine;
		public TextView thirdLine;
		public TextView unitText;
	}
	private Filter filter;
	private String text;
	private int textColor;
	
    /**
     * getSections turns each character into its own section, giving 27 sections.
     */
    private String sectionAlphabet = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
	
	private MTCursor cursor;
	
	
	public SongListAdapter( List<MediaEntry> values,Context context, MTCursor cursor) {
		super(context, R.layout.screen_slider_menu_element2, values);
		this.items = values;
		this.context = context;
		this.allItems = values;
		this.cursor = cursor;
	}
	
	public MediaEntry getEntry(int position) {
		return items.get(position);
	}
	
	/**
	 * Observers are not notified here, so the list on screen changes only after a later notify
	 * call.
	 */
	public void resetItems()
	{
		this.items = this.allItems;
	}
	
	@Override
	public int getCount() {
		return this.items.size();
	}
	@Override
	public Filter getFilter() {
		// Created on first request and then reused.
		if (filter == null)
			filter = new ItemFilter();
		
		return filter;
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
	public int getPositionForSection(int sectionIndex) {
		return 0;
	}

	@Override
	public int getSectionForPosition(int position) {
		return 0;
	}
	@Override
	public Object[] getSections() {
		String[] sections = new String[sectionAlphabet.length()];
        for (int i = 0; i < sectionAlphabet.length(); i++)
                sections[i] = String.valueOf(sectionAlphabet.charAt(i));
        return sections;
	
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = new ViewHolder();
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.screen_slider_menu_element2, null);
			TextView firstLine = (TextView) convertView.findViewById(R.id.name);
			TextView secondLine = (TextView) convertView.findViewById(R.id.name2);
			TextView thirdLine = (TextView) convertView.findViewById(R.id.name3);
			TextView unitText = (TextView) convertView.findViewById(R.id.unit);

			viewHolder.firstLine = firstLine;
			viewHolder.secondLine = secondLine;
			viewHolder.thirdLine = thirdLine;
			viewHolder.unitText = unitText;

			// The holder is stored as the row's tag so that recycled rows skip the findViewById
			// lookups.
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// This position indexes the filtered list, so the same position can name a different entry
		// after filtering.
		final MediaEntry entry = items.get(position);
		textColor = entry.getTextColor(0);
		viewHolder.firstLine.setTextColor(textColor);
		viewHolder.secondLine.setTextColor(textColor);
		viewHolder.unitText.setTextColor(textColor);

		text = entry.getTitle();
		// Example: a 75-character title splits into 0–30, 30–60 and 60–75. A 45-character title
		// uses two lines. A title of exactly 30 characters fits on the first line.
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

		final ImageButton starButton = (ImageButton) convertView
				.findViewById(R.id.button2);
		// The icon is reset first because rows are recycled. Blocked is checked last, so it wins
		// if an entry is both favorite and blocked.
		starButton.setBackgroundResource(R.drawable.star1);

		if (entry.isFavorite())
		{
			starButton.setBackgroundResource(R.drawable.star2);
		}

		if (entry.isBlocked() == true) {
			starButton.setBackgroundResource(R.drawable.bad);
		}

		// Cycles the rating: none -> favorite -> blocked -> none
		starButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Each tap moves one step. Going from favorite to blocked reports two changes, 2
				// then 3. An entry that is both favorite and blocked matches no branch and is left
				// unchanged.
				if(entry.isFavorite() == false && entry.isBlocked()==false) {
					entry.setFavorite(true);
					cursor.getPadView().updateFavourite(1, entry.getName());
					starButton.setBackgroundResource(R.drawable.star2);
				}
				else if(entry.isFavorite() == true && entry.isBlocked()==false) {
					entry.setFavorite(false);
					cursor.getPadView().updateFavourite(2, entry.getName());
					entry.setBlocked(true);
					cursor.getPadView().updateFavourite(3, entry.getName());
					starButton.setBackgroundResource(R.drawable.bad);
				} else if(entry.isFavorite() == false && entry.isBlocked() == true) {
					entry.setBlocked(false);
					cursor.getPadView().updateFavourite(4, entry.getName());
					starButton.setBackgroundResource(R.drawable.star1);
				}
				else return;
			}
		});
		
		//Play Audio Preview Button
		final ImageButton playButton = (ImageButton) convertView
				.findViewById(R.id.button1);
		playButton.setBackgroundColor(Color.TRANSPARENT);
		playButton.setBackgroundResource(R.drawable.playsmall);
		playButton.setSoundEffectsEnabled(false);

		playButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cursor.playPreview(entry);
			}
		});

		convertView.setBackgroundColor(Color.BLACK);
		
		//Add Song Button
		final ImageButton addButton = (ImageButton) convertView
				.findViewById(R.id.button3);
		addButton.setBackgroundColor(Color.TRANSPARENT);
		addButton.setBackgroundResource(R.drawable.add);

		addButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The add2 icon lasts only until the row is rebound, because getView sets the add
				// icon again.
				addButton.setBackgroundResource(R.drawable.add2);
				cursor.addEntry(entry, 2);
			}
		});		 
		return convertView;
	}

	private class ItemFilter extends Filter {
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			FilterResults filterResults = new FilterResults();
			ArrayList<MediaEntry> results = new ArrayList<MediaEntry>();
			if (constraint == null || constraint.length() == 0) {
				filterResults.count = allItems.size();
            	filterResults.values = allItems;
			} else {
				//Lokk through all entries for list
				results.clear();
				System.out.println(".*" + constraint.toString().toUpperCase() +".*");
				// '*' in the query is a wildcard, everything else matches literally
				String pattern = ".*" + Pattern.quote(constraint.toString().toUpperCase()).replace("*", "\\E.*\\Q") + ".*";
				for (MediaEntry candidate : allItems) {
					//Check if string has the letter from constrain
					if (candidate.getName().toUpperCase().matches(pattern) ) {
						results.add(candidate);
					}
				}
				filterResults.count = results.size();
            	filterResults.values = results;
			}
			
			return filterResults;
		}
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
            // An empty result empties items and invalidates the view.
            items = (List<MediaEntry>)results.values;
            if(results.count == 0)
                notifyDataSetInvalidated();
            else {
                notifyDataSetChanged();
        }
	}
}
}
