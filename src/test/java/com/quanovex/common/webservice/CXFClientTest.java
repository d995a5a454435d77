/*
 * Publishes a JAX-WS greeter on a free local port and checks that CXFClient, built from host, port
 * and context or from a base URL, calls it with HTTP Basic credentials.
 */
package com.quanovex.common.webservice;

import static org.junit.Assert.assertEquals;

import java.net.ServerSocket;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import javax.jws.WebService;
import javax.xml.ws.Endpoint;
import javax.xml.ws.WebServiceContext;
import javax.xml.ws.handler.MessageContext;

import org.junit.Test;

public class CXFClientTest {
	@WebService
	public interface Greeter {
		String greet(String name);

		String authorization();
	}

	/**
	 * A nested interface's binary name uses $, which endpointInterface must give.
	 */
	@WebService(endpointInterface = "com.quanovex.common.webservice.CXFClientTest$Greeter", serviceName = "Greeter")
	public static class GreeterImpl implements Greeter {
		public String greet(String name) {
			return "你好, " + name;
		}

		@Resource
		private WebServiceContext context;

		/**
		 * Echoes the first Authorization request header back so the test can see what the client
		 * sent.
		 */
		public String authorization() {
			Map<?, ?> headers = (Map<?, ?>) context.getMessageContext().get(MessageContext.HTTP_REQUEST_HEADERS);
			return ((List<?>) headers.get("Authorization")).get(0).toString();
		}
	}

	@Test
	public void callsAServicePublishedUnderTheProject() throws Exception {
		int port;
		// Port 0 picks any free port; the socket closes again so the endpoint can bind it.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		// The tests expect service name greeter under context pdms to resolve to this path.
		Endpoint endpoint = Endpoint.publish("http://127.0.0.1:" + port + "/pdms/ws/greeter", new GreeterImpl());
		try {
			CXFClient byAddress = new CXFClient("127.0.0.1", port, "pdms", "PDMS", "secret");
			assertEquals("你好, 张三", byAddress.getService(Greeter.class, "greeter").greet("张三"));
			// Basic carries base64 of user:password, here PDMS:secret.
			assertEquals("Basic " + Base64.getEncoder().encodeToString("PDMS:secret".getBytes()),
					byAddress.getService(Greeter.class, "greeter").authorization());
			CXFClient byPath = new CXFClient("http://127.0.0.1:" + port + "/pdms", "PDMS", "secret");
			assertEquals("你好, 李四", byPath.getService(Greeter.class, "greeter").greet("李四"));
		} finally {
			endpoint.stop();
		}
	}
}
