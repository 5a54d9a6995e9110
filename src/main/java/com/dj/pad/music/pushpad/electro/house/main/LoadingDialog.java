/*
 * A dialog built in code that cannot be cancelled and shows a spinner image, an optional message
 * and a close button that starts out hidden. show starts the animations and, after delayMillis,
 * stops the spinner's animation and reveals the close button, which dismisses the dialog. The
 * Handler and showTask tie this delay to each show call, and dismiss can be called when the dialog
 * is not showing.
 */
package com.dj.pad.music.pushpad.electro.house.main;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dj.pad.music.pushpad.electro.house.R;
import com.dj.pad.music.pushpad.electro.house.utilities.ViewAnimator;

public class LoadingDialog extends Dialog {

	private Context context = null;
	private ImageView spinner;
    private TextView message;
	private ImageView closeButton;
    /**
     * Built with no Looper argument, so it posts to the thread that constructed the dialog.
     */
    Handler handler  = new Handler();
    Runnable showTask = new Runnable() {
        @Override
        public void run() {
            spinner.clearAnimation();
            closeButton.setVisibility(View.VISIBLE);
        }
    };
    /**
     * Delay before the close button appears; for example, 3000 reveals it three seconds after
     * show.
     */
    private int delayMillis;

	public LoadingDialog(Context context, String title, int iconResId, int closeButtonId, Integer contextTextStringId, int delayMillis) {
		super(context,R.style.TransparentProgressDialog);
		this.context = context;
        this.delayMillis = delayMillis;

		setTitle(null);
		// With cancelling off, the back key cannot close the dialog, so the close button is the
		// way out.
		setCancelable(false);
		setOnCancelListener(null);

		// modification of parameters 
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.gravity = Gravity.CENTER_HORIZONTAL;
		getWindow().setAttributes(lp);

		// layout custom
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		// The same params, full width and content height with 10-pixel margins, are reused for
		// every child and for the layout itself.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
		params.setMargins(10, 10, 10, 10);

		// image view creation and add
		spinner = new ImageView(context);
		layout.addView(spinner, params);
		spinner.setImageResource(iconResId);

        //add message view
        if(contextTextStringId != null) {
            message = new TextView(context);
            message.setBackgroundResource(R.drawable.shape_corner_ux2);
            String msg = context.getResources().getString(contextTextStringId);
            message.setText(title + "\n" + msg);
            message.setText(msg);
            message.setTextColor(ContextCompat.getColor(context,R.color.sysWhite));
            message.setTextSize(30);
            layout.addView(message, params);
        }

		// Adds close button
		closeButton = new ImageView(context);
		closeButton.setImageResource(closeButtonId);
		layout.addView(closeButton, params);
		// Stays hidden until showTask runs, so the user cannot close the dialog during the delay.
		closeButton.setVisibility(View.GONE);
		addContentView(layout, params);
		
		// Callback

		closeButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
                dismiss();
			}
		});
	}
    @Override
    public void dismiss() {
        if(isShowing()) {
            // Any exception thrown by the platform dismiss is swallowed, so callers never see it
            // fail.
            try {
                super.dismiss();
            } catch (Exception e) {
                // ignored
            }

        }
    }

    @Override
    public void show() {

        super.show();
        ViewAnimator.start(spinner, 130, false);
        ViewAnimator.start(message, 250, 100);
        ViewAnimator.start(spinner, 500);

        // A run still pending from an earlier show is dropped, so the delay counts from this show.
        handler.removeCallbacks(showTask);
        handler.postDelayed(showTask, delayMillis);

    }

}
