package com.miretec.nums;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.Signature;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class NumsTest {

	private ActivityController<Nums> controller;
	private Nums nums;

	// The host installs the game signed: a throwaway certificate stands in for the real one.
	@Before
	public void launch() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		byte[] certificate = getClass().getResourceAsStream("/throwaway.der").readAllBytes();
		shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
				new Signature[] { new Signature(certificate) };
		controller = Robolectric.buildActivity(Nums.class).setup();
		nums = controller.get();
	}

	@Test
	public void startPutsTheBannerAtTheBottomOfTheGameFrame() {
		ViewGroup content = nums.findViewById(android.R.id.content);
		FrameLayout frame = (FrameLayout) content.getChildAt(0);
		assertEquals(1, frame.getChildCount());
		FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) frame.getChildAt(0).getLayoutParams();
		assertEquals(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, lp.gravity);
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, lp.width);
		assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, lp.height);
	}
}
