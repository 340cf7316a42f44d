/*
 * Groups an ActionProvider owner with a names array and a values array, stored exactly as passed
 * in.
 */
package com.e.a.layout;

final class StringArrayHolder {
    final ActionProvider owner;
    String[] names;
    String[] values;

    public StringArrayHolder(ActionProvider owner, String[] names, String[] values) {
        this.owner = owner;
        this.names = names;
        this.values = values;
    }
}
