package com.lanvelia.chenfu.model;

import java.util.List;

/**
 * A goods' attribute groups, parsed by fastjson from {"skuList": skuAttr}. skuIndex is the option
 * the user picked in SkuAdapter.
 */
public class SkuBean {
    public List<sku> skuList;

    public static class sku {
        public String skuType;
        public List<String> skuNames;
        public int skuIndex;
    }
}
