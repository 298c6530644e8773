/*
 * Includes its body only when the enclosing SplitPageTag has moved past its page's last record,
 * normally the loop's final pass.
 */
package com.sylarix.sinoTag.splitPage;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * <p>Title:
 * 显示翻页按钮
 * </p>
 */

public class DispButtonTag extends TagSupport {
    
    public int doStartTag() throws JspTagException {
        try {
            SplitPageTag spt =
                    (SplitPageTag) findAncestorWithClass(this, SplitPageTag.class);

            // If start is beyond the last page, this already holds on the first pass.
            if (!spt.isDispButton())
                return SKIP_BODY;
            else
                return EVAL_BODY_INCLUDE;
        } catch (Exception e) {
            throw new JspTagException(e.toString());
        }
    }
}
