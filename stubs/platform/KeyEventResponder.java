// Stand-in for the app engine: told whether the app handled a key event.
package platform;

public interface KeyEventResponder {
    void onKeyEventHandled(boolean handled);
}
