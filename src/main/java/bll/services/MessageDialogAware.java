package bll.services;

/**
 * Receives which button of a MessageDialogService dialog was pressed.
 */
public interface MessageDialogAware {
    void positiveSelected();
    void negativeSelected();
}
