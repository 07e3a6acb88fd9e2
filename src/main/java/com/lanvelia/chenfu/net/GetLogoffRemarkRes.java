/*
 * Holds a list of title and description pairs as the data of a response, with no behavior.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

import java.util.List;

public class GetLogoffRemarkRes extends BaseResponse {
    public List<DataDTO> data;

    public static class DataDTO {
        public String desc;
        public String title;
    }
}
