package com.galbevia.zikzak.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.galbevia.zikzak.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SplashActivityTest extends AppTest {

	@Test
	public void launchWithoutUserOpensLogin() {
		ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
		Intent next = awaitStarted(splash.get());
		assertEquals(ActivityLogin.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.get().isFinishing());
	}
}
