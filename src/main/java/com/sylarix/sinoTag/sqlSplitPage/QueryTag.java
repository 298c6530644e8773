/*
 * Runs the SQL in the tag body and publishes one page of its rows for the other paging tags.
 * doEndTag reads the pool name, the comma-separated parameter names and rowCount from tag
 * attributes, and the offset from the request's "start" parameter. When names are given, rebuild
 * first strips each condition whose request value is missing or blank, and then each remaining ?
 * is bound from the request in order. The Page goes into the page attribute "Page", so this tag
 * must come before the tags that read it.
 */
package com.sylarix.sinoTag.sqlSplitPage;

import com.sylarix.dao.PoolManager;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.LinkedList;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.BodyTagSupport;

import org.apache.oro.text.perl.Perl5Util;

public class QueryTag extends BodyTagSupport {
    /**
     * Rows per page; release sets it to 0, and doEndTag turns 0 back into 15, so a reused instance
     * with no rowCount attribute pages by 15.
     */
    int rowCount=15;
    Connection conn=null;
    PreparedStatement st=null;
    ResultSet rs=null;
    /**
     * Comma-separated request parameter names, one per ? in the body's SQL and in placeholder
     * order; doEndTag replaces it with the shorter list that rebuild keeps.
     */
    String parameter=null;
    /**
     * Pool name given to PoolManager.getConnection; null or empty means "platform".
     */
    String dbSource=null;

    //结束标记，当到达标记尾时候执行的操作
    public int doEndTag() throws JspTagException {
        try {
            //取得当前页数
            int start= 0;
            if(rowCount==0){
                rowCount=15;
            }
            if(dbSource==null){
                dbSource="platform";
            }
            if(dbSource.equals("")){
                dbSource="platform";
            }
            // A non-numeric start throws NumberFormatException, which the catch below turns into a
            // JspTagException.
            if(pageContext.getRequest().getParameter("start")!=null)
                start=Integer.parseInt(pageContext.getRequest().getParameter("start"));
            if(start<0)start=0;
            //取得sql语句
            String cmd=getBodyContent().getString().trim();
            //取得参数并填充参数
            if(parameter!=null){
                // This must run before prepareStatement, because it changes both the SQL and the
                // name list, and the binding loop pairs the i-th kept name with the i-th remaining
                // ?.
                String [] tem=rebuild(cmd,pageContext.getRequest(),parameter);
                cmd=tem[0];
                parameter=tem[1];
            }
            PoolManager poolMgr=PoolManager.getInstance();
            conn=poolMgr.getConnection(dbSource);
            st = conn.prepareStatement(cmd,ResultSet.TYPE_SCROLL_INSENSITIVE,ResultSet.CONCUR_READ_ONLY);
            if(parameter!=null&&!parameter.trim().equals("")){
                ArrayList al=new ArrayList();
                ArrayList al2=new ArrayList();
                Perl5Util util=new Perl5Util();
                // al holds the kept names and al2 the SQL pieces between ? marks, so al2.get(i) is
                // the text just before the i-th placeholder.
                util.split(al,"/,/",parameter);
                util.split(al2,"/\\?/",cmd);
                for(int i=0;i<al.size();i++){
                    // A name with no request value binds an empty string. Example: for "name like
                    // ?" with name=ab, the preceding text ends with like, so "%ab%" is bound;
                    // after "=" it would be "ab".
                    String tem=pageContext.getRequest().getParameter((String)al.get(i));
                    if(tem==null)
                        tem="";
                    //如果参数为模糊查询参数，即紧跟在"like"的参数，则在两边加上"%"
                    if(((String)al2.get(i)).trim().endsWith("like"))
                        tem="%"+tem+"%";
                    st.setObject(i+1,tem);
                }
            }
            rs=st.executeQuery();
            // The result set is closed right after this, so Page has to take what it needs from rs
            // while it is being built.
            Page page = new Page(rs,start,rowCount);
            this.pageContext.removeAttribute("Page");
            this.pageContext.setAttribute("Page",page);
            this.pageContext.setAttribute("curPageNum",page.getStart()+"");
            rs.close();
            st.close();
            conn.close();
        } catch (Exception e) {
            // If getConnection or prepareStatement failed, rs or st is still null, so each close
            // is skipped when its object was never created.
            try{
                if(rs!=null)rs.close();
                if(st!=null)st.close();
                if(conn!=null)conn.close();
            }catch(Exception err){
               err.printStackTrace();
            }
            throw new JspTagException(e.toString());
        }finally{
            try{
                if(rs!=null)rs.close();
                if(st!=null)st.close();
                if(conn!=null)conn.close();
            }catch(Exception err){
               err.printStackTrace();
            }
        }
        this.release();
        return EVAL_PAGE;
    }

    public void release() {
        super.release();
        rs=null;
        st=null;
        rowCount=0;
        conn=null;
    }

    public void setRowCount(int rowCount) {
        this.rowCount = rowCount;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    /**
     * Returns {sql, names}: the clause with each placeholder whose request value is null or blank
     * replaced by 1=1, and the comma-joined names that still have a value, rejoined with one space
     * between tokens. Example: names "a,b", clause "where x = ? and y = ?", only a set: the second
     * ? matches, so ?, = and y give way to 1=1, returning "where x = ? and 1=1" and "a".
     */
    public String[] rebuild(String clause,ServletRequest sr,String parameter){
        LinkedList al_clause=new LinkedList();
        LinkedList al_parameter=new LinkedList();
        StringBuffer new_parameter=new StringBuffer();
        StringBuffer new_clause=new StringBuffer();
        Perl5Util util=new Perl5Util();
        util.split(al_parameter,"/,/",parameter);
        util.split(al_clause,"/([<>!()\\?=])|[\\s]+/",clause);
        for(int i=0;i<al_clause.size();i++)
            if(((String)al_clause.get(i)).trim().equals("")){
                al_clause.remove(i);
                i=0;
            }
        // tc counts placeholders already removed, so tp+tc==i+1 finds the i-th placeholder of the
        // original clause even after earlier ones are gone.
        int tc=0;
        for(int i=0;i<al_parameter.size();i++){
            String tem=sr.getParameter((String)al_parameter.get(i));
            if(tem==null||tem.trim().equals("")){
                int tp=0;
                l1:
                for(int j=0;j<al_clause.size();j++){
                    if(((String)al_clause.get(j)).equals("?")){
                        tp++;
                        if(tp+tc==i+1){
                            tc++;
                            al_clause.remove(j);
                            al_clause.remove(j-1);
                            // For two-character operators such as >=, <= and !=, the first
                            // character sits at j-2 once ? and = are removed; it is dropped, and
                            // the column at j-3 becomes 1=1.
                            if(((String)al_clause.get(j-2)).equals(">")||
                            ((String)al_clause.get(j-2)).equals("<")||
                            ((String)al_clause.get(j-2)).equals("!")){
                                al_clause.remove(j-2);
                                // For a column wrapped in a call, such as upper ( name ), tokens
                                // are removed back to the nearest (, and then the ( and the
                                // function name are replaced by 1=1.
                                if(((String)al_clause.get(j-3)).equals(")")){
                                    int jj=j-3;
                                    while(true){
                                        if(jj<=0)
                                            break l1;
                                        if(((String)al_clause.get(jj)).equals("(")){
                                            break;
                                        }
                                        al_clause.remove(jj);
                                        jj--;
                                    }
                                    al_clause.remove(jj);
                                    al_clause.remove(jj-1);
                                    al_clause.add(jj-1,"1=1");
                                }
                                else{
                                    al_clause.remove(j-3);
                                    al_clause.add(j-3,"1=1");
                                }
                            }
                            else{
                                if(((String)al_clause.get(j-2)).equals(")")){
                                    int jj=j-2;
                                    while(true){
                                        if(jj<=0)
                                            break l1;
                                        if(((String)al_clause.get(jj)).equals("(")){
                                            break;
                                        }
                                        al_clause.remove(jj);
                                        jj--;
                                    }
                                    al_clause.remove(jj);
                                    al_clause.remove(jj-1);
                                    al_clause.add(jj-1,"1=1");
                                }
                                else{
                                    al_clause.remove(j-2);
                                    al_clause.add(j-2,"1=1");
                                }
                            }
                            break;
                        }
                    }
                }
            }
            else{
                if(new_parameter.length()==0)
                    new_parameter.append((String)al_parameter.get(i));
                else
                    new_parameter.append(","+(String)al_parameter.get(i));
            }
        }
        for(int i=0;i<al_clause.size();i++){
            if(i==0)
                new_clause.append((String)al_clause.get(i));
            else
                new_clause.append(" "+(String)al_clause.get(i));
        }
        String []temp=new String[2];
        temp[0]=new_clause.toString();
        temp[1]=new_parameter.toString();
        return temp;
    }

    public String getDbSource() {
        return dbSource;
    }

    public void setDbSource(String dbSource) {
        this.dbSource = dbSource;
    }
}
