/*
 * Prints a fixed marker line to standard output each time a finish command's action runs.
 */
package com.e.a.layout;

final class ActionFinishLogger implements Runnable {
    @Override
    public final void run() {
        System.out.println("************action finish*************");
    }
}
