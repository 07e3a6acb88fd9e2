/*
 * Area response for a picker: top-level entries implement IPickerViewData and return name, and
 * each holds a child list. ChildDTO nests ChildDTO again, so the tree can go to any depth, but
 * only the top level implements the picker interface.
 */
package com.lanvelia.chenfu.net;

import com.lanvelia.chenfu.base.BaseResponse;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class GetAreaRes extends BaseResponse {

    public List<DataDTO> data;

    public static class DataDTO implements IPickerViewData {

        public int id;
        public Object pid;
        public String name;
        public Object initial;
        public Object isHot;
        public List<ChildDTO> child;

        @Override
        public String getPickerViewText() {
            return name;
        }

        /**
         * Child id and pid are ints here, while the top-level pid is Object.
         */
        public static class ChildDTO {

            public int id;
            public int pid;
            public String name;
            public String initial;
            public Object isHot;
            public List<ChildDTO> child;
        }
    }


}
