package com.lanvelia.chenfu.jk;

import com.lanvelia.chenfu.net.AddressRes;

/**
 * AddressAdapter reports a picked row and a tap on a row's edit icon.
 */
public interface OnAddressSelectCallBack {
    void OnAddressSelect(AddressRes.DataDTO.RecordsDTO data);

    void OnAddressEdit(AddressRes.DataDTO.RecordsDTO data);
}
