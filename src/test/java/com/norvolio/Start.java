/*
 * Starts the local HTTP server from stubs/data and brings up the main screen under Robolectric. It
 * then lets start-up work finish, prints the title and every button label, and draws the window
 * into target/main.png. The server is stopped in finally whatever happens.
 */
package com.norvolio;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.nio.file.Paths;
import java.time.Duration;

import server.Server;

/** The app's start under Robolectric, with the stand-in server: prints the main screen and saves target/main.png. */
@RunWith(RobolectricTestRunner.class)
public class Start {
	/**
	 * NATIVE graphics mode makes drawing to the Canvas produce real pixels for the PNG.
	 */
	@Test @GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void start() throws Exception {
		// Started before the activity, so its start-up requests find a server.
		HttpServer server = Server.start(Paths.get("stubs/data"));
		try {
			Activity_Exam activity = Robolectric.buildActivity(Activity_Exam.class).setup().get();
			// Fifty rounds of a real 100 ms sleep plus 100 ms of main-looper time, about 5
			// seconds, so background threads can finish and their posted results run.
			for (int i = 0; i < 50; i++) {
				Thread.sleep(100);
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			}
			System.out.println("title: " + activity.tv_title.getText());
			StringBuilder labels = new StringBuilder();
			// R_btn5 and R_btn6 hold view ids; each label is looked up by id and followed by a
			// space.
			for (int id : activity.R_btn5) {
				labels.append(((TextView) activity.findViewById(id)).getText()).append(' ');
			}
			for (int id : activity.R_btn6) {
				labels.append(((TextView) activity.findViewById(id)).getText()).append(' ');
			}
			System.out.println("buttons: " + labels);
			View root = activity.getWindow().getDecorView();
			// Bitmap sized to the decor view as laid out by setup().
			Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bmp));
			try (FileOutputStream out = new FileOutputStream("target/main.png")) {
				// PNG is lossless, so the quality value 100 has no effect.
				bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("screenshot: target/main.png");
		} finally {
			// Stops at once with no delay, freeing port 80 even when a step above threw.
			server.stop(0);
		}
	}
}
