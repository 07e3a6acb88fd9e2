/*
 * Builds an order from a list of shopping cart ids and a list of sku and quantity pairs, plus
 * address, coupon, remark and points choices. The request and its nested sku type are both
 * Serializable.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderReq extends BaseRequest implements Serializable {

    public String memberAddressId;



    public String memberCouponId;

    public String remark;
    /**
     * Both lists start empty, so items can be added without null checks, and a list left unused is
     * sent empty rather than null.
     */
    public List<String> shoppingCarIdList = new ArrayList<>();

    public boolean useIntegral;
    /**
     * The points amount is a String while OrderRes gives its points limits as ints, so the number
     * must be converted to text.
     */
    public String integral;
    public List<SkuListDTO> skuList = new ArrayList<>();

    public static class SkuListDTO implements Serializable {
        public String skuId;
        /**
         * Quantity is text, so an int count must be converted before it is stored here.
         */
        public String qty;
    }
}
