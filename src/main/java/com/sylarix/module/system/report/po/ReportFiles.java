/*
 * Concrete ReportFiles type whose state comes entirely from BaseReportFiles.
 */
package com.sylarix.module.system.report.po;

import com.sylarix.module.system.report.po.base.BaseReportFiles;

public class ReportFiles extends BaseReportFiles {

}
