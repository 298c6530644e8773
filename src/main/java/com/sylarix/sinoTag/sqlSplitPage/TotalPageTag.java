/*
 * Writes the page count of the Page that the query tag stored under the page attribute "Page";
 * without one it throws JspTagException, and it never evaluates a body.
 */
package com.sylarix.sinoTag.sqlSplitPage;

import java.io.IOException;

import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

public class TotalPageTag extends TagSupport {
    public TotalPageTag() {
    }
    //开始tag时候执行的操作
    public int doStartTag() throws JspTagException {
        Page page=(Page)this.pageContext.getAttribute("Page");
        if(page==null)
            throw new JspTagException("error:TotalPageTag must after sino:queryTag!");
        try{
            this.pageContext.getOut().write(page.getTotalPage()+"");
        }catch(IOException err){
            throw new JspTagException(err.toString());
        }
        return SKIP_BODY;
    }
}
