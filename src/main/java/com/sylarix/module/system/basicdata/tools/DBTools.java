/*
 * Defines one call that lists the field mappings of a given table.
 */
package com.sylarix.module.system.basicdata.tools;

import com.sylarix.module.system.basicdata.po.SylgMap;
import com.sylarix.module.system.basicdata.po.SylgTabl;

import java.util.List;

public interface DBTools {
    public List<SylgMap> getFieldsByTab(SylgTabl table) throws Exception ;
}
