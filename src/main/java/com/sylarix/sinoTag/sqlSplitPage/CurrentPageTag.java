/*
 * Writes the current page number from the Page object stored in page scope under the name Page,
 * and skips its body.
 */
package com.sylarix.sinoTag.sqlSplitPage;

import java.io.IOException;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * <p>Title:
 * 显示当前页
 * </p>
 */
public class CurrentPageTag extends TagSupport
{

    public CurrentPageTag()
    {
    }

    public int doStartTag()
        throws JspTagException
    {
        Page page = (Page)pageContext.getAttribute("Page");
        // A missing Page attribute stops rendering with a fixed-message JspTagException.
        if(page == null)
            throw new JspTagException("error:CurrentPageTag must after sino:queryTag!");
        try
        {
            pageContext.getOut().write(String.valueOf(page.getCurrentPage()));
        }
        catch(IOException ioe)
        {
            throw new JspTagException(ioe.toString());
        }
        // 0 is the value of SKIP_BODY.
        return 0;
    }
}
