/*
 * Request body for a card's text fields, its background id and a list of files. fileList starts as
 * an empty ArrayList, so adding files never needs a null check and an untouched request holds an
 * empty list.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseRequest;

import java.util.ArrayList;
import java.util.List;

public class CardAddReq extends BaseRequest {
    public String address;
    public String avatar;
    public String backgroundId;
    public String briefIntroduction;
    public String cardId;
    public String companyName;
    public String email;
    public String id;
    public String phone;
    public String position;
    public String userName;
    public List<String> fileList=new ArrayList<>();
}
