/*
 * Writes the enclosing SplitPageTag's current page number, taken from the start request parameter,
 * and skips its body.
 */
package com.sylarix.sinoTag.splitPage;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

public class CurrentPageTag extends TagSupport {
    
    public int doStartTag() throws JspTagException {
        try {
            SplitPageTag spt =
                    (SplitPageTag) findAncestorWithClass(this, SplitPageTag.class);

            // With no enclosing SplitPageTag, spt is null and the exception becomes a
            // JspTagException.
            pageContext.getOut().write(String.valueOf(spt.getCurPage()));
        } catch (Exception e) {
            throw new JspTagException(e.toString());
        }
        return SKIP_BODY;
    }


}
