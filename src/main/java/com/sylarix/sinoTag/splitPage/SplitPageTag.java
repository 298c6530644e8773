/*
 * Pages through a collection inside a JSP. doStartTag reads the 1-based start request parameter
 * and works out which records fall on that page; doAfterBody then repeats the body, putting one
 * record per pass into page scope under the tag's id. The body runs once before any record, once
 * per record, and once more after the last one. The nested tags read index, curCount and maxCount
 * to tell these passes apart.
 */
package com.sylarix.sinoTag.splitPage;

import com.sylarix.log.LogHelper;

import java.util.Collection;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * <p>Title:
 * 分页标记
 * </p>循环读取记录集中的记录
 */
public class SplitPageTag extends TagSupport {
    private static LogHelper log=new LogHelper(SplitPageTag.class);
    private String type;
    private Collection collection;
    private Object[] dateArray;
    private int curCount, maxCount; // 当前页的指针和最大指针
    private int curPage; // 当前页
    private int size; // 分页大小
    private int totalPage; // 总页数
    private int index; // 当前条数

    public int doStartTag() throws JspException {

        try {
            // An empty collection skips the body, so no nested tag runs.
            if (collection.size() == 0)
                return SKIP_BODY;
            // 得到当前页
            String curPageStr = "1";

            try {
                curPageStr = pageContext.getRequest().getParameter("start");
            } catch (Exception ee) {
                curPageStr = "1";
            }

            if (curPageStr == null) {
                curPageStr = "1";
            }

            // 得到分页信息
            if (size == 0) {
                // Without a size attribute, a page holds 20 records.
                size = 20;
            }
            // A non-numeric start throws NumberFormatException, which is rethrown as a
            // JspTagException.
            curPage = Integer.parseInt(curPageStr);
            
           log.info("curPage:" + curPage);
            // Example: 45 records at size 20 and start 3 give curCount 41 and totalPage 3; page 3
            // is the last, so maxCount is 45. Start 2 gives records 21 to 40.
            curCount = (curPage - 1) * size + 1;
            if (collection.size() % size == 0)
                totalPage = collection.size() / size;
            else
                totalPage = (collection.size() / size) + 1;

            if (curPage < totalPage)
                maxCount = curCount + size - 1;
            else
                maxCount = collection.size();

            // 分页初始化
            dateArray = collection.toArray();

            index = 0;

            return EVAL_BODY_INCLUDE;
        } catch (Exception e) {
            throw new JspTagException(e.toString());
        }
    }

    public int doAfterBody() throws JspException {
        try {
            index++;

            if (curCount > maxCount)
                return SKIP_BODY;

            // curCount is 1-based, hence the minus one. A start of 0 or below gives a negative
            // position and an index error.
            pageContext.setAttribute(getId(), dateArray[curCount - 1]);

            // After the last record, curCount passes maxCount, which gives one more pass where
            // isDispButton is true before the next call stops.
            curCount++;

            return EVAL_BODY_AGAIN;
        } catch (Exception e) {
            throw new JspTagException(e.toString());
        }
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setCollection(Collection collection) {
        this.collection = collection;
    }

    public void setSize(String size) {
        this.size = Integer.parseInt(size);
    }

    public int getCurPage() {
        return curPage;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotalSize() {
        return collection.size();
    }

    public boolean isPageFirstData() {
        // 判断是否是翻页后第一条记录
        if (index == 0)
            return true;
        else
            return false;
    }

    public boolean isDispBody() {
        // 判断是否要显示主体
        if (index > 0)
            return true;
        else
            return false;
    }

    public boolean isDispButton() {

        // 判断是否要显示翻页按钮
        if (curCount > maxCount)
            return true;
        else
            return false;
    }

}
