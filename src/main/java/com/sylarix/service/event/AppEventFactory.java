/*
 * Maps an event type string to its handler. The constructor registers one AppJavaEventHandler
 * under "java", and any other type, including null, raises EventHandlerException.
 */
package com.sylarix.service.event;

import java.util.HashMap;
import java.util.Map;

/**
 * 按事件类型取事件处理器：java 为调用类的静态方法(AppJavaEventHandler)
 */
public class AppEventFactory {
	public static final String module = AppEventFactory.class.getName();
	private Map handlers = new HashMap();

	public AppEventFactory() {
		handlers.put("java", new AppJavaEventHandler());
	}

	public AppEventHandler getEventHandler(String type) throws EventHandlerException {
		AppEventHandler handler = (AppEventHandler) handlers.get(type);
		if (handler == null) {
			throw new EventHandlerException("No handler found for type: " + type);
		}
		return handler;
	}
}
