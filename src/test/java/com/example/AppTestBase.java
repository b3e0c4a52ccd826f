package com.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Assert;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.dradera.yiyangche.R;

import com.example.demo.responsepaser.BasePaser;
import com.example.demo.responsepaser.CommonJsonHttpResponseHandler;
import com.example.demo.responsepaser.LoginParser;
import com.example.demo.responsepaser.RequestExecuter;
import com.example.demo.responsepaser.YiYangCheDao;
import com.example.demo.util.CacheManager;
import com.example.demo.util.Utils;

import stubserver.StubServer;

/**
 * Starts the stub server once and points the app at it; waits for answers that arrive on the main
 * looper; signs a user in as the login screen does; follows the screens the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

	/** The user the stub server seeds with orders that staff moved on and inspection reports. */
	protected static final String SEEDED_PHONE = "13800000000";

	protected static StubServer server;

	@BeforeClass
	public static void startServer() throws IOException {
		if (server == null) {
			server = StubServer.start(0);
		}
		System.setProperty("yiyangche.server", "http://127.0.0.1:" + server.port() + "/");
	}

	/**
	 * Lets the requests still under way answer within this test, so that no answer reaches the
	 * next test's screens.
	 */
	@After
	public void finishRequests() {
		waitFor(() -> {
			for (Thread thread : Thread.getAllStackTraces().keySet()) {
				if (thread.getName().equals("AsyncHttpClient")) {
					return false;
				}
			}
			return true;
		});
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds, or fails after ten seconds. */
	protected static void waitFor(Callable<Boolean> condition) {
		long end = System.currentTimeMillis() + 10000;
		try {
			while (!condition.call()) {
				Assert.assertTrue("timed out", System.currentTimeMillis() < end);
				Thread.sleep(10);
				shadowOf(Looper.getMainLooper()).idle();
			}
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	/** Runs the main looper for a while, so that answers to the requests sent so far arrive. */
	protected static void settle() {
		final long end = System.currentTimeMillis() + 700;
		waitFor(() -> System.currentTimeMillis() > end);
	}

	/** Runs the step with the server out of reach: its requests go to a port nothing listens on. */
	protected static <T> T unreachable(Callable<T> step) {
		String base = System.getProperty("yiyangche.server");
		try (ServerSocket closed = new ServerSocket(0)) {
			System.setProperty("yiyangche.server", "http://127.0.0.1:" + closed.getLocalPort() + "/");
		} catch (IOException e) {
			throw new AssertionError(e);
		}
		try {
			return step.call();
		} catch (Exception e) {
			throw new AssertionError(e);
		} finally {
			System.setProperty("yiyangche.server", base);
		}
	}

	/** A request made with the app's DAO; waits for its answer. */
	protected interface Request {
		void send(YiYangCheDao dao, CommonJsonHttpResponseHandler handler);
	}

	protected static BasePaser call(Request request) {
		final BasePaser[] answer = new BasePaser[1];
		request.send(new YiYangCheDao(RuntimeEnvironment.getApplication()),
				new CommonJsonHttpResponseHandler(new RequestExecuter() {
					public boolean onResponseError(Throwable e, String errorResponse, int requestId) {
						throw new AssertionError(e);
					}

					public boolean onResponseSuccess(BasePaser paser, int requestId) {
						answer[0] = paser;
						return false;
					}

					public boolean onBeforeRequest(int requestId) {
						return false;
					}

					public boolean onFinishRequest(int requestId) {
						return false;
					}
				}));
		waitFor(() -> answer[0] != null);
		return answer[0];
	}

	/** Signs the phone's user in with the SMS code and stores the login as LoginActivity does. */
	protected static long signIn(final String phone) {
		call((dao, h) -> dao.sendVerificationCode(h, phone, Utils.getToken()));
		final String code = server.lastCode(phone);
		LoginParser login = (LoginParser) call((dao, h) -> dao.Login(h, phone, code, "1", "device", Utils.getToken()));
		Assert.assertTrue(login.getMsg(), login.getResultSuccess());
		long id = login.getCustomer().getId();
		CacheManager.setBooleanValue("login_status", true);
		CacheManager.setIntValue("user_id", (int) id);
		CacheManager.setStringValue("user_tell", login.getCustomer().getPhoneNumber());
		return id;
	}

	/** The text a screen or row shows in the view of that id. */
	protected static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	protected static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	/** Checks that the open confirmation dialog asks the question, then confirms it. */
	protected static void confirm(String question) {
		Assert.assertEquals(question, text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content));
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_btn).performClick();
		settle();
	}

	/** Creates, starts and shows a screen. */
	protected static <T extends Activity> T open(Class<T> type, Intent intent) {
		T screen = Robolectric.buildActivity(type, intent).setup().get();
		settle();
		return screen;
	}

	protected static <T extends Activity> T open(Class<T> type) {
		return open(type, new Intent(RuntimeEnvironment.getApplication(), type));
	}

	/** The screen that the given one started last, opened with its intent. */
	protected static Activity openNext(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		Assert.assertNotNull("no screen was started", intent);
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent()
					.getClassName());
			return open(type, intent);
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}
}
