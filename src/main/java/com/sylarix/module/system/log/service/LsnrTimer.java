/*
 * Keeps one lazily built timer: the first getTimer call creates it and every later call returns
 * that same instance.
 */
package com.sylarix.module.system.log.service;

import java.util.Timer;

/**
 * <p>Title: 系统监听</p>
 * <p>Description: 系统监听定时类</p>
 */
public class LsnrTimer extends Timer {
	private static LsnrTimer timer;

	public static LsnrTimer getTimer() {
		if (timer == null) {
			timer = new LsnrTimer();
		}
		return timer;

	}
}
