package com.sylarix.module.system.ldap.po;

import com.sylarix.module.system.ldap.po.base.BaseLdapLog;

/**
 * 依赖于base文件，为了避免直接变更base文件
 */
public class LdapLog extends BaseLdapLog {

}
