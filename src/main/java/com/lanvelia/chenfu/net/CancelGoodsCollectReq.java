/*
 * Request body whose goodsId list starts empty, so ids are added without a null check.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class CancelGoodsCollectReq extends BaseRequest {
    public List<String> goodsId =new ArrayList<>();
}
