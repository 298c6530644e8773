/*
 * Composite key made of indexId and indexTable. The two-argument constructor passes both values to
 * BaseContentIndexId, which holds them.
 */
package com.sylarix.module.system.sourceconfig.po;

import com.sylarix.module.system.sourceconfig.po.base.BaseContentIndexId;

/**
 * ContentIndexId
 * 表<code>content_index</code>的复合主键的POJO类。
 * 
 */
public class ContentIndexId extends BaseContentIndexId{

	private static final long serialVersionUID = 1L;

	public ContentIndexId() {
		super();
	}

	public ContentIndexId(String indexId, String indexTable) {
		super(indexId, indexTable);
	}

}
