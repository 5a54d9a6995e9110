/*
 * Enumerates preference keys, each holding a number and a label; getLabel returns the label, which
 * for every constant equals the constant's own name.
 */
package com.dj.pad.music.pushpad.electro.house.prefs;

public enum PrefKey {

	PREF_MEDIA_ON_GRID(1, "PREF_MEDIA_ON_GRID"),
	PREF_POS_MEDIA_ON_GRID(2, "PREF_POS_MEDIA_ON_GRID"),
	PREF_MODE_MEDIA_ON_GRID(3, "PREF_MODE_MEDIA_ON_GRID"),
	PREF_VOL_MEDIA_ON_GRID(4, "PREF_VOL_MEDIA_ON_GRID"),
	PREF_COLOR_BTN_MEDIA_ON_GRID(5, "PREF_COLOR_BTN_MEDIA_ON_GRID"),
	PREF_COLOR_LIGHT_MEDIA_ON_GRID(6, "PREF_COLOR_LIGHT_MEDIA_ON_GRID"),
	PREF_LIGHT_MEDIA_ON_GRID(7, "PREF_LIGHT_MEDIA_ON_GRID"),
	PREF_CHOKE_ON_GRID(7, "PREF_CHOKE_ON_GRID");
	
	private final int number;
	private final String label;

  private PrefKey(final int number, final String label) {
      this.number = number;
      this.label = label;
  }

  public String getLabel()
  {
      return this.label;
  }

}
