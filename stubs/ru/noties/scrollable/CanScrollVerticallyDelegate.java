/*
 * Stand-in for ru.noties.scrollable's CanScrollVerticallyDelegate, which no registry here serves:
 * ScrollableLayout asks it whether the content under the header can still scroll.
 */
package ru.noties.scrollable;

public interface CanScrollVerticallyDelegate {
    boolean canScrollVertically(int direction);
}
