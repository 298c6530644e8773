/*
 * Servlet that records whether the session's user uses a template and replies with a one-character
 * status code. It checks through Auth that the user has a template, then stores the flag parameter
 * for stencilID; POST is handled like GET.
 */
package com.sylarix.module.system.auth;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class UseStencil extends HttpServlet{


    //是否使用模版状态，使用
    private static final String USE="1";
    //是否使用模版状态，不使用
    private static final String NOUSE="0";

    protected void doGet(HttpServletRequest request,
                         HttpServletResponse response) throws ServletException,
            IOException {
        response.setContentType("text/xml");
        response.setCharacterEncoding("UTF-8");
        String flag=request.getParameter("flag");
        String userid = (String) request.getSession().getAttribute("userID");
        String stencilID=request.getParameter("stencilID");
        String returnvalue=null;
        Auth auth=new Auth();
        // Without a template the reply is "3" and no flag is stored.
        if(auth.isHaveStencil(userid)){
            if(auth.setFlag(userid,flag,stencilID)){
                // After a successful save, any flag other than "1", null included, is answered as
                // "0".
                if(USE.equals(flag)){
                    returnvalue=USE;
               }else{
                    returnvalue=NOUSE;
               }
           }else{
               // Reply "2" means Auth reported that the save failed.
               returnvalue="2";
           }
        }else{
            returnvalue="3";
        }

        PrintWriter out = response.getWriter();

        out.print(returnvalue);

        out.close();
    }

    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        doGet(request, response);
    }
}
