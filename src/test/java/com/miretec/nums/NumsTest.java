/*
 * Robolectric tests that launch the Nums activity and check its banner layout, session recording,
 * shutdown, ad hooks, quit dialog and WeChat share. Before each test, a package signature is put
 * in place and then the activity is built and taken through setup. Each test then drives the
 * activity through the controller or calls static methods of Nums. Results are read back from
 * Robolectric shadows (toasts, the latest dialog, started activities, killed processes) and from
 * SharedPreferences.
 */
package com.miretec.nums;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.Signature;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.Process;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.miretec.admanager.AdManager;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NumsTest {

	/**
	 * Held so that tests can take the same activity that nums refers to through later lifecycle
	 * steps.
	 */
	private ActivityController<Nums> controller;
	private Nums nums;

	// The host installs the game signed: a throwaway certificate stands in for the real one.
	@Before
	public void launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// getResourceAsStream returns null when the file is not on the test classpath, so a
		// missing certificate fails setup with a NullPointerException.
		byte[] certificate = getClass().getResourceAsStream("/throwaway.der").readAllBytes();
		// The signature is set before the activity is built, so any code that runs during setup()
		// already sees it.
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[] { new Signature(certificate) };
		// setup() runs create, start, postCreate, resume and visible, so each test starts from a
		// resumed activity.
		controller = Robolectric.buildActivity(Nums.class).setup();
		nums = controller.get();
	}

	@Test
	public void startPutsTheBannerAtTheBottomOfTheGameFrame() {
		ViewGroup content = nums.findViewById(android.R.id.content);
		// The first child of the content view must be the game frame, and the banner must be its
		// only child.
		FrameLayout frame = (FrameLayout) content.getChildAt(0);
		assertEquals(1, frame.getChildCount());
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) frame.getChildAt(0).getLayoutParams();
		assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, lp.gravity);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, lp.width);
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, lp.height);
	}

	@Test
	public void resumeAndPauseRecordTheSession() throws Exception {
		// Resume already ran in setup(), so pausing alone closes a session with both a start and
		// an end time.
		controller.pause();
		SharedPreferences umeng = nums.getSharedPreferences("umeng_general_config", Context.MODE_PRIVATE);
		// Umeng writes on its own thread.
		for (int i = 0; i < 100 && !umeng.getString("activities", "").contains("com.miretec.nums.Nums"); i++)
			Thread.sleep(100);
		// The loop above polls at most 100 times, 100 ms apart, which is about ten seconds. If the
		// entry never appears, these asserts fail.
		assertTrue(umeng.contains("session_start_time"));
		assertTrue(umeng.contains("session_end_time"));
		assertTrue(umeng.getString("activities", "").contains("com.miretec.nums.Nums"));
	}

	@Test
	public void destroyKillsTheProcess() {
		// The steps follow the real lifecycle order. ShadowProcess only records the kill, so the
		// test JVM keeps running.
		controller.pause().stop().destroy();
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void buttonAdAvailabilityIsStoredUntilAdsLoad() {
		AdManager ads = AdManager.getInstance();
		ads.adsLoaded = false;
		ads.buttonAdAvailable = true;
		// With ads not yet loaded, availability reads false. Once adsLoaded is true, the value
		// true is read and saved under adButtonAvailable. After both flags are cleared, the result
		// is still true, so the saved value wins.
		assertFalse(Nums.isShowBtnAd());
		ads.adsLoaded = true;
		assertTrue(Nums.isShowBtnAd());
		assertTrue(nums.getSharedPreferences("nums", Context.MODE_PRIVATE).getBoolean("adButtonAvailable", false));
		ads.adsLoaded = false;
		ads.buttonAdAvailable = false;
		assertTrue(Nums.isShowBtnAd());
	}

	@Test
	public void buttonAdShowsItsPlaceholder() {
		Nums.showBtnAd();
		// The toast text shows that the call reached AdManager.showButtonAd.
		assertEquals("button ad", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void interstitialShowsItsPlaceholder() {
		Nums.showInterstitial();
		assertEquals("interstitial ad", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void moreGamesShowsTheWall() {
		assertFalse(Nums.isShowMoreGame());
		Nums.showMoreGame();
		assertEquals("more games", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void quitFinishesOnlyWhenConfirmed() {
		Nums.exitGame();
		// Cancel leaves the activity running. Idling the main looper runs any posted work before
		// isFinishing is checked.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(nums.isFinishing());
		Nums.exitGame();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(nums.isFinishing());
	}

	@Test
	public void shareSendsTheAppPageToTheTimeline() throws Exception {
		long before = System.currentTimeMillis();
		Nums.share();
		Intent sent = shadowOf(nums).getNextStartedActivity();
		// A null second intent proves that share started exactly one activity.
		assertNull(shadowOf(nums).getNextStartedActivity());
		assertEquals("com.tencent.mm", sent.getPackage());
		assertEquals(SendMessageToWX.Req.WXSceneTimeline, sent.getIntExtra("scene", -1));
		String text = nums.getString(R.string.share_content);
		assertEquals(text, sent.getStringExtra("title"));
		assertEquals(text, sent.getStringExtra("description"));
		assertEquals("http://android.myapp.com/myapp/detail.htm?apkName=com.miretec.nums",
				sent.getStringExtra("webpageUrl"));
		byte[] thumb = sent.getByteArrayExtra("thumbData");
		// sameAs compares pixels, not encoded bytes, so the thumbnail only has to decode to the
		// same image as the asset.
		assertTrue(BitmapFactory.decodeByteArray(thumb, 0, thumb.length)
				.sameAs(BitmapFactory.decodeStream(nums.getAssets().open("wx_share_img.png"))));
		long transaction = Long.parseLong(sent.getStringExtra("transaction"));
		// The transaction must be a decimal millisecond timestamp taken during share. For example,
		// with before = 1000 and a check time of 1005, any value from 1000 to 1005 passes.
		assertTrue(transaction >= before && transaction <= System.currentTimeMillis());
	}
}
