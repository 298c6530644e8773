package com.sylarix.util.token;

import java.io.Serializable;

public class TokenGlobals implements Serializable
{

    /**
     * Serializable only marks the class; it holds static constants alone, so no instance state is
     * ever written.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * The session scope attribute under which the token is stored
     */
    static public final String SESSION_TOKEN_KEY = "SESSION_TOKEN";

    /**
     * The request scope attribute under which the request token is stored, accessible on JSPs
     */
    public static final String REQUEST_TOKEN_KEY = "REQUEST_TOKEN";

}
