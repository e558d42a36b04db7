/*
 * Unchecked exception that carries an HTTP-style code and message as public fields; getMessage()
 * returns null because msg is not passed to the superclass.
 */
package com.belrelix.dollarfix.df51.other.utils;

/**
 * Launch http请求异常
 * Launch http exception
 */
public class LauncHttpException extends RuntimeException {

    public int code;
    public String msg;

    public LauncHttpException(int code,String msg){
        this.code = code;
        this.msg = msg;
    }


}
