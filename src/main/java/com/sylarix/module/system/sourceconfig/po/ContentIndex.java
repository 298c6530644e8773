/*
 * Entity keyed by the composite ContentIndexId. Its state lives in BaseContentIndex, and the
 * constructors delegate to it, the second passing the key object.
 */
package com.sylarix.module.system.sourceconfig.po;

import com.sylarix.module.system.sourceconfig.po.base.BaseContentIndex;

/**
 * ContentIndex
 * 表<code>content_index</code>的POJO类。
 * 
 * @hibernate.class table="content_index"
 */
public class ContentIndex extends BaseContentIndex{

	private static final long serialVersionUID = 1L;

	public ContentIndex() {
		super();
	}

	public ContentIndex(ContentIndexId id) {
		super(id);
	}

}
