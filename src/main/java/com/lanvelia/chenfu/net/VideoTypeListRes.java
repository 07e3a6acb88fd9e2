/*
 * Lists video types. Each entry implements IPickerViewData, so the list can feed the picker
 * directly, with typeName as the label.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class VideoTypeListRes extends BaseResponse {

    /**
     * data : [{"typeName":"","id":""}]
     * ext : {}
     */


    public List<DataDTO> data;

    public static class DataDTO  implements IPickerViewData {
        /**
         * typeName :
         * id :
         */

        public String typeName;
        public String id;


        @Override
        public String getPickerViewText() {
            // Returns typeName unchanged, so a null name gives a null label.
            return typeName;
        }
    }
}
