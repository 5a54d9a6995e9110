/*
 * Shows a feedback dialog for a 1–5 rating passed in the "rate" argument. onCreateView stores the
 * resources, inflates the layout into rootView and calls bindRate, which fills in the texts for
 * that rating and sets mode. Ratings 1–4 show a text field, and submitting emails the typed
 * message with device info added. Rating 5 hides the field, shows an image, and submitting opens
 * the app's store page. The button and the image both route through onClick to onSubmit, which
 * reads mode to choose the action.
 */
package com.dj.pad.music.pushpad.electro.house.main;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dj.pad.music.pushpad.electro.house.R;
import com.dj.pad.music.pushpad.electro.house.utilities.AppUtils;

public class OpinionDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Chooses the submit action: 0 sends the typed opinion and 1 opens the store page. It starts
     * at 0, and only bindRate's rating-5 case sets it to 1.
     */
    private int mode=0;
	private Resources resources;
	private View rootView;
	
	private MyApplication app;

	/**
	 * The two checks are independent, but mode only ever holds 0 or 1, so exactly one action runs
	 * per submit.
	 */
	private void onSubmit(EditText edit) {
		if(mode==0) {
			sendOpinion(edit.getText().toString());
		}
		
		if(mode==1) {
			AppUtils.openStore(getActivity(),getActivity().getPackageName(),1);
		}
	}
	
	/**
	 * rootView and resources must already be set, so this is called only from onCreateView after
	 * inflation. Ratings 1–4 differ only in their pair of strings. A rating outside 1–5 matches no
	 * case, so the layout's default texts stay and mode stays 0.
	 */
	private void bindRate(Integer rate)
	{
		TextView headline = (TextView) rootView.findViewById(R.id.opinionTitle);
		TextView text = (TextView) rootView.findViewById(R.id.opinionText);
		EditText edit = (EditText) rootView.findViewById(R.id.opinionEdit);
		ImageView image = (ImageView) rootView.findViewById(R.id.opinionImage);
		Button button = (Button) rootView.findViewById(R.id.opinionButton);
		button.setOnClickListener(this);
		image.setOnClickListener(this);
		switch (rate) {
		case 1:
			getDialog().setTitle(resources.getString(R.string.give_opinion_rate1));
			headline.setText(resources.getString(R.string.give_opinion_rate1));
			text.setText(resources.getString(R.string.give_opinion_rate1_));
			edit.setVisibility(View.VISIBLE);
			image.setVisibility(View.GONE);
			break;
		case 2:
			getDialog().setTitle(resources.getString(R.string.give_opinion_rate2));
			headline.setText(resources.getString(R.string.give_opinion_rate2));
			text.setText(resources.getString(R.string.give_opinion_rate2_));
			edit.setVisibility(View.VISIBLE);
			image.setVisibility(View.GONE);
			break;
		case 3:
			getDialog().setTitle(resources.getString(R.string.give_opinion_rate3));
			headline.setText(resources.getString(R.string.give_opinion_rate3));
			text.setText(resources.getString(R.string.give_opinion_rate3_));
			edit.setVisibility(View.VISIBLE);
			image.setVisibility(View.GONE);
			break;
		case 4:
			getDialog().setTitle(resources.getString(R.string.give_opinion_rate4));
			headline.setText(resources.getString(R.string.give_opinion_rate4));
			text.setText(resources.getString(R.string.give_opinion_rate4_));
			edit.setVisibility(View.VISIBLE);
			image.setVisibility(View.GONE);
			break;
		case 5:
			getDialog().setTitle(resources.getString(R.string.give_opinion_rate5));
			headline.setText(resources.getString(R.string.give_opinion_rate5));
			text.setText(resources.getString(R.string.give_opinion_rate5_));
			edit.setVisibility(View.GONE);
			image.setVisibility(View.VISIBLE);
			button.setText(resources.getString(R.string.share_store));
			// From here on, tapping either the button or the image opens the store instead of
			// sending a message.
			mode =1;
			break;
		}
		
	}
	
	/**
	 * An empty message only shows a toast and leaves the dialog open so the user can type. A
	 * non-empty one gets device info appended, is passed to AppUtils.sendEmail, and then the
	 * dialog is dismissed.
	 */
	public void sendOpinion(String message) {
		if (message.isEmpty()) {
			String toastMessage = resources.getString(R.string.message_mandatory);
			Toast.makeText(getActivity(), toastMessage, Toast.LENGTH_LONG).show();
			return;
		} else {
			message +=AppUtils.getDeviceInfo(getActivity());
			AppUtils.sendEmail(getActivity(), "OPINION: DJ-PAD-MUSIC", message, "feedback@mail.example", 2, false);		
			
			Log.e("DEV", "sendMessage "+message);
			dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		
		Log.e("DEV", "OpinionDialog send1 ");
		// The field is looked up on every click, even in mode 1, where it is hidden and its text
		// is ignored.
		EditText editText = (EditText) rootView.findViewById(R.id.opinionEdit);
		switch (v.getId()) {
		case R.id.opinionButton:
		case R.id.opinionImage:
			onSubmit(editText);
			break;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		this.app = (MyApplication) getActivity().getApplication();
		resources = this.getResources();
		// Bundle.getInt returns 0 when the key is absent, which falls through every case in
		// bindRate.
		Integer rate = getArguments().getInt("rate");
		
		// rootView has to be assigned before bindRate, since bindRate finds all of its views
		// through it.
		rootView = inflater.inflate(R.layout.dialog_opinion, container);
		bindRate(rate);
		
		// This keeps the keyboard closed when the dialog opens, even for ratings that show the
		// edit field.
		getDialog().getWindow().setSoftInputMode(
			      WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		
		Log.e("DEV", "OpinionDialog rate"+Integer.toString(rate));
		
		return rootView;
	}
}
