/*
 * Hook that DropAnimationListener runs when a drop animation ends, to put the dropped item in
 * place.
 */
package com.minodex.launcher.edit;

public interface DropCallback {
    void onComplete();
}
