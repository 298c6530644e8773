/*
 * Sets PropertiesConfig's config-file and WEB-INF paths from the running context, then runs
 * services through AppDispatchCenter by name. Each call returns a map whose "out1" value is
 * checked, and an unknown service name yields null.
 */
package com.sylarix.service.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.sylarix.TestApp;
import com.sylarix.service.config.PropertiesConfig;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.ServletContext;

import org.junit.Test;

/**
 * Services named in the shipped controller.xml (config.Properties CONTROLLER_XML, relative to WEB-INF)
 * dispatched to their java event handler.
 */
public class AppDispatchCenterTest {

	@Test
	public void dispatchesNamedServiceWithConfiguredAndGivenParameters() throws Exception {
		ServletContext sc = TestApp.start();
		// Both paths are set before AppDispatchCenter is created.
		PropertiesConfig.setUrlPath(sc.getRealPath("/WEB-INF/classes/config/config.Properties"));
		PropertiesConfig.setWebappPath(sc.getRealPath("/WEB-INF"));
		AppDispatchCenter center = new AppDispatchCenter();
		assertEquals("exportToFile", center.exec("exportToFile").get("out1"));
		Map given = new HashMap();
		given.put("x", "A");
		given.put("y", "B");
		// With x="A" and y="B" passed in, out1 is their concatenation, "AB".
		assertEquals("AB", center.execWithMap("exportToFile", given).get("out1"));
		assertEquals("这是回传的参数：李明测试服务调用...", center.exec("testFile").get("out1"));
		assertNull(center.exec("noSuchService"));
	}
}
