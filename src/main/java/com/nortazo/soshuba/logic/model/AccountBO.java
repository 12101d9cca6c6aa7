/*
 * Holds an account's point balance as a serializable long that starts at 0 and is read and
 * replaced through one getter and setter pair.
 */
package com.nortazo.soshuba.logic.model;

import java.io.Serializable;

/**
 * 帐户信息
 */
public class AccountBO implements Serializable {
    private static final long serialVersionUID = 5437827459085145172L;
    /**积分*/
    private long point = 0;

    /** 
     * 积分
     */
    public long getPoint() {
        return point;
    }

    /** 
     * 积分
     */
    public void setPoint(long point) {
        this.point = point;
    }

}
