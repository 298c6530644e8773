package com.sylarix.module.jabber.jabber;

import java.security.SecureRandom;

/**
 * 认证辅助：生成随机令牌。
 */
public class Authenticator {

	private static SecureRandom random = new SecureRandom();

	/**
	 * @return 16 位十六进制随机串
	 */
	public static String randomToken() {
		return Long.toHexString(random.nextLong() | Long.MIN_VALUE);
	}
}
