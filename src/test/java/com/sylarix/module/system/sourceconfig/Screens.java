package com.sylarix.module.system.sourceconfig;

import static org.junit.Assert.assertEquals;

import com.sylarix.TestApp;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.springframework.mock.web.MockHttpServletRequest;

/** Runs a screen's request through Struts as the app maps it. */
public final class Screens {

    private Screens() {
    }

    /** Posts name/value pairs to the action path, checks the JSP it forwards to, hands back the request. */
    public static MockHttpServletRequest post(String path, String jsp, String... params) throws Exception {
        MockHttpServletRequest request = new MockHttpServletRequest("POST", path);
        // Params alternate name and value; an odd count makes the last params[i + 1] read past the
        // end and throw.
        for (int i = 0; i < params.length; i += 2) {
            request.addParameter(params[i], params[i + 1]);
        }
        assertEquals(jsp, TestApp.struts(request).getForwardedUrl());
        return request;
    }

    /** The messages the action saved, each as "key [values]". */
    public static List messages(MockHttpServletRequest request) {
        List list = new ArrayList();
        // Expects the action to have saved messages; without them the attribute is null and the
        // loop below fails.
        ActionMessages msgs = (ActionMessages) request.getAttribute(Globals.MESSAGE_KEY);
        for (Iterator it = msgs.get(); it.hasNext();) {
            ActionMessage msg = (ActionMessage) it.next();
            // Key "messages.script" with values {"新增成功"} becomes "messages.script [新增成功]".
            list.add(msg.getKey() + " " + Arrays.toString(msg.getValues()));
        }
        return list;
    }
}
