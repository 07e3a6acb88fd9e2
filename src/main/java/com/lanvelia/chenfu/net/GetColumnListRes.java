/*
 * Response listing entries for a picker; each returns name as its picker text and carries an int
 * sort and an int isDel.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class GetColumnListRes extends BaseResponse {

    public List<DataDTO> data;

    public static class DataDTO implements IPickerViewData {
        public String id;
        public String name;
        public int sort;
        public String createBy;
        public String updateBy;
        public int isDel;

        /**
         * Returns null when name was never set.
         */
        @Override
        public String getPickerViewText() {
            return name;
        }
    }

}
