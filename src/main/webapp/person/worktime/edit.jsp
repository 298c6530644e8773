<%@ page contentType="text/html; charset=UTF-8" import="com.sylarix.module.worktime.form.WorkTimeVOE" %>
<% WorkTimeVOE vo = (WorkTimeVOE) request.getAttribute("theForm"); if (vo == null) vo = new WorkTimeVOE(); %>
<html><body>
<form action="<%= request.getContextPath() %>/person/workTime.do" method="post">
  <input type="hidden" name="method" value="<%= vo.getId().equals("") ? "addWorkTime" : "updateWorkTime" %>"/>
  <input type="hidden" name="id" value="<%= vo.getId() %>"/>
  类型 <input type="text" name="typeName" value="<%= vo.getTypeName() %>"/><br/>
  部门 <input type="text" name="deptid" value="<%= vo.getDeptid() %>"/><br/>
  开始日期 <input type="text" name="beginTime" value="<%= vo.getBeginTime() %>"/><br/>
  结束日期 <input type="text" name="endTime" value="<%= vo.getEndTime() %>"/><br/>
  上午 <input type="text" name="morningBegin" value="<%= vo.getMorningBegin() %>"/>-<input type="text" name="morningEnd" value="<%= vo.getMorningEnd() %>"/><br/>
  下午 <input type="text" name="afternoonBegin" value="<%= vo.getAfternoonBegin() %>"/>-<input type="text" name="afternoonEnd" value="<%= vo.getAfternoonEnd() %>"/><br/>
  备注 <input type="text" name="remark" value="<%= vo.getRemark() == null ? "" : vo.getRemark() %>"/><br/>
  <input type="submit" value="保存"/>
</form>
</body></html>
