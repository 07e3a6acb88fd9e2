/*
 * Response whose data is a bare list of strings.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.util.List;

public class StringListRes extends BaseResponse {

    /**
     * data : []
     */

    public List<String> data;


}
