/*
 * Writes the enclosing SplitPageTag's page count, which is the collection size divided by the page
 * size and rounded up, and skips its body.
 */
package com.sylarix.sinoTag.splitPage;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

public class TotalPageTag extends TagSupport {

    public TotalPageTag() {
    }

    public int doStartTag() throws JspTagException {
        try {
            SplitPageTag spt = (SplitPageTag) findAncestorWithClass(this, SplitPageTag.class);

            // For 45 records at 20 per page, this writes 3.
            pageContext.getOut().write(String.valueOf(spt.getTotalPage()));
        } catch (Exception e) {
            throw new JspTagException(e.toString());
        }

        return SKIP_BODY;
    }
}
