/*
 * Serves a generated 3x2 PNG from a local HTTP server, opens ViewImageClass with that URL in the
 * "link" extra, and checks that the attachmentPic view ends up holding a bitmap of exactly those
 * dimensions. The server is stopped in the finally block, so it shuts down even when an assertion
 * fails.
 */
package com.galbevia.zikzak.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.galbevia.zikzak.AppTest;
import com.galbevia.zikzak.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import javax.imageio.ImageIO;

public class ViewImageClassTest extends AppTest {

	@Test
	public void showsTheImageAtTheLink() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		ImageIO.write(new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB), "png", png);
		// Port 0 lets the system choose a free port, which is read back through getAddress when
		// the URL is built.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/zak.png", exchange -> {
			exchange.sendResponseHeaders(200, png.size());
			try (OutputStream out = exchange.getResponseBody()) {
				png.writeTo(out);
			}
		});
		server.start();
		try {
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), ViewImageClass.class)
					.putExtra("link", "http://127.0.0.1:" + server.getAddress().getPort() + "/zak.png");
			ImageView image = (ImageView) Robolectric.buildActivity(ViewImageClass.class, intent).setup().get()
					.findViewById(R.id.attachmentPic);
			// The image arrives asynchronously, so the test waits until the drawable is a
			// BitmapDrawable before reading its size.
			await(() -> image.getDrawable() instanceof BitmapDrawable);
			assertEquals(3, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
			assertEquals(2, ((BitmapDrawable) image.getDrawable()).getBitmap().getHeight());
		} finally {
			server.stop(0);
		}
	}
}
