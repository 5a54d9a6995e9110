/*
 * Dialog helpers backed by stored preferences: a rate prompt gated by launch count and elapsed
 * time, and a rename dialog for numbered free names. checkRatePrompt counts each call as a launch
 * and records the first launch time once. It calls showRatePrompt only when both thresholds pass
 * and the activity is not finishing. showRenameDialog reads and writes one name for each index.
 */
package com.dj.pad.music.pushpad.electro.house.main;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dj.pad.music.pushpad.electro.house.R;
import com.dj.pad.music.pushpad.electro.house.activity.ShareActivity;
import com.dj.pad.music.pushpad.electro.house.utilities.Prefs;

public class RateDialogHelper {
	
	/**
	 * context must be an Activity whenever either cast below is reached: the cast runs on the
	 * first launch and again once both thresholds pass.
	 */
	public static void checkRatePrompt(final Context context, Resources res) {
		boolean dontShowAgain 		= Prefs.get(context, "PREF_RATE_DONT_SHOW", false);
		long nbLaunch 				= Prefs.get(context, "PREF_NB_LAUNCH", 0L);
		Long firstLaunch 			= Prefs.get(context, "PREF_DATE_FIRST_LAUNCH", 0L);
		
		// Once the don't-show flag is set, launches are no longer counted.
		if (dontShowAgain) {
			return;
		}		
		// get and increment nb launches
		Prefs.put(context, "PREF_NB_LAUNCH", nbLaunch + 1);
		
		// if first launch, set date
		if (firstLaunch == 0) {
			// first launch, get current date
			firstLaunch = System.currentTimeMillis();
			Prefs.put(context, "PREF_DATE_FIRST_LAUNCH", firstLaunch);
			
			if (((Activity) context).isFinishing())	{ 
			}
		}
		
		// check for at least 7 launches and 3 days since the first one
	    if (nbLaunch >= 7) { 
	    	long currentDate = System.currentTimeMillis();
	    	// Three days in milliseconds, 24*60*60*1000*3 = 259,200,000, added to the first launch
	    	// time.
	    	long lastDate = firstLaunch + (long)24*60*60*1000*3 ;  
	    	
		    if (currentDate >= lastDate) {
		    	if (!((Activity) context).isFinishing())	{ 
		    		showRatePrompt(context, res);
		    	}
		    }
	    }
	}
	
    /**
     * Asks for a rating: rating opens the rating screen, later asks again at a later launch.
     */
    static void showRatePrompt(final Context context, Resources res) {
        new AlertDialog.Builder(context)
                .setTitle(res.getString(R.string.rate_prompt_title))
                .setMessage(res.getString(R.string.rate_prompt_text))
                .setPositiveButton(res.getString(R.string.rate_now), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(context, ShareActivity.class));
                    }
                })
                .setNegativeButton(res.getString(R.string.later), null)
                .show();
    }

    public static void showRenameDialog(final Context context, Resources res, final int index) {

        // Each index has its own key; for example, index 2 uses PREF_FREE_NAME2, and a key that
        // was never set yields an empty name.
        String freeMachinePrefs = Prefs.get(context, "PREF_FREE_NAME"+index, "");
        Toast.makeText(context, freeMachinePrefs, Toast.LENGTH_LONG).show();

        final Dialog dialog = new Dialog(context);
        dialog.setTitle("New name");
        LinearLayout ll = new LinearLayout(context);
        ll.setOrientation(LinearLayout.VERTICAL);

        final EditText editText = new EditText(context);
        editText.setText(freeMachinePrefs);
        editText.setPadding(4, 5, 4, 5);
        ll.addView(editText);

        Button okButton;

        Button cancelButton = new Button(context);
        cancelButton.setText("Cancel");
        cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
        ll.addView(cancelButton);

        okButton = new Button(context);
        okButton.setText("OK");
        okButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                Toast.makeText(context, editText.getText().toString(), Toast.LENGTH_LONG).show();
                // Saves the text as typed, including an empty string, under the same key it was
                // read from.
                Prefs.put(context, "PREF_FREE_NAME"+index, editText.getText().toString());

				dialog.dismiss();
			}
		});
        ll.addView(okButton);

        dialog.setContentView(ll);
        dialog.show();

    }
}
