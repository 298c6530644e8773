/*
 * Checked data-access exception built from a message or wrapping another exception as cause.
 */
package com.sylarix.util.exception;

/**
 * 自定义异常类
 */
public class DAOException extends Exception
{
    public DAOException(String errMessage)
    {
        super(errMessage);
    }

    public DAOException(Exception exp)
    {
        super(exp);
    }

}
