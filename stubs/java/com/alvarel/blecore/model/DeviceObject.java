// Stand-in for the Alvarel BLE pen SDK (com.alvarel.blecore, not served by any registry): a pen found by a scan.
package com.alvarel.blecore.model;

import java.io.Serializable;

public class DeviceObject implements Serializable {

    public String name;
    public String address;

    public DeviceObject(String name, String address) {
        this.name = name;
        this.address = address;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DeviceObject && String.valueOf(address).equals(String.valueOf(((DeviceObject) o).address));
    }

    @Override
    public int hashCode() {
        return String.valueOf(address).hashCode();
    }
}
