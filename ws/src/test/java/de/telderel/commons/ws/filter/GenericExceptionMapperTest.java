/*
 * Starts Jersey on the JDK HTTP server with a resource whose path segment picks the exception to
 * throw. It registers GenericExceptionMapper and Jackson, then checks the status and JSON body
 * that each exception turns into.
 */
package de.telderel.commons.ws.filter;

import static org.junit.jupiter.api.Assertions.assertEquals;

import de.telderel.commons.ws.error.BadGatewayException;

import com.sun.net.httpserver.HttpServer;

import java.net.URI;
import java.nio.file.AccessDeniedException;

import javax.naming.NameNotFoundException;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.client.Client;
import javax.ws.rs.client.ClientBuilder;
import javax.ws.rs.core.Response;

import org.glassfish.jersey.jdkhttp.JdkHttpServerFactory;
import org.glassfish.jersey.jackson.JacksonFeature;
import org.glassfish.jersey.server.ResourceConfig;
import org.junit.jupiter.api.Test;

class GenericExceptionMapperTest {

	@Path("fehler")
	public static class FailingResource {
		@GET
		@Path("{art}")
		public String fail(@PathParam("art") String art) throws Exception {
			switch (art) {
			case "name":
				throw new NameNotFoundException("layer unknown");
			case "access":
				throw new AccessDeniedException("/daten");
			case "gateway":
				throw new BadGatewayException("upstream down");
			default:
				throw new IllegalStateException("broken");
			}
		}
	}

	@Test
	void mapsExceptionsToJsonErrors() {
		HttpServer server = JdkHttpServerFactory.createHttpServer(URI.create("http://127.0.0.1:0/"),
				new ResourceConfig(FailingResource.class, GenericExceptionMapper.class, JacksonFeature.class));
		Client client = ClientBuilder.newClient();
		try {
			String base = "http://127.0.0.1:" + server.getAddress().getPort() + "/fehler/";
			Response notFound = client.target(base + "name").request().get();
			assertEquals(404, notFound.getStatus());
			assertEquals("application/json", notFound.getMediaType().toString());
			// A NameNotFoundException becomes 404, with its message in the JSON message field.
			assertEquals("{\"status\":404,\"message\":\"layer unknown\"}", notFound.readEntity(String.class));
			// AccessDeniedException maps to 403.
			assertEquals(403, client.target(base + "access").request().get().getStatus());
			assertEquals("{\"status\":502,\"message\":\"upstream down\"}",
					client.target(base + "gateway").request().get().readEntity(String.class));
			// IllegalStateException, the default case, gives 400.
			assertEquals(400, client.target(base + "other").request().get().getStatus());
		} finally {
			// Closing the client and stopping the server in finally frees the port even when an
			// assertion fails.
			client.close();
			server.stop(0);
		}
	}

}
