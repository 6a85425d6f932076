// Stand-in for AddressPickerView (com.ywp.addresspickerlib), written for this project.
package com.ywp.addresspickerlib;

import java.util.List;

/**
 * The region table read from res/raw/ywp_address.json: provinces, cities and districts, each
 * entry naming its parent's code.
 */
public class YwpAddressBean {
    List<AddressItemBean> province;
    List<AddressItemBean> city;
    List<AddressItemBean> district;

    public static class AddressItemBean {
        /** Region code ("86" + the administrative division code). */
        String i;
        /** Name. */
        String n;
        /** Code of the parent region. */
        String p;

        public String getI() {
            return i;
        }

        public String getN() {
            return n;
        }
    }
}
