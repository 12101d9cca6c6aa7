package com.nortazo.soshuba.logic.common.values;

/**
 * 书的类型
 */
public enum BookType {
    /**纸质书*/
    PAPERBOOK,
    /**网络小说*/
    NETNOVEL
}
