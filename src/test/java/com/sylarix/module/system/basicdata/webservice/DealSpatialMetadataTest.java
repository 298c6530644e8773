/*
 * Checks that calls made through OutWebServiceTools reach the DealSpatialMetadata service hosted
 * by an AxisServlet, and that they round-trip a layer definition. The servlet is initialised with
 * the context TestApp.start returns. A JDK HttpServer on a free loopback port fronts it, and its
 * handler copies each HTTP exchange into Spring mock request and response objects. The static
 * CommonProperties.GIS_OPT_ADDR is pointed at that server only while the test runs, and the
 * finally block restores it and stops the server.
 */
package com.sylarix.module.system.basicdata.webservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sylarix.TestApp;
import com.sylarix.module.system.basicdata.po.SylgMap;
import com.sylarix.module.system.basicdata.po.SylgTabl;
import com.sylarix.module.system.basicdata.tools.ChangeTool;
import com.sylarix.module.system.basicdata.tools.CommonProperties;
import com.sylarix.module.system.basicdata.tools.OutWebServiceTools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.util.Collections;

import org.apache.axis.transport.http.AxisServlet;
import org.apache.struts.util.LabelValueBean;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;

/**
 * The DealSpatialMetadata service as the app's Axis servlet publishes it (WEB-INF/server-config.wsdd),
 * reached over HTTP on loopback by the project's client (Locator + SoapBindingStub) at the address of
 * the gisoptaddr setting.
 */
public class DealSpatialMetadataTest {

	@Test
	public void clientCallsThePublishedServiceAtTheConfiguredAddress() throws Exception {
		final AxisServlet axis = new AxisServlet();
		axis.init(new MockServletConfig(TestApp.start(), "AxisServlet"));
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		http.createContext("/services/", new HttpHandler() {
			public void handle(HttpExchange exchange) throws IOException {
				MockHttpServletRequest request = new MockHttpServletRequest(exchange.getRequestMethod(), exchange.getRequestURI().getPath());
				request.setServletPath("/services");
				// The mock request gets the same servlet path and path info a container would
				// give. For example, "/services/DealSpatialMetadata" becomes servlet path
				// "/services" and path info "/DealSpatialMetadata".
				request.setPathInfo(exchange.getRequestURI().getPath().substring("/services".length()));
				request.setContentType(exchange.getRequestHeaders().getFirst("Content-Type"));
				// String.valueOf turns a missing SOAPAction header into the text "null", so
				// addHeader never receives a null value.
				request.addHeader("SOAPAction", String.valueOf(exchange.getRequestHeaders().getFirst("SOAPAction")));
				InputStream in = exchange.getRequestBody();
				ByteArrayOutputStream body = new ByteArrayOutputStream();
				// Copies the body one byte at a time until read returns -1 at the end of the
				// stream.
				for (int b; (b = in.read()) != -1;) {
					body.write(b);
				}
				request.setContent(body.toByteArray());
				MockHttpServletResponse response = new MockHttpServletResponse();
				try {
					axis.service(request, response);
				} catch (Exception e) {
					// handle may only throw IOException, so any other failure from the servlet is
					// wrapped.
					throw new IOException(e);
				}
				byte[] out = response.getContentAsByteArray();
				exchange.getResponseHeaders().add("Content-Type", response.getContentType());
				// The response is fully buffered first, so its exact length is sent as the fixed
				// content length before the body is written.
				exchange.sendResponseHeaders(response.getStatus(), out.length);
				exchange.getResponseBody().write(out);
				exchange.close();
			}
		});
		http.start();
		// Keeps the configured address so the finally block can put it back.
		String address = CommonProperties.GIS_OPT_ADDR;
		CommonProperties.GIS_OPT_ADDR = "http://localhost:" + http.getAddress().getPort() + "/services/DealSpatialMetadata";
		try {
			SylgTabl table = new SylgTabl();
			table.setSylgTablCode("MT_LAYER");
			table.setSylgTablName("演示图层");
			table.setGisType("0");
			SylgMap column = new SylgMap();
			column.setSylgColmCode("NAME");
			column.setSylgColmName("名称");
			column.setSylgColmType("VARCHAR2");
			column.setSylgColmLength(50);
			column.setNullable("1");
			SpatialMetadata layer = ChangeTool.table2WSTable(table, Collections.singletonList(column));
			assertEquals("创建成功：MT_LAYER", OutWebServiceTools.dealGisTable(layer, 1, 2, "demo"));
			// The same layer code sent a second time gets the "already exists" reply, so the
			// service keeps the layer created by the first call.
			assertEquals("图层已存在：MT_LAYER", OutWebServiceTools.dealGisTable(layer, 1, 2, "demo"));

			boolean listed = false;
			for (Object name : OutWebServiceTools.getGisTableNames()) {
				// The |= keeps listed true once any entry matches, so the whole list is scanned
				// without breaking early.
				listed |= ((LabelValueBean) name).getValue().equals("MT_LAYER");
			}
			assertTrue(listed);
			SpatialMetadata back = OutWebServiceTools.getSpatialMetadataByName("MT_LAYER");
			// The layer was created with gisType "0" and is read back with type "point".
			assertEquals("point", back.getType());
			assertEquals("demo", back.getDatasetName());
			assertEquals("名称", back.getColumns()[0].getColChnName());
			assertEquals("NAME", ChangeTool.wsCols2Local(back)[0].getSylgColmCode());
		} finally {
			CommonProperties.GIS_OPT_ADDR = address;
			http.stop(0);
		}
	}
}
