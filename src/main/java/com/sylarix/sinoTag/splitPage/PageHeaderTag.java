/*
 * Includes its body only on the enclosing SplitPageTag's first pass, which runs with index 0
 * before any record is placed in page scope.
 */
package com.sylarix.sinoTag.splitPage;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * <p>Title:
 * 只在一页第一条记录读入前执行!
 * </p>
 */
public class PageHeaderTag extends TagSupport {
    
    public int doStartTag() throws JspTagException {
        try {
            SplitPageTag spt =
                    (SplitPageTag) findAncestorWithClass(this, SplitPageTag.class);

            // Each doAfterBody call raises index, so every later pass skips.
            if (!spt.isPageFirstData())
                return SKIP_BODY;
            else
                return EVAL_BODY_INCLUDE;
        } catch (Exception e) {
            throw new JspTagException(e.toString());
        }
    }


}
