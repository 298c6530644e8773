/*
 * Holds fixed Chinese messages for add or update success and failure, and for a workflow or
 * workflow category name that already exists.
 */
package com.sylarix.module.system.workflow.util;

public class WorkflowUtil {
	public static final String addSuccessResult = "新增成功";
	public static final String addFilResult = "新增失败";
	public static final String updateSuccessResult = "修改成功";
	public static final String updateFailResult = "修改失败";
	public static final String filetypeReNameResult ="该名称流程类别已存在";
	public static final String workflowReNameResult ="该名称流程已存在";
	
}
