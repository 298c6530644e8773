/*
 * Writes the size of the enclosing SplitPageTag's whole collection, not the current page's count,
 * and skips its body.
 */
package com.sylarix.sinoTag.splitPage;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

public class TotalCountTag extends TagSupport {

    public TotalCountTag() {
    }

    public int doStartTag() throws JspTagException {
        try {
            // Without an enclosing SplitPageTag, this fails with a JspTagException.
            SplitPageTag spt = (SplitPageTag) findAncestorWithClass(this, SplitPageTag.class);

            pageContext.getOut().write(String.valueOf(spt.getTotalSize()));
        } catch (Exception e) {
            throw new JspTagException(e.toString());
        }

        return SKIP_BODY;
    }
}
