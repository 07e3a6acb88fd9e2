package com.lanvelia.chenfu.model;

/**
 * Element type of ClassificationFragment's unused list field.
 */
public class UserBean {
}
