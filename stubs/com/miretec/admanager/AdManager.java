// Stand-in for the maker's ad SDK, with no ad network: no ads load, and each ad is a placeholder.
package com.miretec.admanager;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.miretec.admanagerbase.Quit;

public class AdManager {

	private static final AdManager instance = new AdManager();

	// Nothing loads here; only a test's own call sets these.
	public boolean adsLoaded, buttonAdAvailable;

	public static AdManager getInstance() {
		return instance;
	}

	public void init(Context context, String appKey) {
	}

	public View getBannerView(Context context) {
		TextView banner = new TextView(context);
		banner.setText("banner ad");
		banner.setGravity(Gravity.CENTER);
		banner.setTextColor(Color.WHITE);
		banner.setBackgroundColor(Color.DKGRAY);
		return banner;
	}

	public boolean isAdsLoaded() {
		return adsLoaded;
	}

	public boolean isButtonAdAvailable() {
		return buttonAdAvailable;
	}

	public void showButtonAd(Context context) {
		Toast.makeText(context, "button ad", Toast.LENGTH_SHORT).show();
	}

	public void showInterstitialAd(Context context) {
		Toast.makeText(context, "interstitial ad", Toast.LENGTH_SHORT).show();
	}

	public void showWall(Context context, Object listener) {
		Toast.makeText(context, "more games", Toast.LENGTH_SHORT).show();
	}

	public void showQuitPop(Context context, final Quit.QuitListener listener) {
		new AlertDialog.Builder(context).setMessage("Quit the game?")
				.setPositiveButton("Quit", (dialog, which) -> listener.onQuit())
				.setNegativeButton("Cancel", null).show();
	}

	public void onDestroy(Context context) {
	}
}
