package com.google.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Stand-in for the ad network's banner, which is not rebuilt here: a plain banner showing the
 * word "Ad". Loading an ad tells the listener at once that it was received; no network is used.
 */
public final class AdView extends TextView {
	private AdListener listener;

	public AdView(final Context context, final AdSize size, final String publisherId) {
		super(context);
		init();
	}

	public AdView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.rgb(255, 214, 102));
		setMinHeight((int) (50 * getResources().getDisplayMetrics().density));
	}

	public void setAdListener(final AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(final AdRequest request) {
		if (listener != null)
			listener.onReceiveAd();
	}

	/** Destroys the banner. */
	public void destroy() {
		listener = null;
	}
}
