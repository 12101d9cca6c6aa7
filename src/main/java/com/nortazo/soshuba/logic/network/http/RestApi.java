/*
 * Lists each backend REST endpoint as an enum constant carrying its path, grouped by section.
 * BaseRemoteDao turns a constant into the address it posts to by passing it to
 * NetworkApiUtil.getFullUrl. Endpoints under common and soshuba share one request path, so adding
 * an API means adding a constant here with its .do path. The final constant end holds an empty
 * path and closes the list, so new endpoints belong above it.
 */
package com.nortazo.soshuba.logic.network.http;

/**
 * 后台服务提供的rest接口
 */
public enum RestApi {

    // -------------------------------------------------------------------------------------------------- //
    // ------------------------------------------------common-------------------------------------------------- //
    /**
     * 注册
     */
    regUrl("/common/reg.do"),

    /**
     * 登陆
     */
    loginUrl("/common/login.do"),

    /**
     * 获取用户信息
     */
    getUserInfoUrl("/common/getUserInfo.do"),

    /**
     * 找回密码中的身份信息验证接口
     */
    recoverLoginPwdVerifyUrl("/common/recoverLoginPwdVerify.do"),
    /**
     * 找回登陆密码接口
     */
    recoverLoginPwdUrl("/common/recoverLoginPwd.do"),

    /**
     * 登出接口
     */
    logoutUrl("/common/logout.do"),

    // ---------------------------------------------------------------------------------------------------- //
    // ------------------------------------------------book---------------------------------------------- //
    /** 根据ISBN查书*/
    searchBookByIsbn("/soshuba/searchByIsbn.do"),

    /** 根据关键字搜索书籍*/
    searchBookByKey("/soshuba/search.do"),

    /** 获取推荐书籍*/
    getRecommendBooks("/soshuba/getHotBookList.do"),

    /**获取最新书籍*/
    getNewBooks("/soshuba/getNewBookList.do"),

    /**获取书籍详情*/
    getBookDetail("/soshuba/getBookDetail.do"),

    /**获取网络小说详情*/
    getNetNovelDetail("/soshuba/getNetNovelDetail.do"),

    /**获取网络小说章目录列表*/
    getNetNovelCat("/soshuba/getNetNovelCat.do"),

    /**获取网络小说章详情*/
    getNetNovelCatDetail("/soshuba/getNetNovelCatDetail.do"),

    /**预定书籍或（网络小说）*/
    orderBook("/soshuba/getRedirectUrl.do"),

    // ---------------------------------------------------------------------------------------------------- //
    // -----------------------------------------------commonbis---------------------------------------------- //

    /**检查是否有版本升级*/
    updateCheck("/common/updateCheck.do"),

    /**意见反馈*/
    feedback("/common/feedback.do"),

    // ---------------------------------------------------------------------------------------------------- //
    // ------------------------------------------------userbis-------------------------------------------- //
    /**获取帐户信息*/
    getUserAccount("/soshuba/getAccountInfo.do"),
    // ---------------------------------------------------------------------------------------------------- //



    /**
     * 结束
     */
    end("");

    /**
     * Every path except end's starts with a slash and ends in .do. The field is not final, so it
     * can be changed after the enum is initialized.
     */
    private String value = null;

    /**
     * Each constant passes its path here once, when the enum class is initialized.
     */
    private RestApi(String value) {
        this.value = value;
    }

    /**
     * Getter
     * 
     * @return 返回 value 的值
     */
    public String getValue() {
        // Returns the relative path stored on the constant, not a full address.
        return value;
    }

    /**
     * Setter
     * 
     * @param value 要设置的 value
     */
    public void setValue(String value) {
        // Each constant is a single shared instance, so a value set here replaces the path for
        // every later caller in the process, including BaseRemoteDao.request.
        this.value = value;
    }
    
    
}
