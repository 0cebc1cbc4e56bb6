/*
 * An immutable event that carries one navigation tab index.
 */
package com.eltalix.car.common.rxevent;

public class ChangeNavigationBarEvent {

    private final int index;

    public ChangeNavigationBarEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
