/*
 * Request base whose uid is read from the application at construction.
 */
package com.lanvelia.chenfu.base;

import com.lanvelia.chenfu.CFApplication;

public class BaseRequest {
    public String uid = CFApplication.getInstance().getUid();
}
