package com.sylarix.module.system.display.form;

import org.apache.struts.action.ActionForm;

/**
 * 信息置顶的表单
 */
public class SContentTopVO extends ActionForm {

}
