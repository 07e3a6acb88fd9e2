/*
 * Sends one goods review for an order line to the server: star rating, text, photos, and the
 * points and visibility settings that apply to it.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class OrderCommentAddReq extends BaseRequest {


    public String contents;
    public int evaluateStar;
    public int giveIntegral_img;
    public int giveIntegral_text;
    public int isHide;
    public String goodsId;
    public String goodsImg;
    public String orderId;
    public String orderDetailId;
    public boolean isSelf;
    public String skuName;
    public int textNum;



    /**
     * Starts as an empty list, so callers can add uploaded image URLs without a null check, and a
     * review with no photos sends an empty list rather than null.
     */
    public List<String> commentImageUrlList = new ArrayList<>();


}
