/*
 * Declares content type retrieval, either as per-type maps or as joined id and name strings.
 */
package com.sylarix.module.system.contentmag.service;

import com.sylarix.util.exception.AppException;

import java.util.HashMap;
import java.util.Vector;

public interface ISContentTypeService {

	 public Vector getSContentType() throws AppException ;
	 
	 public HashMap getSContentTypeStr() throws AppException;

}
