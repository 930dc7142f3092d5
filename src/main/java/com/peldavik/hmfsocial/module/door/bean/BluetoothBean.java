/*
 * Describes one scanned Bluetooth door device by sn, name and did. sn alone drives sorting,
 * equality and hashing, so two scans with the same sn and different names count as one in a set.
 */
package com.peldavik.hmfsocial.module.door.bean;

/**
 * 扫描到的蓝牙门禁，按sn排序、判等
 */
public class BluetoothBean implements Comparable<BluetoothBean> {

    private String sn;
    private String name;
    private String did;

    public BluetoothBean(String sn, String name, String did) {
        this.sn = sn;
        this.name = name;
        this.did = did;
    }

    public String getSn() {
        return sn;
    }

    public String getName() {
        return name;
    }

    public String getDid() {
        return did;
    }

    @Override
    public int compareTo(BluetoothBean o) {
        // sn must be non-null here and in equals and hashCode.
        return sn.compareTo(o.sn);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BluetoothBean && sn.equals(((BluetoothBean) o).sn);
    }

    @Override
    public int hashCode() {
        return sn.hashCode();
    }
}
