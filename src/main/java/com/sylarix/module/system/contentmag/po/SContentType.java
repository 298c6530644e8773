/*
 * Content type model whose constructors only pass their arguments (type name, memo, flag) to the
 * parent class.
 */
package com.sylarix.module.system.contentmag.po;

import java.io.Serializable;

/**
 *@Description   内容类形 Model类
 */
public class SContentType extends AbstractSContentType implements Serializable {

	public SContentType(){
		super();
	}	
	public SContentType(String typeName, String typeMemo, String typeFlag) {
		super(typeName, typeMemo, typeFlag);
	}
}
