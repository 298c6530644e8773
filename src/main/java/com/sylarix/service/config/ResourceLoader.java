/*
 * Abstract base for opening configuration resources by location; subclasses supply loadResource,
 * and fullLocation only trims whitespace and passes null through.
 */
package com.sylarix.service.config;

import java.io.InputStream;

/**
 * 配置资源的读取方式(类路径、文件)的基类
 */
public abstract class ResourceLoader {

	/** 打开资源，调用者负责关闭 */
	public abstract InputStream loadResource(String location) throws GenericConfigException;

	/** 资源的完整位置：去掉首尾空白 */
	public String fullLocation(String location) {
		return location == null ? null : location.trim();
	}
}
