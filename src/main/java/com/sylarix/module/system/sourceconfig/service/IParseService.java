package com.sylarix.module.system.sourceconfig.service;

import com.sylarix.util.exception.AppException;

import java.util.List;

/**
 * Each method expands a tag string into a list for the given module and user context.
 */
public interface IParseService {
  public List parseModelTag(String tagStr, String userId, String modelId) throws AppException;
  /**
   * Same as the three-argument overload, with an extra lastModelId.
   */
  public List parseModelTag(String tagStr, String userId, String modelId, String lastModelId) throws AppException;
  public List parseDeptUserTag(String tagStr,String deptName1, String deptName2 ,String deptName3 ,String userName,String pathName,String modelId)  throws AppException;
  public List parseResourceTag(String tagStr, String modelId, String resourceName, String resourceUserId) throws AppException;
  public List parseQueryTag(String qFunctionName,String pathName,String qModelId,String qRole) throws AppException;
  /**
   * sSQL is passed through as a raw SQL string.
   */
  public List parseWorkFlowTag(String tagStr,java.lang.String role,java.lang.String userAreaId,String userId,java.lang.String modelId,java.lang.String pathName,java.lang.String sSQL)  throws AppException;


}
