/*
 * Contract for saving one log object and returning its identifier as a String.
 */
package com.sylarix.module.system.ldap.log;

import com.sylarix.util.exception.DAOException;

public interface ILdapLogDAO {

	public abstract String saveLdapLog(Object pojo) throws DAOException;

}
