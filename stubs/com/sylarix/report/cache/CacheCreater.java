package com.sylarix.report.cache;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the report engine's cache builder, the service that the tasks made on the task screens
 * run (service.util.AddServlet schedules it, scheduling.DBServiceInvoke calls it through AppDispatchCenter);
 * no registry serves it. Only createCache, in the forms the task screen produces: one report, with or
 * without one mail address before it (the address is not used here). It copies the report file into the
 * folder report-cache under java.io.tmpdir and answers out1 = the cached copy's path, or
 * out1 = "Cache Create Failure" when the report file can't be read.
 */
public class CacheCreater {

	public static Map createCache(String filePath) {
		Map answer = new HashMap();
		File cached = new File(new File(System.getProperty("java.io.tmpdir"), "report-cache"), new File(filePath).getName());
		try {
			byte[] report = Files.readAllBytes(new File(filePath).toPath());
			cached.getParentFile().mkdirs();
			Files.write(cached.toPath(), report);
			answer.put("out1", cached.getPath());
		} catch (Exception e) {
			answer.put("out1", "Cache Create Failure");
		}
		return answer;
	}

	public static Map createCache(String targetAddress, String filePath) {
		return createCache(filePath);
	}
}
