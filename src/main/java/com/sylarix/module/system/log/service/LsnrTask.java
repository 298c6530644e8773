package com.sylarix.module.system.log.service;

import java.util.TimerTask;

/**
 * <p>Title: 系统监听</p>
 * <p>Description: 系统监听定时任务</p>
 */

public abstract class LsnrTask extends TimerTask {
}
