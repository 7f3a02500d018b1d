// Stand-in for AndroidEventBus's ThreadMode (org.simple.eventbus), not served by the registry:
// MAIN delivers on the main thread.
package org.simple.eventbus;

public enum ThreadMode {
    MAIN
}
