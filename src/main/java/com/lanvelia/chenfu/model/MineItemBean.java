package com.lanvelia.chenfu.model;

/**
 * One agent entry of the mine tab: id is the mipmap icon, name its label.
 */
public class MineItemBean {
    public int id;
    public String name;
}
