/*
 * Lists video ids to delete; the list starts empty, and the class does not extend BaseRequest.
 */
package com.lanvelia.chenfu.net;

import java.util.ArrayList;
import java.util.List;

public class VideoDeleteReq {
    /**
     * Initialised empty, so ids can be added directly.
     */
    public List<String> videoId = new ArrayList<>();
}
