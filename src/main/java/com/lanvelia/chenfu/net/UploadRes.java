/*
 * Returns the stored file name and URL after an upload; the URL has the same kind of value other
 * requests carry in fields such as picUrl.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;

public class UploadRes extends BaseResponse{

    /**
     * data : {"fileName":"","url":""}
     * ext : {}
     */

    public DataDTO data;

    public static class DataDTO {
        /**
         * fileName :
         * url :
         */

        public String fileName;
        public String url;
    }
}
