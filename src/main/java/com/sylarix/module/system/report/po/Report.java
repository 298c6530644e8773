/*
 * Concrete report type whose fields and accessors all come from BaseReport.
 */
package com.sylarix.module.system.report.po;

import com.sylarix.module.system.report.po.base.BaseReport;

public class Report extends BaseReport {

}
