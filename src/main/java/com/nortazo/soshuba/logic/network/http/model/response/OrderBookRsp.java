package com.nortazo.soshuba.logic.network.http.model.response;

/**
 * Bookstore page to open for an order.
 */
public class OrderBookRsp extends BaseRsp {

    private static final long serialVersionUID = 7993788405184598860L;

    private String url = null;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
