/*
 * Stand-in for ru.noties.scrollable's OnScrollChangedListener, which no registry here serves:
 * told each new scroll position of ScrollableLayout and how far it can scroll.
 */
package ru.noties.scrollable;

public interface OnScrollChangedListener {
    void onScrollChanged(int y, int oldY, int maxY);
}
