/*
 * Sends new personal profile text; unlike most requests in this package, it does not extend
 * BaseRequest.
 */
package com.lanvelia.chenfu.net;

public class UpdatePersonalContentReq {
    /**
     * #个人简介
     */
    public String personalContent;
}
