/*
 * Checks that AsyncHttpURLClient runs four GET requests with callbacks and that
 * allCallbacksFinished reports true once each callback has called setFinished. The client's Basic
 * credentials and session cookie are set first and must appear in every echoed request.
 */
package de.telderel.commons.ws.http.async;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import de.telderel.commons.ws.http.EchoServer;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.ws.rs.core.Cookie;
import javax.ws.rs.core.Response;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.Timeout;

class AsyncHttpURLClientTest {

	@Test
	@Timeout(20)
	void waitsForAllCallbacks() throws Exception {
		// Concurrent, since callbacks may complete on other threads; a set, because completion
		// order is not fixed.
		Set<String> bodies = ConcurrentHashMap.newKeySet();
		AsyncHttpURLClient client = new AsyncHttpURLClient();
		class RecordingCallback extends CommonInvocationCallback<String> {
			@Override
			public void completed(String response) {
				// The body is recorded before setFinished, so it is already in the set when
				// allCallbacksFinished sees this callback as done.
				super.completed(response);
				bodies.add(response);
				client.setFinished(this);
			}
		}
		class ClosingCallback extends ResponseInvocationCallback<Response> {
			Response response;

			@Override
			public void completed(Response response) {
				super.completed(response);
				this.response = response;
				client.setFinished(this);
			}
		}
		ClosingCallback closing = new ClosingCallback();
		try (EchoServer server = new EchoServer()) {
			client.setAuthorizationHeader("user", "pass");
			client.setSessionCookies(new Cookie[] { new Cookie("a", "1") });
			client.get(server.url("/eins"), Map.of("q", "1"), new RecordingCallback());
			client.get(server.url("/zwei"), null, new RecordingCallback());
			client.get(server.url("/drei?p=0"), Map.of("q", "1"), new RecordingCallback());
			client.get(server.url("/vier"), null, closing);
			assertTrue(client.allCallbacksFinished());
			// The Response handed to the callback can no longer be read afterwards; reading its
			// entity throws IllegalStateException.
			assertThrows(IllegalStateException.class, () -> closing.response.readEntity(String.class));
		} finally {
			// Closed in finally so the client is released even when an assertion fails.
			client.close();
		}
		// Cookies go out here as $Version=1;a=1, and the query map follows '&' as in the
		// synchronous client.
		assertEquals(Set.of("GET /eins?&q=1 auth=Basic dXNlcjpwYXNz cookie=$Version=1;a=1 body=",
				"GET /zwei auth=Basic dXNlcjpwYXNz cookie=$Version=1;a=1 body=",
				"GET /drei?p=0&q=1 auth=Basic dXNlcjpwYXNz cookie=$Version=1;a=1 body="), bodies);
	}

}
