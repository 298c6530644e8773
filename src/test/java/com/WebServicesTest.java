/*
 * Test that drives the Axis servlet directly with hand-built SOAP requests. call lazily creates
 * one AxisServlet on the mock servlet context from TestApp.start. It wraps the named parameters in
 * a SOAP 1.1 envelope, posts it to /services/ plus the service name, and returns the response body
 * as text. The test stores a sequence value through DBAccess, then expects isContainedPortal to
 * answer true for it and false for an unknown one.
 */
package com;

import static org.junit.Assert.assertTrue;

import com.sylarix.TestApp;
import com.sylarix.dao.DBAccess;

import org.apache.axis.transport.http.AxisServlet;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;

/**
 * The messaging web services as Axis publishes them (WEB-INF/server-config.wsdd), called with SOAP.
 */
public class WebServicesTest {

	/**
	 * Shared across calls and tests, so the servlet and its context are initialised only on the
	 * first call.
	 */
	private static AxisServlet axis;

	public static String call(String service, String method, String[] names, String[] values) throws Exception {
		if (axis == null) {
			axis = new AxisServlet();
			axis.init(new MockServletConfig(TestApp.start(), "AxisServlet"));
		}
		StringBuffer body = new StringBuffer("<?xml version='1.0' encoding='UTF-8'?>"
				+ "<soapenv:Envelope xmlns:soapenv='http://schemas.xmlsoap.org/soap/envelope/'"
				+ " xmlns:xsd='http://www.w3.org/2001/XMLSchema' xmlns:xsi='http://www.w3.org/2001/XMLSchema-instance'>"
				+ "<soapenv:Body><ns:" + method + " xmlns:ns='urn:" + service + "'>");
		for (int i = 0; i < names.length; i++)
			body.append("<" + names[i] + " xsi:type='xsd:string'>" + values[i] + "</" + names[i] + ">");
		body.append("</ns:" + method + "></soapenv:Body></soapenv:Envelope>");
		MockHttpServletRequest request = new MockHttpServletRequest("POST", "/services/" + service);
		request.setServletPath("/services");
		// The path info carries the service name after the /services servlet path.
		request.setPathInfo("/" + service);
		request.setContentType("text/xml; charset=UTF-8");
		// An empty quoted SOAPAction header, since SOAP 1.1 over HTTP expects the header to be
		// present.
		request.addHeader("SOAPAction", "\"\"");
		request.setContent(body.toString().getBytes("UTF-8"));
		MockHttpServletResponse response = new MockHttpServletResponse();
		axis.service(request, response);
		return response.getContentAsString();
	}

	@Test
	public void portalServiceChecksTheVerificationCode() throws Exception {
		TestApp.start();
		// MERGE with KEY lets the row be written again on later runs without a duplicate-key
		// failure.
		DBAccess.getDBTool().executeSql("platform", "MERGE INTO DOTNET_SEQUENCE KEY(SEQ) VALUES ('A1B2')");
		String found = call("PortalWebService", "isContainedPortal", new String[] { "seq" }, new String[] { "A1B2" });
		// The response body doubles as the failure message, and the check is a plain substring
		// match on the returned element's text.
		assertTrue(found, found.contains(">true<"));
		String missing = call("PortalWebService", "isContainedPortal", new String[] { "seq" }, new String[] { "ZZZZ" });
		assertTrue(missing, missing.contains(">false<"));
	}
}
