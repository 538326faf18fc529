/*
 * Hosts the Cocos2d-x game activity and exposes static entry points the game can call to show ads,
 * quit through an ad-manager popup and share to WeChat Moments. onCreate stores this instance in
 * the static context field, which most static methods check for null before use. onCreate also
 * opens the "nums" preferences, initialises the ad manager and the WeChat API, and adds a bottom
 * banner. Quitting runs through showQuitPop, whose listener callback onQuit finishes the activity,
 * and onDestroy then ends the process.
 */
package com.miretec.nums;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.Signature;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miretec.admanager.AdManager;
import com.miretec.admanagerbase.Quit;
import com.orhanobut.logger.LogLevel;
import com.orhanobut.logger.Logger;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXTextObject;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.io.InputStream;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Nums extends Cocos2dxActivity implements Quit.QuitListener {
	
	public IWXAPI weixin; 
	private SharedPreferences mPrefs;
	private SharedPreferences.Editor mPrefsEditor;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first so the static entry points can reach this activity and its WeChat API.
		context = this;
		mPrefs = this.getSharedPreferences("nums", MODE_PRIVATE);
		mPrefsEditor = mPrefs.edit();
		try {
			// The hashCode of the first signing certificate is handed to the native verifyKey; if
			// the package lookup fails, only the stack trace is printed and startup continues.
			PackageInfo info = getPackageManager().getPackageInfo(
					getPackageName(), PackageManager.GET_SIGNATURES);
			Signature sign = info.signatures[0];
			int hash = sign.hashCode();
			verifyKey(hash);
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		// LogLevel.NONE turns off all Logger output.
		Logger.init().logLevel(LogLevel.NONE);

		// init admanager
		AdManager.getInstance().init(this, "YOUR_ADMANAGER_APP_KEY");

		weixin = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);

		// create and add banner view
		View banner = AdManager.getInstance().getBannerView(this);

		// The banner spans the full width at its own height and is pinned bottom-centre over the
		// game's frame layout.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
		mFrameLayout.addView(banner, lp);

	}
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AdManager.getInstance().onDestroy(this);
		// Ends the whole process, not just the activity, after the ad manager has been torn down.
		android.os.Process.killProcess(android.os.Process.myPid());

	}

	// api for checking if button ad feature is available
	public boolean isBtnAdAvailable() {
		boolean ret, adsLoaded;
		// The stored flag is false until first written. Once ads have loaded, the live value from
		// AdManager wins and is saved only when it differs: stored false and live true writes
		// true. Before loading, the stored value is returned unchanged.
		ret = mPrefs.getBoolean("adButtonAvailable", false);
		adsLoaded = AdManager.getInstance().isAdsLoaded();
		boolean btnAdAvailable = AdManager.getInstance().isButtonAdAvailable();
		if (adsLoaded) { // once ads loaded, it means we could get the latest status of
						// the btn ad feature
			if (ret != btnAdAvailable) { // somehow it's changed, so update
				ret = btnAdAvailable;
				mPrefsEditor.putBoolean("adButtonAvailable", ret);
				mPrefsEditor.commit();
			}
		}
		return ret;
	}

	public native void verifyKey(int key);
	private static Nums context;
	public static boolean isShowBtnAd() {
		return context.isBtnAdAvailable();
	}
	public static void showBtnAd() {
		if (context != null)
			AdManager.getInstance().showButtonAd(context);
	}
	
	public static void showInterstitial() {
		if(context != null) {
			// The interstitial is posted to the GL thread, while the quit popup and the wall are
			// posted to the UI thread.
			context.runOnGLThread(new Runnable() {
				@Override
				public void run() {
					AdManager.getInstance().showInterstitialAd(context);
				}
			});
		}
	}
	
	public static void exitGame() {
		if(context != null) {
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					AdManager.getInstance().showQuitPop(context, context);
				}
			});
		}
	}
	
	public static boolean isShowMoreGame() {
		// Always false, whatever showMoreGame would do.
		return false;
	}
	
	public static void showMoreGame() {
		if(context != null) {
			context.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					AdManager.getInstance().showWall(context, null);
				}
			});
		}
	}
	
	public static void share() {
		if(context != null) {
			String text = context.getString(R.string.share_content);
			WXTextObject textObj = new WXTextObject();
			textObj.text = text;
			WXMediaMessage msg = new WXMediaMessage();
			msg.mediaObject = textObj;
			msg.description = text;
			msg.title = text;
			WXWebpageObject webpage = new WXWebpageObject();
			webpage.webpageUrl = "http://android.myapp.com/myapp/detail.htm?apkName=com.miretec.nums";
			Bitmap thumb = null;
			AssetManager am = context.getResources().getAssets();
			try {
				// If the asset can't be opened, thumb stays null and the share still goes ahead.
				InputStream is = am.open("wx_share_img.png");
				thumb = BitmapFactory.decodeStream(is);
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
			msg.setThumbImage(thumb);
			// This replaces the text object set earlier. What is sent is a webpage whose title and
			// description are the share string.
			msg.mediaObject = webpage;
			SendMessageToWX.Req req = new SendMessageToWX.Req();
			// The current time in milliseconds serves as the request's transaction value.
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
			req.transaction = String.valueOf(System.currentTimeMillis());
			req.message = msg;
			context.weixin.sendReq(req);
		}
	}

	@Override
	public void onQuit() {
		// Called back from the quit popup opened by exitGame; finishing leads to onDestroy, which
		// kills the process.
		this.finish();
	}

}
