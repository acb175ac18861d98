/*
 * Stand-in for ru.noties.scrollable's OnFlingOverListener, which no registry here serves: gets the
 * rest of a fling once ScrollableLayout's header is gone.
 */
package ru.noties.scrollable;

public interface OnFlingOverListener {
    void onFlingOver(int y, long duration);
}
