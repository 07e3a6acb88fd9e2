/*
 * Response listing carriers, each usable as a picker item.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class GetAllExpressRes extends BaseResponse {

    public List<DataDTO> data;

    public static class DataDTO implements IPickerViewData {

        public String expressName;
        public String id;
        public String simpleName;

        /**
         * Returns expressName directly, so an entry whose name was never set yields null.
         */
        @Override
        public String getPickerViewText() {
            return expressName;
        }
    }

}
