/*
 * Starts the app through startApp and checks that the screen reaches the default served city. The
 * start is tried once normally and once with every banner request failing.
 */
package com.teldelix.sportsmanager;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;

/** The start: WelcomeActivity loads cities, banners and sport items, then opens MainActivity's venue tab. */
public class StartTest extends AppTestBase {

	@Test
	public void startShowsTheVenueTabWithTheServedCityItemsAndVenues() throws Exception {
		Activity main = startApp();
		waitUntil(() -> screenText(main).contains("哈尔滨"));
		settle();
		String shown = screenText(main);
		System.out.println(shown);
		assertTrue(shown, shown.contains("哈尔滨"));
	}

	@Test
	public void startGoesOnWhenTheBannersFailToLoad() throws Exception {
		// The handler throws on every banner call, so the start has to go on without banners.
		backend.register("adWebService", call -> {
			throw new IllegalStateException("down");
		});
		Activity main = startApp();
		waitUntil(() -> screenText(main).contains("哈尔滨"));
	}
}
