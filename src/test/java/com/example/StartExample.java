package com.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import com.dradera.yiyangche.R;
import com.example.activity.AppstartActivity;
import com.example.activity.MainActivity;

/**
 * The start: runs the app from its launcher AppstartActivity against the stub server, follows the
 * screens it opens to the main screen, prints each screen's name and the texts it shows, and saves
 * a screenshot of each under target/. Run it with: mvn -B test -Dtest=StartExample
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample extends AppTestBase {

	private int shown;

	@Test
	public void start() throws Exception {
		Activity screen = Robolectric.buildActivity(AppstartActivity.class).setup().get();
		show(screen);
		while (!(screen instanceof MainActivity)) {
			// the guide ends on its last page
			ViewPager pager = (ViewPager) screen.findViewById(R.id.vp_activity);
			if (pager != null) {
				pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
				screen.findViewById(R.id.btn_start).performClick();
			}
			screen = next(screen);
		}
		// the main screen asks for a city first: show that screen too
		next(screen);
	}

	private Activity next(Activity from) throws Exception {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
		waitFor(() -> true);
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			return null;
		}
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		Activity screen = Robolectric.buildActivity(type, intent).setup().get();
		// let the screen's first answers from the server arrive
		long end = System.currentTimeMillis() + 1500;
		waitFor(() -> System.currentTimeMillis() > end);
		show(screen);
		return screen;
	}

	private void show(Activity screen) throws Exception {
		View root = screen.getWindow().getDecorView();
		StringBuilder texts = new StringBuilder();
		collect(root, texts);
		System.out.println("== " + screen.getClass().getSimpleName() + ":" + texts);
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
				Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		String file = "target/start-" + (++shown) + "-" + screen.getClass().getSimpleName() + ".png";
		FileOutputStream out = new FileOutputStream(file);
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		System.out.println("   screenshot " + file);
	}

	private static void collect(View view, StringBuilder texts) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append(" [").append(((TextView) view).getText()).append(']');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
