/*
 * Runs real YiYangCheDao requests through CommonJsonHttpResponseHandler into a Recorder, then
 * checks the order of the callbacks and the parser that was handed on. Each test calls waitFor
 * until the Recorder holds a parser or an error, because the answer arrives asynchronously. The
 * last test points the server property at a closed port to force the error path, and calls
 * startServer() in a finally block.
 */
package com.example.demo.responsepaser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import com.example.AppTestBase;
import com.example.demo.util.HttpUtils_2;

/** The request path through YiYangCheDao, HttpUtils_2 and CommonJsonHttpResponseHandler. */
public class YiYangCheDaoTest extends AppTestBase {

	/** Records what the handler hands on. */
	static class Recorder implements RequestExecuter {
		/**
		 * Each callback appends "kind requestId" in arrival order, so comparing List.toString
		 * checks both the order and the request id.
		 */
		final List<String> calls = new ArrayList<String>();
		BasePaser paser;
		Throwable error;

		public boolean onResponseError(Throwable e, String errorResponse, int requestId) {
			calls.add("error " + requestId);
			error = e;
			return false;
		}

		public boolean onResponseSuccess(BasePaser p, int requestId) {
			calls.add("success " + requestId);
			paser = p;
			return false;
		}

		public boolean onBeforeRequest(int requestId) {
			calls.add("before " + requestId);
			return false;
		}

		public boolean onFinishRequest(int requestId) {
			calls.add("finish " + requestId);
			return false;
		}
	}

	private YiYangCheDao dao() {
		return new YiYangCheDao(RuntimeEnvironment.getApplication());
	}

	@Test
	public void objectAnswerGoesThroughItsParser() {
		final Recorder r = new Recorder();
		dao().getandroidVersion(new CommonJsonHttpResponseHandler(r), "t");
		waitFor(() -> r.paser != null);
		// The order is exact: finish is recorded before success, not after it.
		assertEquals("[before 42, finish 42, success 42]", r.calls.toString());
		assertTrue(r.paser instanceof VersionParser);
		assertTrue(r.paser.getResultSuccess());
		assertNotNull(Double.valueOf(((VersionParser) r.paser).getVersion()));
	}

	@Test
	public void arrayAnswerGoesThroughItsParser() {
		final Recorder r = new Recorder();
		dao().getOpencity(new CommonJsonHttpResponseHandler(r), 1L, 30L, "t");
		waitFor(() -> r.paser != null);
		assertEquals(HttpUtils_2.REQUEST_OPENCITY, 3);
		assertTrue(r.paser instanceof OpencityParser);
		assertTrue(r.paser.getResultSuccess());
		assertFalse(((OpencityParser) r.paser).getOpencity().isEmpty());
		assertNotNull(((OpencityParser) r.paser).getOpencity().get(0).getCityName());
	}

	@Test
	public void anotherTypeFailsWithItsMessage() {
		final Recorder r = new Recorder();
		// The city is none of the open cities, yet the answer still comes through
		// onResponseSuccess as a parser reporting failure, so the wait is on paser rather than on
		// error.
		dao().getisCityService(new CommonJsonHttpResponseHandler(r), "不存在市", "t");
		waitFor(() -> r.paser != null);
		assertFalse(r.paser.getResultSuccess());
		assertTrue(r.paser.getResultCode() != 1);
		assertFalse(r.paser.getMsg().isEmpty());
	}

	@Test
	public void unreachableServerReachesOnResponseError() throws Exception {
		// Port 0 binds a free port, and closing the socket at once leaves that port with nothing
		// listening, so a connection to it is expected to fail.
		java.net.ServerSocket s = new java.net.ServerSocket(0);
		int closed = s.getLocalPort();
		s.close();
		System.setProperty("yiyangche.server", "http://127.0.0.1:" + closed + "/");
		try {
			final Recorder r = new Recorder();
			dao().getBanner(new CommonJsonHttpResponseHandler(r), "t");
			waitFor(() -> r.error != null);
			// A failed connection still gets before and finish first, then error, all with request
			// id 2.
			assertEquals("[before 2, finish 2, error 2]", r.calls.toString());
		} finally {
			// The property set above is not cleared here; only startServer() runs, even when an
			// assertion fails.
			startServer();
		}
	}
}
