/*
 * Drives workTime.do through adding, opening, changing, viewing and deleting a department's work
 * time, plus an update of an id that no longer exists. Each step is a mock POST run by
 * TestApp.struts, with the outcome read from the forwarded JSP and the successInfo or theForm
 * request attributes. find reads the stored rows through the WorkTimeService bean to get the
 * generated id and to confirm the deletion.
 */
package com.sylarix.module.worktime.rp;

import static org.junit.Assert.assertEquals;

import com.sylarix.TestApp;
import com.sylarix.module.worktime.form.WorkTimeVOE;
import com.sylarix.module.worktime.service.IWorkTimeService;
import com.sylarix.util.springhelper.SpringBeanUtil;

import java.util.List;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

/**
 * A department's working hours for a date range, kept through the work time screens.
 */
public class WorkTimeActionTest {

    /**
     * params alternate name and value, as in "method", "addWorkTime".
     */
    private static MockHttpServletRequest post(String... params) {
        MockHttpServletRequest request = new MockHttpServletRequest("POST", "/person/workTime.do");
        for (int i = 0; i < params.length; i += 2) {
            request.addParameter(params[i], params[i + 1]);
        }
        return request;
    }

    /**
     * Returns the first row for the department, or null when there is none, which is how the
     * deletion is confirmed.
     */
    private static WorkTimeVOE find(String deptid) throws Exception {
        List rows = ((IWorkTimeService) SpringBeanUtil.getBean("WorkTimeService")).listWorkTimeAll();
        for (int i = 0; i < rows.size(); i++) {
            if (deptid.equals(((WorkTimeVOE) rows.get(i)).getDeptid())) {
                return (WorkTimeVOE) rows.get(i);
            }
        }
        return null;
    }

    @Test
    public void workTimeIsAddedShownChangedAndDeleted() throws Exception {
        TestApp.start();
        MockHttpServletRequest request = post("method", "addWorkTime", "typeName", "夏季作息", "deptid", "wt-dept",
                "beginTime", "2030-06-01", "endTime", "2030-08-31", "morningBegin", "08:00:00", "morningEnd", "11:30:00",
                "afternoonBegin", "14:30:00", "afternoonEnd", "18:00:00");
        assertEquals("/person/worktime/result.jsp", TestApp.struts(request).getForwardedUrl());
        assertEquals("添加成功！", request.getAttribute("successInfo"));
        // The id is generated on add, so it is looked up by department.
        String id = find("wt-dept").getId();

        request = post("method", "forwardModifyWorkTime", "workTimeId", id);
        assertEquals("/person/worktime/edit.jsp", TestApp.struts(request).getForwardedUrl());
        // theForm holds the stored row, so the morning end shows the value that was added.
        assertEquals("11:30:00", ((WorkTimeVOE) request.getAttribute("theForm")).getMorningEnd());

        request = post("method", "updateWorkTime", "id", id, "typeName", "夏季作息", "deptid", "wt-dept",
                "beginTime", "2030-06-01", "endTime", "2030-08-31", "morningBegin", "08:00:00", "morningEnd", "12:00:00",
                "afternoonBegin", "14:30:00", "afternoonEnd", "18:00:00");
        TestApp.struts(request);
        assertEquals("修改成功！", request.getAttribute("successInfo"));
        request = post("method", "forwardViewWorkTime", "workTimeId", id);
        assertEquals("/person/worktime/view.jsp", TestApp.struts(request).getForwardedUrl());
        assertEquals("12:00:00", ((WorkTimeVOE) request.getAttribute("theForm")).getMorningEnd());

        request = post("method", "delWorkTime", "workTimeId", id);
        TestApp.struts(request);
        assertEquals("删除成功！", request.getAttribute("successInfo"));
        assertEquals(null, find("wt-dept"));
    }

    @Test
    public void changeOfADeletedWorkTimeIsReportedAsFailed() throws Exception {
        TestApp.start();
        // The update targets an id with no stored row, so the action forwards to the failure page
        // and sets no successInfo.
        MockHttpServletRequest request = post("method", "updateWorkTime", "id", "wt-gone", "typeName", "冬季作息",
                "deptid", "wt-gone-dept", "beginTime", "2030-01-01", "endTime", "2030-02-28");
        assertEquals("/person/failure.jsp", TestApp.struts(request).getForwardedUrl());
        assertEquals(null, request.getAttribute("successInfo"));
    }
}
