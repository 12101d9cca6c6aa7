package com.alteren.app.module.push.model;

/**
 * A notice that names an action to take when it is opened.
 */
public class JumpNotice extends Notice {

    private static final long serialVersionUID = 6270386510483329116L;

    private int actionType = 0;

    public int getActionType() {
        return actionType;
    }

    public void setActionType(int actionType) {
        this.actionType = actionType;
    }

}
