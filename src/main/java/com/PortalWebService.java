/*
 * Reports whether a given code is present by passing any non-empty value to
 * DotnetSequenceLocalServiceUtil.isContained and returning its answer.
 */
package com;

import com.liferay.portal.service.DotnetSequenceLocalServiceUtil;
import com.sylarix.log.LogHelper;

/**
 * 用于门户插件的WebSerivce
 */
public class PortalWebService {

	private static final LogHelper log = new LogHelper(PortalWebService.class);

	/**
	 * 验证验证码是否存在
	 * 
	 * @param seq
	 *            验证码
	 * @return 如果验证码存在返回true，否则返回false
	 */
	public boolean isContainedPortal(String seq) {
		// A null or empty code returns false without a lookup.
		if (seq != null && !seq.equals("")) {
			boolean returnFlag = DotnetSequenceLocalServiceUtil
					.isContained(seq);
			if (returnFlag) {
				log.info("查詢验证码不存在！－－－－isContained");
			}
			return returnFlag;
		} else {
			return false;
		}
	}
}
