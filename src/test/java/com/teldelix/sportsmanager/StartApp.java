package com.teldelix.sportsmanager;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (see README): the backend stand-in on loopback, then the app from its
 * launcher screen under Robolectric until MainActivity shows; prints what the screen shows and
 * writes a screenshot to target/start-screen.png. Not part of the test suite (run by name).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTestBase {

	/**
	 * Not run with the suite; invoke it by name to get the printed screen text and
	 * target/start-screen.png.
	 */
	@Test
	public void run() throws Exception {
		Activity main = startApp();
		// Waits until the screen text contains the yuan sign, then lets pending work settle so the
		// printout and the screenshot show the same state.
		waitUntil(() -> screenText(main).contains("￥"));
		settle();
		System.out.println("MainActivity shows: " + screenText(main));
		View root = main.getWindow().getDecorView();
		// The decor view must already be laid out: a zero width or height makes createBitmap
		// throw.
		Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(shot));
		// A relative path, so the target directory must exist under the working directory or the
		// stream fails to open.
		try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/start-screen.png");
	}
}
