/*
 * Request body with background, card and own ids as strings.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseRequest;

public class DeleteApplyReq extends BaseRequest {
    public String backgroundId;
    public String cardId;
    public String id;
}
