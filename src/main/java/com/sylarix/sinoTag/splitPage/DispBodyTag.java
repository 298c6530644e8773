/*
 * Includes its body only on the enclosing SplitPageTag's passes after the first, once doAfterBody
 * has put a record in page scope; on the first, header pass it skips.
 */
package com.sylarix.sinoTag.splitPage;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

public class DispBodyTag extends TagSupport {
    
    public int doStartTag() throws JspTagException {
        try {
            SplitPageTag spt =
                    (SplitPageTag) findAncestorWithClass(this, SplitPageTag.class);

            if (!spt.isDispBody())
                return SKIP_BODY;
            else
                return EVAL_BODY_INCLUDE;
        } catch (Exception e) {
            throw new JspTagException(e.toString());
        }
    }
}
