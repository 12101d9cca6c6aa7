/*
 * Runtime exception for database operations that carries an integer code and logs through
 * DbLogUtil as soon as it is built. Codes default to -1 and can be changed after construction.
 */
package com.nortazo.app.database.exception;

import com.nortazo.app.database.utils.DbLogUtil;

/**
 * @Title: 数据库基础操作异常类
 * 
 */
public class DatabaseException extends RuntimeException {
    private static final long serialVersionUID = 1L;
    private static final String TAG = DatabaseException.class.getName();

    /**
     * 异常代码 默认为未知异常（-1）
     */
    private int exceptionCode = -1;

    /**
     * @Title: 构造函数，指定异常代码 异常信息
     * @param msgCode
     * @param message
     */
    public DatabaseException(int msgCode, String message) {
        // The code is placed directly before the message with no separator, so code 3 with "fail"
        // gives "3fail".
        super(String.valueOf(msgCode) + message);
        this.exceptionCode = msgCode;
        // Only the code is logged here, not the message text.
        DbLogUtil.e(TAG, String.valueOf(msgCode));
    }

    /**
     * @Title: 构造函数，指定异常代码、异常
     * @param msgCode
     * @param e
     */
    public DatabaseException(int msgCode, Throwable e) {
        // The message becomes just the code's digits, and the cause is kept for the stack trace.
        super(String.valueOf(msgCode), e);
        this.exceptionCode = msgCode;
        DbLogUtil.e(TAG, String.valueOf(msgCode));
    }

    /**
     * @Title: 构造函数，指定异常信息
     * @param message
     */
    public DatabaseException(String message) {
        // The constructors that take only a message leave the code at -1.
        super(message);
        DbLogUtil.e(TAG, message);
    }

    /**
     * @Title: 构造函数，指定异常信息、异常
     * @param message
     * @param e
     */
    public DatabaseException(String message, Throwable e) {
        super(message, e);
        DbLogUtil.e(TAG, message);
    }

    public int getExceptionCode() {
        return exceptionCode;
    }

    /**
     * The code stays changeable after construction, so getExceptionCode may not return the value
     * first passed in.
     */
    public void setExceptionCode(int exceptionCode) {
        this.exceptionCode = exceptionCode;
    }

}
