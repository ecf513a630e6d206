// Replacement for the absent base library com.lf.tempcore: one province, city or district of the area tree.
package com.lf.tempcore.tempModule.tempDataBase;

public class TempAreaBean {
    private int a_id;
    private int parent_id;
    private String name;

    public TempAreaBean(int a_id, int parent_id, String name) {
        this.a_id = a_id;
        this.parent_id = parent_id;
        this.name = name;
    }

    public int getA_id() {
        return a_id;
    }

    public int getParent_id() {
        return parent_id;
    }

    public String getPickerViewText() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
