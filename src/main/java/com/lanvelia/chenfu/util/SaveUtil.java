/*
 * Keeps the logged-in user's id and token in SPUtils under the keys "uid" and "token", and
 * rebuilds a UserRes holding only those two fields. Clearing writes empty strings rather than
 * removing the keys.
 */
package com.lanvelia.chenfu.util;

import com.lanvelia.chenfu.net.UserRes;

public class SaveUtil {
    private static final String USER_DATA = "user_data";

    /**
     * Only a null bean is checked here, so the bean's data must be non-null.
     */
    public static void saveUserBaen(UserRes userBean) {
        if (userBean == null) {
            return;
        }
        saveBeanData(userBean, USER_DATA);
    }

    /**
     * Returns a new object on each call. Before any login, or after clearUserBeanData, both id and
     * token are empty strings.
     */
    public static UserRes getUserBean() {

        UserRes userBean = new UserRes();
        UserRes.Data data = new UserRes.Data();
        String uid = SPUtils.getString("uid");
        String token = SPUtils.getString("token");
        data.id = uid;
        data.token = token;
        userBean.data = data;
        return userBean;
    }


    public static void clearUserBeanData() {

        SPUtils.putString("uid", "");
        SPUtils.putString("token", "");

    }

    /**
     * Each putString commits on its own, so uid and token are saved in two separate writes.
     */
    private static void saveBeanData(UserRes userBean, String key) {
        SPUtils.putString("uid", userBean.data.id);
        SPUtils.putString("token", userBean.data.token);
    }


}
